/*
 * Robolectric tests of the photo flow. PreReserveFragment, opened with PhotoFragment as its second
 * argument, is titled Photo and saves its JSON as a Photos record. ReserveFragment lists stored
 * reserves, previews one, toggles camera flash and facing, and uploads picture bytes. After an
 * upload it returns to the screen named by its second argument with the record filled in. Stored
 * records and uploaded files are read back from run.hub over HTTP.
 */
package link.bfast.transalliance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import commons.AppApi
import io.swagger.client.model.Reseve
import link.bfast.transalliance.ui.PreReserveFragment
import link.bfast.transalliance.ui.ReserveFragment
import link.bfast.transalliance.ui.VehiclueFragment
import link.bfast.transalliance.ui.accueil.AccueilFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PhotoTest {

    private val run = AppRun()
    /**
     * Fixed bytes given to upload(); the test downloads them again to prove they were stored
     * unchanged.
     */
    private val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0, 13, 10)

    /**
     * This is the trip 34 JSON that an uploaded record's tripInformation must equal. It is
     * compared as parsed JSON, so spacing and key order don't matter.
     */
    private val mission = JsonParser.parseString(trip("34", "Lyon", "Paris"))

    @After
    fun stop() = run.hub.stop()

    private fun stored(model: String) = JsonParser.parseString(URL(run.hub.url() + model).readText())

    /**
     * Files uploaded to the reseves container are served back by name under this path.
     */
    private fun downloaded(name: String?) = URL(run.hub.url() + "Containers/reseves/download/$name").readBytes()

    @Test
    fun photoRecordIsSavedWithAllItsFields() {
        val json = """{"id": 7, "note": "Rayure", "image": "1700.png", "accountId": 12, "tripId": 34, "tripInformation": "{\"ot\":\"34\"}"}"""
        val screen = run.open(PreReserveFragment.newInstance(json, "PhotoFragment"))
        assertEquals("Photo", screen.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())

        screen.requireView().findViewById<TextView>(R.id.btn_submit).performClick()
        run.waitFor { run.top is AccueilFragment }
        // The record is stored exactly as sent, its id 7 included, and nothing goes to Reseves.
        assertEquals(JsonParser.parseString("[$json]"), stored("Photos"))
        assertEquals(0, stored("Reseves").asJsonArray.size())
    }

    @Test
    fun storedPhotoIsListedPreviewedAndCameraControlsToggle() {
        // A reserve is stored through the API before the screen opens. Waiting until one row is
        // both counted and laid out means the list has shown it.
        AppApi.reseveApi.resevePatchOrCreate(Reseve().apply { accountId = 12.0; tripId = 34.0; image = "old.png" }).blockingFirst()
        val view = run.open(ReserveFragment.newInstance("{}", "PreReserveFragment")).requireView()
        val list = view.findViewById<RecyclerView>(R.id.lvPhotoList)
        run.waitFor { list.adapter!!.itemCount == 1 && list.childCount == 1 }

        // Tapping the row shows the image layer over an invisible camera; imvRetour then removes
        // the image layer and shows the camera again.
        list.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layImage).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.laycamera_root).visibility)
        view.findViewById<View>(R.id.imvRetour).performClick()
        assertEquals(View.GONE, view.findViewById<View>(R.id.layImage).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.laycamera_root).visibility)

        val camera = view.findViewById<CameraView>(R.id.camera)
        val flash = view.findViewById<View>(R.id.imvFlash)
        val facing = view.findViewById<View>(R.id.imvFacing)
        // Flash and facing start from known values so each click's effect can be checked.
        camera.flash = Flash.OFF
        camera.facing = Facing.BACK
        flash.performClick()
        facing.performClick()
        assertEquals(Flash.ON, camera.flash)
        assertEquals(Facing.FRONT, camera.facing)
        Thread.sleep(1100) // past the one-second throttle of each control
        // A second round of clicks toggles both back.
        flash.performClick()
        facing.performClick()
        assertEquals(Flash.OFF, camera.flash)
        assertEquals(Facing.BACK, camera.facing)
    }

    @Test
    fun takenPictureIsUploadedAndReserveComesBackFilled() {
        val screen = run.open(ReserveFragment.newInstance("""{"note": "Palette cassée"}""", "PreReserveFragment"))
        // Calling upload() with fixed bytes skips the camera; the screen then returns to
        // PreReserveFragment.
        screen.upload(bytes)
        run.waitFor { run.top is PreReserveFragment }

        val reserve = (run.top as PreReserveFragment).reserve!!
        // The returned reserve keeps the note passed in. It gains account 12, trip 34, the trip's
        // JSON and an image name whose download gives the same bytes.
        assertEquals("Palette cassée", reserve.note)
        assertEquals(12.0, reserve.accountId, 0.0)
        assertEquals(34.0, reserve.tripId, 0.0)
        assertEquals(mission, reserve.tripInformation?.let(JsonParser::parseString))
        assertArrayEquals(bytes, downloaded(reserve.image))
    }

    @Test
    fun pictureForVehicleCheckComesBackToVehicleScreen() {
        val screen = run.open(ReserveFragment.newInstance("""{"lieu": "TRACTEUR", "note": "n"}""", "VehiclueFragment"))
        screen.upload(bytes)
        // With VehiclueFragment as the second argument the upload returns there instead, filling
        // the etat the same way while keeping lieu TRACTEUR.
        run.waitFor { run.top is VehiclueFragment }

        val etat = (run.top as VehiclueFragment).etat!!
        assertEquals("TRACTEUR", etat.lieu)
        assertEquals(12.0, etat.accountId, 0.0)
        assertEquals(34.0, etat.tripId, 0.0)
        assertEquals(mission, etat.tripInformation?.let(JsonParser::parseString))
        assertArrayEquals(bytes, downloaded(etat.image))
    }
}
