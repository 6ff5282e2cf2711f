package link.bfast.transalliance.commons

import com.google.gson.annotations.SerializedName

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
