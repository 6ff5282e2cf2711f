package link.bfast.transalliance

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import commons.AppApi
import commons.MyPreferences
import commons.addFragment
import io.reactivex.plugins.RxJavaPlugins
import io.swagger.client.ApiClient
import link.bfast.transalliance.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.HubStub

const val ACCOUNT = """{"id": 12, "serialNumber": "SN-1", "societe": {"parameters": [
    {"name": "TRANSLALLIANCE_APP_ID", "value": "com.partner.trips"}]}}"""

fun trip(ot: String, from: String, to: String, start: String = "2026-12-16T08:00:00", end: String = "2026-12-16T18:00:00") = """
    {"tab_chargements": [{"nom": "Client $ot", "adresse": "$from", "debut": "$start", "fin": "$start"}],
     "tab_livraisons": [{"nom": "Quai $ot", "adresse": "$to", "debut": "$end", "fin": "$end"}],
     "ot": "$ot", "moteur": 5, "tracte": "TR-9",
     "sie": {"tracte": "TR-9", "nom": "Martin", "prenom": "Paul", "mail": "paul@example.com", "temps": [], "tachy_alerte": []}}"""

/**
 * The app as a run starts it: the stand-in server, the logged account and the stored missions
 * (input the missing login gives), MainActivity, and the API pointed at the server.
 */
class AppRun(missions: String = "[${trip("34", "Lyon", "Paris")}]") {
    val hub = HubStub()
    val activity: MainActivity

    init {
        val context = RuntimeEnvironment.getApplication()
        MyPreferences(context).userLogin = ACCOUNT
        MyPreferences(context).mission = missions
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppApi.initApi(ApiClient(hub.url()))
    }

    val top: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.lay_top)

    fun <T : Fragment> open(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().replace(R.id.lay_top, fragment).commit()
        idle()
        return fragment
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the io threads and the main looper run until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Opens the screen over the home as the app does, taps submit and goes back at once, before the
     * server answers. Returns what the late answer threw, if anything, within two seconds.
     */
    fun submitThenBack(screen: Fragment): List<Throwable> {
        val thrown = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { thrown += it }
        activity.supportFragmentManager.addFragment(R.id.lay_top, screen, "screen", 1)
        idle()
        screen.requireView().findViewById<View>(R.id.btn_submit).performClick()
        activity.supportFragmentManager.popBackStackImmediate()
        val end = System.currentTimeMillis() + 2_000
        while (thrown.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        RxJavaPlugins.reset()
        return thrown
    }
}
