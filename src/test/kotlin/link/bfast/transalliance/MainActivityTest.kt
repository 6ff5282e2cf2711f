/*
 * Checks under Robolectric that MainActivity, driven through setup() to the resumed state, shows
 * AccueilFragment in the lay_top container.
 */
package link.bfast.transalliance

import link.bfast.transalliance.ui.accueil.AccueilFragment
import link.bfast.transalliance.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.lay_top) is AccueilFragment)
    }
}
