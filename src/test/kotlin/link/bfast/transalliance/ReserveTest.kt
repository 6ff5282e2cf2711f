/*
 * Robolectric tests of the reserve note screen, PreReserveFragment opened from the home or from
 * ReserveFragment. The note it shows and edits is passed on to ReserveFragment, or saved as a
 * Reseve on run.hub before returning home. A stopped hub must yield a toast and keep the screen,
 * and the submit-then-back helper must report no throwable.
 */
package link.bfast.transalliance

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import commons.AppApi
import io.swagger.client.JSON
import io.swagger.client.model.Reseve
import link.bfast.transalliance.ui.PreReserveFragment
import link.bfast.transalliance.ui.ReserveFragment
import link.bfast.transalliance.ui.accueil.AccueilFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReserveTest {

    private val run = AppRun()

    @After
    fun stop() = run.hub.stop()

    @Test
    fun reserveNoteGoesToPhotoScreenAndIsStored() {
        val screen = run.open(PreReserveFragment.newInstance("""{"note": "Bâche déchirée"}""", "AccueilFragment"))
        val view = screen.requireView()
        assertEquals("Bâche déchirée", view.findViewById<EditText>(R.id.edtNote).text.toString())
        // Opened from AccueilFragment the title reads Réserve, where PhotoTest sees Photo for
        // PhotoFragment.
        assertEquals("Réserve", view.findViewById<TextView>(R.id.tvTitle).text.toString())

        view.findViewById<EditText>(R.id.edtNote).setText("Palette cassée")
        view.findViewById<ImageView>(R.id.imvphotos).performClick()
        run.idle()
        val photo = run.top as ReserveFragment
        // ReserveFragment receives the edited note, not the initial one, inside the Reseve JSON
        // under KEY_TODO.
        val sent = JSON().gson.fromJson(photo.requireArguments().getString(ReserveFragment.KEY_TODO), Reseve::class.java)
        assertEquals("Palette cassée", sent.note)

        // tripId 34 lets the stored reserve be found below with a where filter; single() fails
        // unless exactly one matches.
        val submit = run.open(PreReserveFragment.newInstance("""{"tripId": 34}""", "ReserveFragment"))
        val typed = submit.requireView().findViewById<EditText>(R.id.edtNote)
        assertEquals("", typed.text.toString())
        typed.setText("Palette cassée")
        submit.requireView().findViewById<TextView>(R.id.btn_submit).performClick()
        run.waitFor { run.top is AccueilFragment }
        val stored = AppApi.reseveApi.reseveFind("""{"where": {"tripId": 34}}""").blockingFirst()
        assertEquals("Palette cassée", stored.single().note)
    }

    @Test
    fun refusedSaveShowsToastAndStays() {
        val screen = run.open(PreReserveFragment.newInstance("""{"note": "x"}""", "AccueilFragment"))
        // Stopping the hub first makes the save fail, which must give a toast starting with "TUNT
        // " and leave the same instance on top.
        run.hub.stop()
        screen.requireView().findViewById<TextView>(R.id.btn_submit).performClick()
        run.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TUNT "))
        assertTrue(run.top === screen)
    }

    @Test
    fun leavingDuringSaveDoesNotCrash() {
        // The returned list of Throwable must be empty and the home must end on top.
        assertEquals(emptyList<Throwable>(), run.submitThenBack(PreReserveFragment.newInstance("""{"note": "x"}""", "AccueilFragment")))
        assertTrue(run.top is AccueilFragment)
    }
}
