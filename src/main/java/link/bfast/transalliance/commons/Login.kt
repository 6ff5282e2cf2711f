/*
 * Holds an authentication token together with its expiry time as a Long.
 */
package link.bfast.transalliance.commons

data class Login(
        val token: String,
        val expires: Long
)
