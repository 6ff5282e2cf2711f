// Stand-in for the device that starts the app: under Robolectric it launches MainActivity with
// the stand-in server running, points the API at that server and prints what the screen shows.
// Run: mvn -B test -Dtest=StartApp
package stubs

import android.widget.TextView
import commons.AppApi
import io.swagger.client.ApiClient
import link.bfast.transalliance.R
import link.bfast.transalliance.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val hub = HubStub()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppApi.initApi(ApiClient(hub.url()))
        val home = activity.supportFragmentManager.findFragmentById(R.id.lay_top)
        println("MainActivity shows ${home?.javaClass?.simpleName} (${activity.findViewById<TextView>(R.id.tvDate).text}), API at ${hub.url()}")
        hub.stop()
    }
}
