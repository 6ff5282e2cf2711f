/*
 * Shows remote photos in rows, each loaded with Glide from baseURL and the item's path joined by a
 * slash, then scaled to fit the image view. setItems replaces the whole path list and redraws
 * every row. A tap passes the path and the holder's adapter position to the onViewClick lambda.
 * Each holder's CompositeDisposable is cleared at bind, so a row keeps one click subscription.
 */
package link.bfast.transalliance.ui.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import link.bfast.transalliance.R

class PhotoAdapter(private val baseURL: String, private val onViewClick: (String, Int) -> Unit) :
    RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows are shown until setItems is called.
     */
    private var photos: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.photo_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clearing first keeps a recycled row from firing the lambda once for each earlier bind.
        holder.bag.clear()
        holder.itemView.clicks()
            .subscribe {
                onViewClick.invoke(photos[position], holder.adapterPosition)
            }.addTo(holder.bag)

        holder.bindData(photos[position])
    }

    fun setItems(photos: List<String>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val bag = CompositeDisposable()

        fun bindData(path: String) {
            Glide.with(itemView.context).asBitmap()
                .load("$baseURL/$path")
                .apply(RequestOptions().transforms(FitCenter()))
                .into(itemView.findViewById<ImageView>(R.id.imvPhoto))
        }
    }
}
