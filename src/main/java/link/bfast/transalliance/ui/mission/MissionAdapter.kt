/*
 * Shows mission items in a RecyclerView, one row per item with its ordinal number, transport name,
 * origin and destination. Each bound row subscribes to its go button's clicks into that holder's
 * disposable bag. A click forwards the item and the holder's current position to the
 * OnViewClickListener. setItems swaps the whole list and redraws every row, while moveItem
 * reorders the list in place and reports a single move.
 */
package link.bfast.transalliance.ui.mission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import link.bfast.transalliance.R

class MissionAdapter(
    val context: Context,
    resource: Int,
    private var photos: List<MissionItem>,
    private val onViewClickListener: OnViewClickListener
) : RecyclerView.Adapter<MissionAdapter.ViewHolder>() {

    fun setItems(photos: List<MissionItem>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mission, parent, false))
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: MissionAdapter.ViewHolder, position: Int) {
        // Holders are recycled, so the click subscription from a previous binding is disposed
        // first; without this one tap could fire for several earlier items.
        holder.bag.clear()

        val item = photos[position]
        holder.bindData(item)

        val btnEdit: Button = holder.itemView.findViewById(R.id.btnGo)

        btnEdit.clicks().subscribe {
            // The item is read with the position captured at bind time, while the position passed
            // along is read at click time.
            onViewClickListener.onGoClick(photos[position], holder.adapterPosition)
        }.addTo(holder.bag)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bag = CompositeDisposable()
        var play: ImageView? = null
        var checked: CheckBox? = null
        fun  bindData(path: MissionItem){
            // The number is the item's index in the list plus one, so the item at index 0 shows 1.
            itemView.findViewById<TextView>(R.id.tvId).text=(photos.indexOf(path)+1).toString()
            itemView.findViewById<TextView>(R.id.tvTransportName).text=path.name.toString()
            itemView.findViewById<TextView>(R.id.tvFrom).text=path.from.toString()
            itemView.findViewById<TextView>(R.id.tvTo).text=path.to.toString()

        }
    }

    interface OnViewClickListener {
        fun onGoClick(
            note: MissionItem,
            position: Int
        )
    }
    fun moveItem(oldPos: Int, newPos: Int) {

        // The list is changed in place, so the adapter's own list is the one reordered.
        val item: MissionItem = photos[oldPos]
        (photos as ArrayList).remove(item)
        (photos as ArrayList).add(newPos, item)
        notifyItemMoved(oldPos, newPos)
    }

    fun setCheck()
    {
    }

}
