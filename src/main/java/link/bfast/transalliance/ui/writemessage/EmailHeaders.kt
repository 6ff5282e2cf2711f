/*
 * Holds the recipient address and the subject line of an email.
 */
package link.bfast.transalliance.ui.writemessage

data class EmailHeaders(val to: String, val subject: String)
