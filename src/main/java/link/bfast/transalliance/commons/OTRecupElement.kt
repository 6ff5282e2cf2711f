package link.bfast.transalliance.commons

import com.google.gson.annotations.SerializedName
import io.swagger.client.JSON
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import link.bfast.transalliance.ui.mission.MissionItem

/**
 * Gson maps the tab_ keys explicitly; other fields use their property names as keys.
 */
data class OTRecupElement(
        @SerializedName("tab_chargements")
        val tabChargements: List<Tab>,
        @SerializedName("tab_livraisons")
        val tabLivraisons: List<Tab>,
        val ot: String,
        val moteur: Long,
        val tracte: String,
        val sie: Sie
)

/**
 * One loading or delivery step: debut and fin read as yyyy-MM-dd'T'HH:mm:ss in local time.
 */
data class Tab(
        val nom: String,
        val adresse: String,
        val debut: String,
        val fin: String
)

/**
 * The step's own start and end; the element is accepted so that both call forms fit.
 */
fun Tab.toStartEndDate(element: OTRecupElement? = null): Pair<Date, Date> {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return Pair(format.parse(debut)!!, format.parse(fin)!!)
}

/**
 * From and start come from the first loading step, to and end from the last delivery step.
 */
fun OTRecupElement.toMissionItem(): MissionItem {
    val first = tabChargements.firstOrNull()
    val last = tabLivraisons.lastOrNull()
    return MissionItem(
            id = ot,
            from = first?.adresse.orEmpty(),
            to = last?.adresse.orEmpty(),
            name = first?.nom.orEmpty(),
            metaData = JSON().gson.toJson(this),
            tripId = ot.toInt(),
            raw = this,
            moteur = moteur,
            tracte = tracte,
            startTime = first?.debut.orEmpty(),
            endTime = last?.fin.orEmpty(),
            sie = sie
    )
}
