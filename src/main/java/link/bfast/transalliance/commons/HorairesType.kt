/*
 * Activity categories, each paired with the display string held in value.
 */
package link.bfast.transalliance.commons

enum class HorairesType(val value: String) {
    REPOS("Repos"),
    CONDUITE("Conduite"),
    TRAVAIL("Travail"),
    DISPO("Dispo")
}
