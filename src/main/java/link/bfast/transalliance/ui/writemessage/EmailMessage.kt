/*
 * Pairs an email's headers with its body text.
 */
package link.bfast.transalliance.ui.writemessage

data class EmailMessage(val headers: EmailHeaders, val body: String)
