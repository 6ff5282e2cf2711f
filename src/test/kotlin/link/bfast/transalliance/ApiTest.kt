/*
 * Runs the API client against a HubStub server: each test saves or uploads through AppApi, then
 * reads the result back from the same server, blocking on each Observable's first item.
 */
package link.bfast.transalliance

import android.net.Uri
import commons.AppApi
import io.swagger.client.ApiClient
import io.swagger.client.JSON
import io.swagger.client.model.Reseve
import io.swagger.client.model.TempService
import java.io.File
import java.net.URL
import link.bfast.transalliance.commons.UploadService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.HubStub

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    /**
     * Built per test instance, so each test gets its own server and AppApi points at it before any
     * call; stop shuts the server down afterwards.
     */
    private val hub = HubStub().also { AppApi.initApi(ApiClient(it.url())) }

    @After
    fun stop() = hub.stop()

    private fun save(reserve: Reseve) = AppApi.reseveApi.resevePatchOrCreate(reserve).blockingFirst()

    private fun find(filter: String?) = AppApi.reseveApi.reseveFind(filter).blockingFirst()

    @Test
    fun savedReserveIsFoundByDriverAndTrip() {
        save(Reseve().apply { note = "Bâche déchirée"; accountId = 12.0; tripId = 34.0 })
        // The filter uses conducteurId because Reseve.accountId is serialized under that key.
        val found = find("""{"where": {"conducteurId": 12, "tripId": 34}}""")
        assertEquals(listOf("Bâche déchirée"), found.map { it.note })
        // Same driver, other trip: nothing matches, so the list is empty.
        assertEquals(emptyList<Reseve>(), find("""{"where": {"conducteurId": 12, "tripId": 35}}"""))
    }

    @Test
    fun uploadedFileComesBackFromItsContainer() {
        // All 256 byte values, 0 through 127 then -128 through -1, so the download must return the
        // bytes unchanged.
        val bytes = ByteArray(256) { it.toByte() }
        val file = File.createTempFile("reserve", ".png").apply { writeBytes(bytes); deleteOnExit() }
        val name = UploadService.upload(null, Uri.fromFile(file), "reseves").blockingFirst()
        assertArrayEquals(bytes, URL(hub.url() + "Containers/reseves/download/" + name).readBytes())
    }

    @Test
    fun dateSurvivesTheClientJson() {
        val gson = JSON().gson
        val back = gson.fromJson("""{"createdAt": "2026-12-16T08:30:15.123+01:00"}""", TempService::class.java)
        assertEquals("2026-12-16T08:30:15.123+01:00", gson.toJsonTree(back).asJsonObject["createdAt"].asString)
    }
}
