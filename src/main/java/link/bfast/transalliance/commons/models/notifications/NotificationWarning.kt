/*
 * Warning holding two optional strings, accountTrateur and wrongTracteur.
 */
package link.bfast.transalliance.commons.models.notifications

data class NotificationWarning(val accountTrateur: String?, val wrongTracteur: String?)
