/*
 * Plain JUnit tests, with no Robolectric, of OTRecupElement.toMissionItem() and the values the
 * resulting item derives. These cover ids, endpoints, start and end times, current and next step,
 * total time, progress, hours per activity and trailer match. Steps are built either relative to
 * the current clock with step(), so whether one is running depends on now, or at fixed times on
 * one date with at(), so durations come out exact. The default locale is set to US before each
 * test and restored after, so default-locale formatting cannot differ between machines.
 */
package link.bfast.transalliance

import io.swagger.client.JSON
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import link.bfast.transalliance.commons.OTRecupElement
import link.bfast.transalliance.commons.Sie
import link.bfast.transalliance.commons.Tab
import link.bfast.transalliance.commons.Temp
import link.bfast.transalliance.commons.toMissionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MissionItemTest {

    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    /**
     * Read when the instance is built, before usLocale() changes it, so restoreLocale() can put
     * back the machine's own locale.
     */
    private val locale = Locale.getDefault()

    @Before
    fun usLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /** A step from `from` to `to` minutes after now. */
    private fun step(nom: String, from: Int, to: Int) =
        Tab(nom, "Rue $nom", format.format(Date(System.currentTimeMillis() + from * 60_000L)),
            format.format(Date(System.currentTimeMillis() + to * 60_000L)))

    private fun at(nom: String, debut: String, fin: String) = Tab(nom, "Rue $nom", "2026-12-16T$debut:00", "2026-12-16T$fin:00")

    /**
     * The element's fifth argument is "TR-9" and sieTracte defaults to the same value, so
     * isRemorqueSame() is true unless a test passes another value.
     */
    private fun element(loads: List<Tab>, deliveries: List<Tab>, temps: List<Temp> = emptyList(), sieTracte: String? = "TR-9") =
        OTRecupElement(loads, deliveries, "77", 5, "TR-9", Sie(sieTracte, "Martin", "Paul", "paul@example.com", temps, emptyList()))

    private fun item(loads: List<Tab>, deliveries: List<Tab>) = element(loads, deliveries).toMissionItem()

    @Test
    fun itemTakesFromTheFirstLoadingAndToTheLastDelivery() {
        val raw = element(listOf(at("A", "08:00", "09:00"), at("B", "10:00", "11:00")),
            listOf(at("C", "12:00", "13:00"), at("D", "14:00", "15:00")))
        val item = raw.toMissionItem()
        assertEquals("77", item.id)
        // The id "77" comes back both as the string id and as the number tripId.
        assertEquals(77, item.tripId)
        assertEquals("Rue A", item.from)
        assertEquals("Rue D", item.to)
        assertEquals("A", item.name)
        assertEquals("2026-12-16T08:00:00", item.startTime)
        assertEquals("2026-12-16T15:00:00", item.endTime)
        // metaData carries the whole element as JSON; decoding it must give back an element equal
        // to raw.
        assertEquals(raw, JSON().gson.fromJson(item.metaData, OTRecupElement::class.java))
    }

    @Test
    fun runningLoadingNamesTheNextKind() {
        // step("L1", -60, 60) started an hour ago and ends in an hour, so it is the running step.
        val first = step("L1", -60, 60)
        assertEquals(Triple(first, "Chargement", "Chargement"),
            item(listOf(first, step("L2", 120, 180)), listOf(step("D", 240, 300))).currentAndNextStep())

        // When the running loading is the last one, the next kind switches to delivery.
        val last = step("L2", -60, 60)
        assertEquals(Triple(last, "Chargement", "Livraison"),
            item(listOf(step("L1", -180, -120), last), listOf(step("D", 240, 300))).currentAndNextStep())
    }

    @Test
    fun runningDeliveryNamesTheNextKind() {
        val first = step("D1", -60, 60)
        assertEquals(Triple(first, "Livraison", "Livraison"),
            item(listOf(step("L", -180, -120)), listOf(first, step("D2", 120, 180))).currentAndNextStep())

        val last = step("D2", -60, 60)
        // A running last delivery has "Terminer" as the next kind.
        assertEquals(Triple(last, "Livraison", "Terminer"),
            item(listOf(step("L", -300, -240)), listOf(step("D1", -180, -120), last)).currentAndNextStep())
    }

    @Test
    fun withNothingRunningTheFirstStepIsGivenWithoutNext() {
        val load = step("L", -180, -120)
        // Nothing is running here: the first loading is given although it is past and L2 follows,
        // with "-" as next.
        assertEquals(Triple(load, "Chargement", "-"),
            item(listOf(load, step("L2", -110, -100)), listOf(step("D", 60, 120))).currentAndNextStep())

        val delivery = step("D1", 60, 120)
        // Without loadings the first delivery in list order is given, D1, even though D2 started
        // earlier.
        assertEquals(Triple(delivery, "Livraison", "-"),
            item(emptyList(), listOf(delivery, step("D2", -120, -60))).currentAndNextStep())

        // With no steps at all there is no step and both kinds are "-".
        assertEquals(Triple(null, "-", "-"), item(emptyList(), emptyList()).currentAndNextStep())
    }

    @Test
    fun totalTimeRunsFromTheFirstStartToTheLastEnd() {
        // The time runs from the loading start at 08:00 to the last delivery end at 10:30, giving
        // 2 h 30 min.
        assertEquals("2 h 30 min",
            item(listOf(at("L", "08:00", "08:30")), listOf(at("D1", "09:00", "09:30"), at("D2", "10:00", "10:30"))).totalTime())
        // Without delivery the last loading ends it, without loading the first delivery starts it.
        assertEquals("1 h 05 min", item(listOf(at("L1", "08:00", "08:10"), at("L2", "08:20", "09:05")), emptyList()).totalTime())
        // D1 starts at 07:00 and D2 ends at 10:00, giving 3 h; minutes show two digits, as 00 here
        // and 05 above.
        assertEquals("3 h 00 min", item(emptyList(), listOf(at("D1", "07:00", "08:00"), at("D2", "09:00", "10:00"))).totalTime())
    }

    @Test
    fun progressIsTheElapsedShareOfTheStep() {
        val before = step("L", 60, 120)
        val during = step("L", -60, 60)
        val after = step("L", -120, -60)
        val item = item(listOf(before, during, after), emptyList())
        // Before the step starts, progress is 0. An hour into this two-hour step it is 0.5, within
        // 0.01 for the time spent running. Past its end it is 1.
        assertEquals(0.0, item.progress(before), 0.0)
        assertEquals(0.5, item.progress(during), 0.01)
        assertEquals(1.0, item.progress(after), 0.0)
    }

    @Test
    fun horairesGiveHoursPerActivityAndDashWhenMissing() {
        // Each Temp gives seconds per day, week and month: Conduite 5400 s is 1.5 h and Repos
        // 39600 s is 11 h. The triple puts Conduite first and Repos second although the list has
        // them the other way round. The third slot has no Temp, so it shows "-". Whole hours print
        // without a decimal.
        val temps = listOf(Temp("Repos", 39600, 90000, 360000), Temp("Conduite", 5400, 36000, 145800))
        val item = element(listOf(at("L", "08:00", "09:00")), emptyList(), temps).toMissionItem()
        assertEquals(Triple("1.5 h", "11 h", "-"), item.horaireDay())
        assertEquals(Triple("10 h", "25 h", "-"), item.horaireWeek())
        assertEquals(Triple("40.5 h", "100 h", "-"), item.horaireMonth())
    }

    @Test
    fun remorqueIsSameOnlyWhenTheSieTowsTheMissionTrailer() {
        val loads = listOf(at("L", "08:00", "09:00"))
        assertTrue(element(loads, emptyList(), sieTracte = "TR-9").toMissionItem().isRemorqueSame())
        assertFalse(element(loads, emptyList(), sieTracte = "TR-1").toMissionItem().isRemorqueSame())
        // A null sieTracte does not match either.
        assertFalse(element(loads, emptyList(), sieTracte = null).toMissionItem().isRemorqueSame())
    }
}
