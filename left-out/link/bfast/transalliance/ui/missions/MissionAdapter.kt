/*
 * Lists missions in a RecyclerView, styling the first row as the current mission and the rest as
 * upcoming ones. onCreateViewHolder inflates the layout id passed in as resource for every row.
 * onBindViewHolder disposes the holder's previous click subscription, lets ViewHolder.bindData
 * fill texts and styles, then subscribes to the go button through RxBinding. Clicks reach the
 * OnViewClickListener with the bound item and the holder's current position, and setItems swaps
 * the list and redraws every row.
 */
package link.bfast.transalliance.ui.missions

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import link.bfast.transalliance.R
import link.bfast.transalliance.commons.findEndPoint
import link.bfast.transalliance.commons.findStartPoint
import link.bfast.transalliance.commons.models.MissionItem

/**
 * resource must be a layout holding every view id looked up in bindData and onBindViewHolder,
 * since each lookup result is used directly without a null check.
 */
class MissionAdapter(
    val context: Context,
    val resource: Int,
    private var photos: List<MissionItem>,
    private val onViewClickListener: OnViewClickListener
) : RecyclerView.Adapter<MissionAdapter.ViewHolder>() {

    interface OnViewClickListener {
        fun onGoClick(note: MissionItem, position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var play: ImageView? = null
        /**
         * Holds the go-button click subscription of the current bind; onBindViewHolder clears it
         * first so a recycled holder does not keep firing for the item it showed before.
         */
        val bag = CompositeDisposable()

        fun bindData(data: MissionItem) {
            with(itemView) {

                // Inside this block this is the adapter position: position 0 gets the
                // current-mission backgrounds, the current header colour and a visible go-details
                // row, while every other position gets the normal backgrounds, the next header
                // colour and a hidden go-details row.
                with(adapterPosition) {
                    itemView.setBackgroundResource(
                        if (this == 0) {
                            R.drawable.bg_mission_current_item
                        } else {
                            R.drawable.bg_mission_normal_item
                        }
                    )

                    itemView.findViewById<LinearLayout>(R.id.llMissionHeader)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                if (this == 0) {
                                    R.color.missionHeaderCurrentBackground
                                } else {
                                    R.color.missionHeaderNextBackground
                                }
                            )
                        )

                    itemView.findViewById<LinearLayout>(R.id.llGoDetails)
                        .visibility = if (this == 0) {
                            View.VISIBLE
                        } else View.GONE

                    itemView.findViewById<RelativeLayout>(R.id.llPointStart)
                        .setBackgroundResource(
                        if (this == 0) {
                            R.drawable.bg_mission_current_item
                        } else {
                            R.drawable.bg_mission_normal_item
                        }
                    )
                    itemView.findViewById<RelativeLayout>(R.id.llPointEnd)
                        .setBackgroundResource(
                        if (this == 0) {
                            R.drawable.bg_mission_current_item
                        } else {
                            R.drawable.bg_mission_normal_item
                        }
                    )
                }

                // The shown number is indexOf(data) + 1, the index of the first equal item in
                // photos plus one; the third item reads 3.
                itemView.findViewById<TextView>(R.id.tvId).text =
                    (photos.indexOf(data) + 1).toString()
                itemView.findViewById<TextView>(R.id.tvTransportName).text =
                    data.name

                // Start and end clients come from the mission's raw etapes through findStartPoint
                // and findEndPoint, and a null result shows as empty text; horizontal scrolling
                // keeps a long client name on one line that the user can scroll instead of
                // wrapping it.
                itemView.findViewById<TextView>(R.id.tvFrom).text = (data.raw.etapes.findStartPoint()?.client ?: "")
                itemView.findViewById<TextView>(R.id.tvFrom).movementMethod = ScrollingMovementMethod()
                itemView.findViewById<TextView>(R.id.tvFrom).setHorizontallyScrolling(true)
                itemView.findViewById<TextView>(R.id.tvTo).text = (data.raw.etapes.findEndPoint()?.client ?: "")
                itemView.findViewById<TextView>(R.id.tvTo).movementMethod = ScrollingMovementMethod()
                itemView.findViewById<TextView>(R.id.tvTo).setHorizontallyScrolling(true)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(resource, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Disposing the previous bind's subscription before adding a new one leaves each go button
        // with a single subscriber.
        holder.bag.clear()
        val photo = photos[position]
        holder.bindData(photo)
        with(holder.itemView) {
            findViewById<Button>(R.id.btnGo)
                .clicks()
                .subscribe {
                    // The item is taken from the position captured at bind time, while the
                    // reported position is read from the holder at click time.
                    onViewClickListener.onGoClick(photos[position], holder.adapterPosition)
                }.addTo(holder.bag)
        }

    }

    override fun getItemCount(): Int {
        return photos.size
    }

    /**
     * Keeps the given list reference and redraws all rows, so the numbering in bindData follows
     * the new list's order.
     */
    fun setItems(photos: List<MissionItem>) {
        this.photos = photos
        notifyDataSetChanged()
    }
}
