/*
 * Services a host supplies: GPS, the current location or null, the logged account, launching an
 * app by name, and a mic overlay.
 */
package link.bfast.transalliance.commons

import android.location.Location

import io.swagger.client.model.Account

interface MainProvider {

    fun getGps()
    fun getLocation(): Location?
    fun getLoggedAccount(): Account?
    fun openApp(name: String): Boolean
    fun showInputMic(top: Int, left: Int)
    fun hideInputMic()
}
