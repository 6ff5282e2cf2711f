/*
 * Shows the current day with its short month name, the year, and the hour and minute, refreshing
 * them once a minute while attached. The ticker starts in onFinishInflate, stops through
 * bag.clear() on detach, and restarts on a later attach whenever bag is empty.
 */
package link.bfast.transalliance.commons.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import link.bfast.transalliance.R
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var bag = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_calendar, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Draws at once because interval first emits only after one minute. Ticks count from
        // subscription, so the shown minute can lag the clock by up to a minute.
        updateTime()
        Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateTime()
            }, {
                it.printStackTrace()
            }).addTo(bag)
    }

    private fun updateTime() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        findViewById<TextView>(R.id.tvDate).text = "$day $month"
        findViewById<TextView>(R.id.tvYear).text = "$year"
        // The hour is unpadded and the minute is padded to two digits, so 9:05 gives "9h05".
        findViewById<TextView>(R.id.tvTime).text = "${hour}h${minute.toString().padStart(2, '0')}"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attached again after a detach, which stopped the ticker: redraw and start it again.
        if (bag.size() == 0) onFinishInflate()
    }

    override fun onDetachedFromWindow() {
        // Unlike dispose, clear leaves bag usable, so the restart on attach can add to it.
        bag.clear()
        super.onDetachedFromWindow()
    }

}
