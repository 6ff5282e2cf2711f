/*
 * Shows a list of Horaire entries in a RecyclerView, each row showing a title and its sub-items
 * joined one per line. Each bind clears the holder's disposable bag before subscribing a fresh
 * click stream, so a recycled row reports to the OnViewClickListener only the item it now shows.
 * setItems replaces the whole list, while moveItem reorders the current list in place, and both
 * refresh the view.
 */
package link.bfast.transalliance.ui.horaires

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import link.bfast.transalliance.R

class HorairesAdapter(
        val context: Context
        , private var items:List<Horaire>
        , val onViewClickListener: OnViewClickListener
):RecyclerView.Adapter<HorairesAdapter.ViewHolder>(){



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_horaire,parent,false)
        )
    }

    override fun getItemCount(): Int {
       return this.items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Drops the click subscription left from this holder's previous binding; without this, a
        // recycled row would fire once for every past bind.
        holder.bag.clear()
        holder.bindData(items[position])



        holder.itemView.clicks()
                .subscribe {
                    // Reports the item captured at bind time together with the holder's adapter
                    // position at the moment of the click.
                    onViewClickListener.onItemClick(items[position],holder.adapterPosition)
                }.addTo(holder.bag)
    }

    fun setItems(photos: List<Horaire>){
        this.items = photos
        notifyDataSetChanged()
    }

    fun moveItem(oldPos: Int, newPos: Int) {
        // The item is removed by value and reinserted at newPos; for example, moving from 0 to 2
        // in [A, B, C] gives [B, C] after removal and then [B, C, A].
        val item: Horaire = items.get(oldPos)
        (items as ArrayList<Horaire>).remove(item)
        (items as ArrayList<Horaire>).add(newPos, item)
        notifyItemMoved(oldPos, newPos)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bag = CompositeDisposable()

        fun bindData(item: Horaire) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title

            // Each sub-item becomes "title: value", so two entries give two lines in tvContent.
            val content = item.horaireItems.joinToString(separator = "\n") { horaireItem -> horaireItem.title + ": " + horaireItem.value }
            itemView.findViewById<TextView>(R.id.tvContent).text = content
        }

    }

    interface OnViewClickListener {
        fun onItemClick(
                path: Horaire,
                position: Int
        )
    }


}
