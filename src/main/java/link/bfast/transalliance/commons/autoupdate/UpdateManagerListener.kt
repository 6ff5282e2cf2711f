/*
 * Callback contract for an update check, which reports either an UpdateInfo or no update.
 */
package link.bfast.transalliance.commons.autoupdate

interface UpdateManagerListener {

    fun onUpdateAvailable(updateInfo: UpdateInfo)

    fun onNoUpdateAvailable()

}
