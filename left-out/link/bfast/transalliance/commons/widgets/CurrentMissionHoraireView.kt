/*
 * Shows a mission's driving-time figures on four labelled lines and keeps them current by polling
 * the account API. bindData resets every line to a dash. For a non-null mission, it then queries
 * the account's temp services once a minute on an IO thread and hands the first record to showData
 * on the main thread. showData builds one styled string per line, with the label in the text color
 * and the value in bold orange. The polling subscription lives in bag, which bindData replaces and
 * detachment from the window disposes.
 */
package link.bfast.transalliance.commons.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import commons.AppApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.swagger.client.model.Account
import link.bfast.transalliance.R
import link.bfast.transalliance.commons.models.MissionItem
import link.bfast.transalliance.commons.toAccountIdString
import java.util.concurrent.TimeUnit

class CurrentMissionHoraireView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Replaced rather than reused by bindData, because a disposed CompositeDisposable immediately
     * disposes anything added to it afterwards.
     */
    var bag = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_current_mission_horaire, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops polling once the view leaves the window; only a later bindData call starts it
        // again, with a fresh bag.
        bag.dispose()
    }

    private fun showData(
        conduite: String,
        coupure: String,
        amplitude: String,
        pbo: String
    ) {
        val conduiteLbl = context.getString(R.string.conduite) + ": "
        val coupureLbl = context.getString(R.string.coupure) + ": "
        val amplitudeLbl = context.getString(R.string.amplitude) + ": "
        val pboLbl = context.getString(R.string.pbo) + ": "

        val span = StyleSpan(Typeface.BOLD)
        val spc = SpannableString(conduiteLbl + conduite).apply {
            // The bold range starts one character before the value, so it also covers the space
            // that ends the label. With a 10-character label and the value "-", the string is 11
            // long and the range runs from 9 to 11.
            setSpan(
                span,
                this.length - 1 - conduite.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // The whole label, colon and space included, gets the normal text color. The orange
            // span added next overlaps it on that final space.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor)),
                0,
                conduiteLbl.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                this.length - 1 - conduite.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // Same three spans as the line above, applied to the coupure text.
        val spcp = SpannableString(coupureLbl + coupure).apply {
            setSpan(
                span,
                this.length - 1 - coupure.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor)),
                0,
                coupureLbl.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                this.length - 1 - coupure.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val spa = SpannableString(amplitudeLbl + amplitude).apply {
            setSpan(
                span,
                this.length - 1 - amplitude.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor)),
                0,
                amplitudeLbl.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                this.length - 1 - amplitude.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val spp = SpannableString(pboLbl + pbo).apply {
            setSpan(
                span,
                this.length - 1 - pbo.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor)),
                0,
                pboLbl.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)),
                this.length - 1 - pbo.length,
                this.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Each finished string replaces the whole text of its TextView in the inflated layout.
        findViewById<TextView>(R.id.tvConduite).text = spc
        findViewById<TextView>(R.id.tvCoupure).text = spcp
        findViewById<TextView>(R.id.tvAmplitude).text = spa
        findViewById<TextView>(R.id.tvPbo).text = spp
    }

    fun bindData(account: Account, mission: MissionItem?) {
        // Ends polling from any earlier binding, so only the current mission's results reach the
        // view.
        bag.dispose()
        bag = CompositeDisposable()
        // Dashes stay shown when mission is null and until the first response arrives.
        showData("-", "-", "-", "-")
        mission?.let {
            // Asks for at most one record whose missionId equals the mission's raw id, for example
            // {"where": {"missionId": 42}, "limit": 1}.
            val missionIdFilter =
                "{\"where\": {\"missionId\": ${it.raw.id}}, \"limit\": 1}"
            // Emits at once and then every minute. flatMap does not cancel an earlier request, so
            // slow responses can overlap and arrive out of order. An error is only printed and
            // ends the stream, so polling stops until bindData runs again.
            Observable.interval(0, 1, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).flatMap {
                return@flatMap AppApi.accountApi.accountPrototypeGetTempServices(
                    account.id.toAccountIdString(),
                    missionIdFilter
                )
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The four lines show conduiteTotal, conduite4h30, coupure15 and coupure45, in
                // that order; an empty result falls back to four dashes.
                val (conduite, coupure, amplitude, pbo) = if (it.isNotEmpty()) {
                    val temp = it.first()
                    listOf(
                        temp.conduiteTotal,
                        temp.conduite4h30,
                        temp.coupure15,
                        temp.coupure45
                    )
                } else {
                    listOf("-", "-", "-", "-")
                }
                showData(conduite, coupure, amplitude, pbo)
            }, { err ->
                err.printStackTrace()
            }).addTo(bag)
        }
    }
}
