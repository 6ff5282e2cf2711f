/*
 * Wraps one mission record and turns its raw element into display values: durations of driving,
 * rest and work as hour strings, the step running now, overall start and end times, and a progress
 * fraction. Step timing comes from toStartEndDate on each loading or delivery tab, read against
 * the device clock at call time, so results change as time passes. progress is meant to take a tab
 * such as the one returned by currentAndNextStep. toGPS is the only method that does I/O, and it
 * waits to run until its Observable is subscribed.
 */
package link.bfast.transalliance.ui.mission

import android.content.Context
import android.location.Geocoder
import io.reactivex.Observable
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import link.bfast.transalliance.commons.OTRecupElement
import link.bfast.transalliance.commons.Sie
import link.bfast.transalliance.commons.Tab
import link.bfast.transalliance.commons.toStartEndDate

data class MissionItem(
    val id: String,
    val from: String,
    val to: String,
    val name: String,
    val metaData: String,
    val tripId: Int,
    val raw: OTRecupElement,
    val moteur: Long,
    val tracte: String,
    val startTime: String,
    val endTime: String,
    val sie: Sie?
)  {
    val TAG = javaClass.simpleName

    /**
     * The geocoder lookup runs only on subscription. An empty result list makes first() throw, and
     * the Observable then emits that as an error. The pair holds the latitude and longitude of the
     * first match for the destination.
     */
    fun toGPS(context: Context) = Observable.fromCallable {
        Geocoder(context)
            .getFromLocationName(to, 5).first()
            .let { Pair(it.latitude, it.longitude) }
    }

    fun horaireDay():Triple<String, String, String> {
        // Only the first entry for each activity is used. An activity with no entry shows "-"
        // instead of a number.
        val tempsConduite = raw.sie.temps.firstOrNull { it.activity == "Conduite" }
        val tempsRepos = raw.sie.temps.firstOrNull { it.activity == "Repos" }
        val tempsTravail = raw.sie.temps.firstOrNull { it.activity == "Travail" }

        // Seconds are divided by 3600 and shown with at most one decimal. For example, 16200 s
        // gives "4.5 h" and 7200 s gives "2 h".
        val df2 = DecimalFormat("#.# h")

        val conduite = if(tempsConduite == null) "-" else df2.format(tempsConduite.durationDaySecond.toDouble().div(3600))
        val repos = if(tempsRepos == null) "-" else df2.format(tempsRepos.durationDaySecond.toDouble().div(3600))
        val travail = if(tempsTravail == null) "-" else df2.format(tempsTravail.durationDaySecond.toDouble().div(3600))

        return Triple(conduite, repos, travail)
    }

    fun horaireWeek():Triple<String, String, String> {
        val tempsConduite = raw.sie.temps.firstOrNull { it.activity == "Conduite" }
        val tempsRepos = raw.sie.temps.firstOrNull { it.activity == "Repos" }
        val tempsTravail = raw.sie.temps.firstOrNull { it.activity == "Travail" }

        val df2 = DecimalFormat("#.# h")

        val conduite = if(tempsConduite == null) "-" else df2.format(tempsConduite.durationWeekSecond.toDouble().div(3600))
        val repos = if(tempsRepos == null) "-" else df2.format(tempsRepos.durationWeekSecond.toDouble().div(3600))
        val travail = if(tempsTravail == null) "-" else df2.format(tempsTravail.durationWeekSecond.toDouble().div(3600))

        return Triple(conduite, repos, travail)
    }

    fun horaireMonth():Triple<String, String, String> {
        val tempsConduite = raw.sie.temps.firstOrNull { it.activity == "Conduite" }
        val tempsRepos = raw.sie.temps.firstOrNull { it.activity == "Repos" }
        val tempsTravail = raw.sie.temps.firstOrNull { it.activity == "Travail" }

        val df2 = DecimalFormat("#.# h")

        val conduite = if(tempsConduite == null) "-" else df2.format(tempsConduite.durationMonthSecond.toDouble().div(3600))
        val repos = if(tempsRepos == null) "-" else df2.format(tempsRepos.durationMonthSecond.toDouble().div(3600))
        val travail = if(tempsTravail == null) "-" else df2.format(tempsTravail.durationMonthSecond.toDouble().div(3600))

        return Triple(conduite, repos, travail)
    }

    /**
     * When sie is null, this compares null with a non-null tracte and returns false.
     */
    fun isRemorqueSame() = sie?.tracte.equals(tracte)

    // Returns the step running now, its kind and the kind of the step that follows it
    fun currentAndNextStep(): Triple<Tab?, String, String> {
        val now = Calendar.getInstance().time
        // Loadings are checked before deliveries. A tab counts as current only when now falls
        // within start inclusive and end exclusive. The next-step label depends on whether the tab
        // sits last in its list.
        val current = raw.tabChargements.firstOrNull { tab -> tab.toStartEndDate(raw).let { now >= it.first && now < it.second } }

        if (current != null)  return if (raw.tabChargements.indexOf(current) == raw.tabChargements.size-1) {
            Triple(current, "Chargement", "Livraison")
        }else {
            Triple(current, "Chargement", "Chargement")
        }

        val currentDel = raw.tabLivraisons.firstOrNull { tab -> tab.toStartEndDate(raw).let { now >= it.first && now < it.second } }

        if (currentDel != null)  return if (raw.tabLivraisons.indexOf(currentDel) == raw.tabLivraisons.size-1) {
            Triple(currentDel, "Livraison", "Terminer")
        }else {
            Triple(currentDel, "Livraison", "Livraison")
        }

        // When no step is running, the first loading or else the first delivery is returned, with
        // "-" as the next step.
        raw.tabChargements.firstOrNull()?.let { tab -> return Triple(tab, "Chargement", "-") }
        raw.tabLivraisons.firstOrNull()?.let { tab -> return Triple(tab, "Livraison", "-") }

        return Triple(null, "-", "-")
    }

    fun startEndDate(): Pair<Date, Date> {
        // At least one loading or delivery must exist, or the non-null assertion throws. The start
        // comes from the first loading and the end from the last delivery, with the other list
        // used when one is empty.
        val first = raw.tabChargements.firstOrNull() ?: raw.tabLivraisons.firstOrNull()!!
        val last = raw.tabLivraisons.lastOrNull() ?: raw.tabChargements.lastOrNull()!!

        return Pair(first.toStartEndDate().first , last.toStartEndDate(raw).second)
    }

    fun totalTime(): String {
        return startEndDate().let {
            val diffMs = it.second.time - it.first.time;
            val hours = TimeUnit.MILLISECONDS.toHours(diffMs)
            // The whole hours are removed before minutes are counted. For example, 18,420,000 ms
            // gives 5 h, and the 420,000 ms left gives "5 h 07 min".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diffMs.minus(TimeUnit.HOURS.toMillis(hours)))

            return@let "$hours h ${String.format("%02d", minutes)} min"
        }
    }

    fun progress(currentTab: Tab) : Double {
        val now = Calendar.getInstance().time

        val (first, second) = currentTab.toStartEndDate(raw)

        // Before the tab starts the result is 0.0 and after it ends it is 1.0. Between those, it
        // is linear, so the midpoint gives 0.5.
        if (now < first) return 0.0
        if (now > second) return 1.0

        return (now.time - first.time).toDouble() / (second.time - first.time)
    }
}
