/*
 * Exercises the vehicle-check screen, VehiclueFragment, under Robolectric. Each test opens it
 * through AppRun with an EtatDeLieux JSON argument. It then drives the three lieu buttons, the
 * note field, the photo icon or submit. It checks the button styling, the etat held by the screen,
 * the JSON passed to ReserveFragment, or the record the hub holds afterwards. Saving goes over
 * HTTP to run.hub, so stopping that hub is how a failed save is produced.
 */
package link.bfast.transalliance

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.gson.JsonParser
import io.swagger.client.JSON
import io.swagger.client.model.EtatDeLieux
import link.bfast.transalliance.ui.ReserveFragment
import link.bfast.transalliance.ui.VehiclueFragment
import link.bfast.transalliance.ui.accueil.AccueilFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class EtatDesLieuxTest {

    /**
     * JUnit makes a new instance for each test method, so every test has its own AppRun and hub,
     * and stop() closes that hub after each one.
     */
    private val run = AppRun()

    @After
    fun stop() = run.hub.stop()

    private val buttons = mapOf("PORTEUR" to R.id.btnPorteur, "REMORQUE" to R.id.btnRemorque, "TRACTEUR" to R.id.btnTracteur)

    /** Per lieu: whether its button has the selected background, and the selected (orange) text. */
    private fun looks(screen: VehiclueFragment) = buttons.mapValues { (_, id) ->
        val button = screen.requireView().findViewById<Button>(id)
        listOf(shadowOf(button.background).createdFromResId == R.drawable.bgr_button_noclick_red,
            button.currentTextColor == ContextCompat.getColor(screen.requireContext(), R.color.orange))
    }

    /**
     * This is the expected form of looks(): the chosen lieu maps to [true, true] and the other two
     * to [false, false]. So selected("REMORQUE") gives PORTEUR [false, false], REMORQUE [true,
     * true] and TRACTEUR [false, false].
     */
    private fun selected(lieu: String) = buttons.mapValues { listOf(it.key == lieu, it.key == lieu) }

    private fun click(screen: VehiclueFragment, id: Int) {
        screen.requireView().findViewById<View>(id).performClick()
        run.idle()
    }

    @Test
    fun vehicleCheckIsShownSentToPhotoAndStored() {
        // The argument pre-fills the screen: lieu decides which button is styled as selected and
        // note fills the note field.
        val screen = run.open(VehiclueFragment.newInstance("""{"lieu":"REMORQUE","note":"n"}"""))
        assertEquals(selected("REMORQUE"), looks(screen))
        val note = screen.requireView().findViewById<EditText>(R.id.edtNote)
        assertEquals("n", note.text.toString())

        note.setText("Rayure porte")
        click(screen, R.id.imvphotos)
        val photo = run.top as ReserveFragment
        // ReserveFragment gets the check as JSON under KEY_TODO; decoding it shows the typed note
        // replaced the initial "n" while lieu was kept.
        val sent = JSON().gson.fromJson(photo.requireArguments().getString(ReserveFragment.KEY_TODO), EtatDeLieux::class.java)
        assertEquals("Rayure porte", sent.note)
        assertEquals("REMORQUE", sent.lieu)

        // A second screen with no note starts empty, so the submit path is checked from a clean
        // field.
        val submit = run.open(VehiclueFragment.newInstance("""{"lieu":"REMORQUE"}"""))
        val typed = submit.requireView().findViewById<EditText>(R.id.edtNote)
        assertEquals("", typed.text.toString())
        typed.setText("Rayure porte")
        click(submit, R.id.btn_submit)
        run.waitFor { run.top is AccueilFragment }
        // The hub is read over plain HTTP; single() fails unless exactly one EtatDeLieuxes record
        // was stored.
        val stored = JsonParser.parseString(URL(run.hub.url() + "EtatDeLieuxes").readText()).asJsonArray.single().asJsonObject
        assertEquals("Rayure porte", stored["note"].asString)
        assertEquals("REMORQUE", stored["lieu"].asString)
    }

    @Test
    fun newCheckStartsOnPorteur() {
        val screen = run.open(VehiclueFragment())
        assertEquals(selected("PORTEUR"), looks(screen))
        // With no argument the etat still exists and defaults to PORTEUR, matching the styled
        // button.
        assertEquals("PORTEUR", screen.etat!!.lieu)
    }

    @Test
    fun eachLieuButtonSetsLieuAndRestylesAllThree() {
        // Covers all six ordered pairs of distinct lieux, such as PORTEUR to TRACTEUR and TRACTEUR
        // to PORTEUR, with a fresh screen each time so the starting style is known.
        for (from in buttons.keys) for (to in buttons.keys - from) {
            val screen = run.open(VehiclueFragment.newInstance("""{"lieu":"$from"}"""))
            assertEquals(selected(from), looks(screen))
            click(screen, buttons.getValue(to))
            assertEquals(to, screen.etat!!.lieu)
            // The message names the transition that failed.
            assertEquals("$from -> $to", selected(to), looks(screen))
        }
    }

    @Test
    fun refusedSaveShowsToastAndStays() {
        val screen = run.open(VehiclueFragment.newInstance("""{"lieu":"PORTEUR"}"""))
        // Stopping the hub first makes the save fail; the toast text must begin with "TUNT " and
        // the same screen instance must stay on top.
        run.hub.stop()
        click(screen, R.id.btn_submit)
        run.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TUNT "))
        assertTrue(run.top === screen)
    }

    @Test
    fun leavingDuringSaveDoesNotCrash() {
        // The helper's result is a list of Throwable; it must be empty, and the app must end on
        // AccueilFragment.
        assertEquals(emptyList<Throwable>(), run.submitThenBack(VehiclueFragment.newInstance("""{"lieu":"TRACTEUR"}""")))
        assertTrue(run.top is AccueilFragment)
    }
}
