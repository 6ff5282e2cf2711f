/*
 * Two assurance kinds, each holding a string value equal to its constant's name.
 */
package link.bfast.transalliance.commons

/**
 * Renaming a constant leaves its explicit value unchanged.
 */
enum class AssuranceType(val value: String) {
    ASSURANCE("ASSURANCE"),
    SOS("SOS")
}
