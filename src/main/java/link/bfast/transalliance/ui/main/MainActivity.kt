package link.bfast.transalliance.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import commons.AppApi
import commons.addFragment
import io.swagger.client.ApiClient
import link.bfast.transalliance.R
import link.bfast.transalliance.ui.accueil.AccueilFragment

/**
 * The start: builds the API client from the api_base_url setting and shows the home in lay_top.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppApi.initApi(ApiClient(getString(R.string.api_base_url)))
        if (savedInstanceState == null) {
            supportFragmentManager.addFragment(R.id.lay_top, AccueilFragment())
        }
    }

    /**
     * Launches the app whose package is appId, handing it the plug and the mission id; nothing
     * happens when that app is not installed.
     */
    fun openMission(appId: String?, plug: String, missionId: String) {
        val intent = appId?.let { packageManager.getLaunchIntentForPackage(it) } ?: return
        startActivity(intent.putExtra(KEY_PLUG, plug).putExtra(KEY_MISSION_ID, missionId))
    }

    companion object {
        const val KEY_PLUG = "PLUG"
        const val KEY_MISSION_ID = "MISSION_ID"
    }
}
