package link.bfast.transalliance.commons

import com.google.gson.annotations.SerializedName

data class Sie(
        val tracte: String? = null,
        val nom: String,
        val prenom: String,
        val mail: String,
        val temps: List<Temp>,
        @SerializedName("tachy_alerte")
        val tachyAlerte: List<TachyAlerte>
)

/**
 * Seconds spent in one activity ("Conduite", "Repos", "Travail") over the day, week and month.
 */
data class Temp(
        val activity: String,
        val durationDaySecond: Long,
        val durationWeekSecond: Long,
        val durationMonthSecond: Long
)

class TachyAlerte
