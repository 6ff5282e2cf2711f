/*
 * Shows a list of installed apps as rows with an icon and a label, and launches the tapped app.
 * setItems swaps in a new list and redraws every row. onBindViewHolder fills a row from its
 * AppInfo and subscribes to the row's clicks. Each ViewHolder keeps that subscription in its own
 * bag, which is cleared on every rebind, so a recycled row only ever launches its current app.
 */
package link.bfast.transalliance.ui.writemessage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.item_application.view.*

import link.bfast.transalliance.R
import link.bfast.transalliance.ui.home.AppInfo

class ApplicationsAdapter(
    val context: Context,
) : RecyclerView.Adapter<ApplicationsAdapter.ViewHolder>() {

    private var list: List<AppInfo> = listOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bag = CompositeDisposable()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_application, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder still holds its previous row's click subscription.
        holder.bag.clear()
        val item = list[position]
        with(holder.itemView) {
            this.imvApp.setImageDrawable(item.icon)
            this.tvApp.text = item.label
            // throttleFirst keeps the first click and drops the rest for one second, so taps at 0
            // ms and 400 ms start the app once.
            holder.itemView.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The package's launch intent is started through the adapter's context, not
                    // the row view's context.
                    this@ApplicationsAdapter.context.startActivity(
                        this@ApplicationsAdapter.context.packageManager.getLaunchIntentForPackage(
                            item.packageName.toString()
                        )
                    )
                }
                .addTo(holder.bag)
        }
    }

    /**
     * Replaces the whole list and redraws all rows, with no per-item change tracking.
     */
    fun setItems(list: List<AppInfo>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size
}
