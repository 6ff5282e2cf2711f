/*
 * Robolectric tests of the missions list and the new-mission dialog. Trips are put on the hub
 * under a serial, then the list screen is added over the home and laid out so its rows can be
 * read. Only trips under SN-1 reach the list, as the SN-2 test shows. The dialog tests check where
 * its Voir and Quit buttons leave the fragment stack.
 */
package link.bfast.transalliance

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import commons.addFragment
import link.bfast.transalliance.ui.accueil.AccueilFragment
import link.bfast.transalliance.ui.main.MainActivity
import link.bfast.transalliance.ui.mission.MissionFragment
import link.bfast.transalliance.ui.notimissionnew.NotiMissionNewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MissionTest {

    private val run = AppRun()
    /**
     * Two trips, ids 41 and 42, in the JSON array form the hub serves.
     */
    private val twoTrips = "[${trip("41", "Lyon", "Paris")}, ${trip("42", "Nantes", "Lille")}]"

    @After
    fun stop() = run.hub.stop()

    /** Opens the missions screen as the new-mission dialog does: on the back stack, over the home. */
    private fun openMissions(): RecyclerView {
        val screen = MissionFragment.newInstance()
        run.activity.supportFragmentManager.addFragment(R.id.lay_top, screen, MissionFragment::class.simpleName, 1)
        run.idle()
        // The progress dialog shows while the trips load and hides when they have come.
        run.waitFor { !ShadowDialog.getLatestDialog().isShowing }
        return screen.requireView().findViewById<RecyclerView>(R.id.lvMission).apply {
            // A RecyclerView binds rows only once it is measured and laid out. An exact 1000 by
            // 1000 size gives both rows view holders, which row() needs for its !!.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 1000)
        }
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun tripsOfTheSerialAreListedAndGoLaunchesThePartnerApp() {
        run.hub.putTrips("SN-1", twoTrips)
        val partner = ComponentName("com.partner.trips", "com.partner.trips.Main")
        // Registers a launcher activity for the partner package with Robolectric's package
        // manager, so a launch of that package can resolve.
        shadowOf(run.activity.packageManager).apply {
            addActivityIfNotPresent(partner)
            addIntentFilterForActivity(partner, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }

        val list = openMissions()
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0..1).map { p -> listOf(R.id.tvId, R.id.tvTransportName, R.id.tvFrom, R.id.tvTo).map { list.text(p, it) } }
        // The first column is the row position plus one, not the trip id: trip 41 shows as "1".
        assertEquals(listOf("1", "Client 41", "Lyon", "Paris"), rows[0])
        assertEquals(listOf("2", "Client 42", "Nantes", "Lille"), rows[1])

        // Go on the second row targets trip 42, which then appears as the mission id extra.
        list.row(1).findViewById<Button>(R.id.btnGo).performClick()
        run.idle()
        assertTrue(run.top is AccueilFragment)
        val started = shadowOf(run.activity).nextStartedActivity
        // The started intent may name the partner by component or only by package, so either form
        // is accepted.
        assertEquals("com.partner.trips", started.component?.packageName ?: started.`package`)
        assertEquals("PLUG2", started.getStringExtra(MainActivity.KEY_PLUG))
        assertEquals("42", started.getStringExtra(MainActivity.KEY_MISSION_ID))
    }

    @Test
    fun accountWithoutTripsListsNothing() {
        run.hub.putTrips("SN-2", twoTrips)
        // Trips exist only under SN-2, so the list gets an empty array and has no rows.
        assertEquals(0, openMissions().adapter!!.itemCount)
    }

    @Test
    fun newMissionViewOpensTheMissionsAndCloses() {
        val dialog = NotiMissionNewFragment.newInstance("Nouvelle mission 35")
        dialog.show(run.activity.supportFragmentManager, null)
        run.idle()
        assertEquals("Nouvelle mission 35", dialog.requireView().findViewById<TextView>(R.id.tvMissionNew).text.toString())

        // Voir opens MissionFragment on top and removes the dialog.
        dialog.requireView().findViewById<Button>(R.id.btnVoir).performClick()
        run.idle()
        assertTrue(run.top is MissionFragment)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun newMissionQuitOnlyCloses() {
        val dialog = NotiMissionNewFragment.newInstance("Nouvelle mission 35")
        dialog.show(run.activity.supportFragmentManager, null)
        run.idle()

        // Quit only removes the dialog, leaving the home on top.
        dialog.requireView().findViewById<Button>(R.id.btnQuit).performClick()
        run.idle()
        assertTrue(run.top is AccueilFragment)
        assertFalse(dialog.isAdded)
    }
}
