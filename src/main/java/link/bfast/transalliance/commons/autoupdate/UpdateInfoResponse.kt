/*
 * Pairs a name string with an UpdateInfo, and equality covers both fields.
 */
package link.bfast.transalliance.commons.autoupdate

data class UpdateInfoResponse(
        var name: String,
        var value: UpdateInfo
)
