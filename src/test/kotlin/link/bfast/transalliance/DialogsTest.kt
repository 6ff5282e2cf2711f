/*
 * Drives the app's dialogs and screens in Robolectric on top of an AppRun: helpers show a dialog
 * or tap a button and then drain the main looper so the fragment transactions they start have run.
 * Each test then checks which fragment run.top reports in lay_top and whether the dialog is still
 * added.
 */
package link.bfast.transalliance

import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.nghipn.fargment.ui.dialog.ProgressDialog
import io.swagger.client.model.Contact
import link.bfast.transalliance.ui.PreReserveFragment
import link.bfast.transalliance.ui.SosFragment
import link.bfast.transalliance.ui.accueil.AccueilFragment
import link.bfast.transalliance.ui.addplaylist.AddPlayListFragment
import link.bfast.transalliance.ui.dialog.AddPlayLishDialogFragment
import link.bfast.transalliance.ui.musique.PlayListMusicAdapter
import link.bfast.transalliance.ui.webviewvisio.VideoCallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * A new AppRun per test, so each test starts with its own server and a MainActivity showing
     * the home in lay_top.
     */
    private val run = AppRun()

    @After
    fun stop() = run.hub.stop()

    /**
     * show only queues the transaction; idle runs it so requireView works for the caller.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(run.activity.supportFragmentManager, null)
        run.idle()
        return dialog
    }

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<Button>(id).performClick()
        run.idle()
    }

    /**
     * Checks the labels first: tvFistName shows prenom and tvLastName shows nom, while sos takes
     * nom as its first argument.
     */
    private fun sos(nom: String, prenom: String, poste: String, email: String): SosFragment {
        val sos = show(SosFragment.newInstance(Contact().apply {
            this.nom = nom; this.prenom = prenom; this.poste = poste; this.email = email
        }))
        val shown = listOf(R.id.tvFistName, R.id.tvLastName, R.id.tvPosition)
            .map { sos.requireView().findViewById<TextView>(it).text.toString() }
        assertEquals(listOf(prenom, nom, poste), shown)
        return sos
    }

    @Test
    fun sosConfirmCallsTheContactByVideo() {
        val sos = sos("Durand", "Alice", "Exploitation", "alice+sos@example.com")
        click(sos, R.id.btnConfirm)
        val web = (run.top as VideoCallFragment).requireView().findViewById<WebView>(R.id.webView)
        assertEquals(
            run.activity.getString(R.string.video_call_url) + "alice%2Bsos%40example.com",
            shadowOf(web).lastLoadedUrl
        )
        // Confirm both opens the call and dismisses the SOS dialog.
        assertFalse(sos.isAdded)
    }

    @Test
    fun sosCancelOnlyCloses() {
        val sos = sos("Moreau", "Luc", "Atelier", "luc@example.com")
        click(sos, R.id.btnCancel)
        assertFalse(sos.isAdded)
        assertTrue(run.top is AccueilFragment)
    }

    /**
     * Both buttons must close the dialog, whatever the name; each test decides what should be on
     * top afterwards.
     */
    private fun playlist(name: String, button: Int): AddPlayLishDialogFragment {
        val dialog = show(AddPlayLishDialogFragment.newInstance("todo"))
        dialog.requireView().findViewById<EditText>(R.id.edtNamePl).setText(name)
        click(dialog, button)
        assertFalse(dialog.isAdded)
        return dialog
    }

    @Test
    fun addPlaylistOpensTheNamedPlaylist() {
        playlist("Route du soir", R.id.btnAdd)
        val added = run.top as AddPlayListFragment
        assertEquals("Route du soir", added.requireView().findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("todo", added.requireArguments().getString(AddPlayListFragment.KEY_TODO))
    }

    @Test
    fun addPlaylistWithBlankNameOpensNothing() {
        // An empty name closes the dialog but adds no playlist screen, leaving the home on top.
        playlist("", R.id.btnAdd)
        assertTrue(run.top is AccueilFragment)
    }

    @Test
    fun cancelPlaylistOpensNothing() {
        playlist("Route du soir", R.id.btnCancel)
        assertTrue(run.top is AccueilFragment)
    }

    @Test
    fun playlistRowTappedAfterAMoveGivesItsOwnFile() {
        val tapped = mutableListOf<Pair<File, Int>>()
        val adapter = PlayListMusicAdapter(run.activity, R.layout.item_media, arrayListOf(File("a.mp3"), File("b.mp3"), File("c.mp3")),
            object : PlayListMusicAdapter.OnViewClickListener {
                override fun onItemClick(path: File, position: Int) { tapped += path to position }
            })
        val list = RecyclerView(run.activity).apply { layoutManager = LinearLayoutManager(run.activity); this.adapter = adapter }
        // An exact 800 by 800 measure and layout makes the list bind its rows, so the holder at
        // position 0 exists.
        list.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        val first = list.findViewHolderForAdapterPosition(0)!!
        // After moveItem(0, 2) the holder still shows a.mp3 but now sits at position 2; the click
        // must report that current position, not the one it had when bound.
        adapter.moveItem(0, 2)
        first.itemView.performClick()
        assertEquals(listOf(File("a.mp3") to 2), tapped)
    }

    private fun submitReserve(): ProgressDialog {
        // Opened with record "{}" and caller "AccueilFragment"; the submit click must show the
        // ProgressDialog before the looper runs again.
        val screen = run.open(PreReserveFragment.newInstance("{}", "AccueilFragment"))
        screen.requireView().findViewById<TextView>(R.id.btn_submit).performClick()
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(progress.isShowing)
        return progress
    }

    @Test
    fun progressShowsWhileTheSaveRuns() {
        val progress = submitReserve()
        // On a successful save the screen goes away and the home is on top again; by then the
        // progress must be hidden.
        run.waitFor { run.top is AccueilFragment }
        assertFalse(progress.isShowing)
    }

    @Test
    fun progressGoesAwayWhenTheSaveFails() {
        // With the server stopped the save fails; the test waits, up to AppRun's ten seconds, for
        // a toast, then expects the progress to be closed too.
        run.hub.stop()
        val progress = submitReserve()
        run.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(progress.isShowing)
    }
}
