/*
 * Holds one alert payload that Gson fills from the JSON keys devicetime, activity and
 * driver_1_time_rel_state, all kept as strings.
 */
package link.bfast.transalliance.commons.models.notifications

import com.google.gson.annotations.SerializedName

data class NotificationAlert(
    @SerializedName("devicetime")
    val devicetime: String,
    @SerializedName("activity")
    val activity: String,
    @SerializedName("driver_1_time_rel_state")
    val driver_1_time_rel_state: String
)
