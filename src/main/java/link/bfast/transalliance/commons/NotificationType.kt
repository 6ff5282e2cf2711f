/*
 * Enumerates notification kinds. Each constant's value string is spelled exactly like its own
 * name, so the name and the value read the same.
 */
package link.bfast.transalliance.commons

enum class NotificationType(val value: String) {
    WARNING_WRONG_TRACTUER("WARNING_WRONG_TRACTUER"),
    NEW_MISSION_INFO("NEW_MISSION_INFO"),
    ALERT_OVER_DRIVING_TIME("ALERT_OVER_DRIVING_TIME"),
    WARNING_ACCOUNT_REMORQUE_CHANGE("WARNING_ACCOUNT_REMORQUE_CHANGE"),
    WARNING_MISSION_REMORQUE_CHANGE("WARNING_MISSION_REMORQUE_CHANGE"),
    PAUSE_BREAK("PAUSE_BREAK")
}
