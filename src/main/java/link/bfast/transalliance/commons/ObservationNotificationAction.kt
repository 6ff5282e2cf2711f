/*
 * Action strings for answering notifications. Values are not unique: two constants share CONFIRM.
 */
package link.bfast.transalliance.commons

enum class ObservationNotificationAction(val value: String) {
    WARNING_WRONG_TRACTUER_RECTIFIE("RECTIFIE"),
    WARNING_WRONG_TRACTUER_CONFIRM("CONFIRM"),
    ALERT_OVER_DRIVING_TIME_OK("OK"),
    PAUSE_BREAK_OK("CONFIRM"),
}
