/*
 * Shows a list of audio files as numbered rows and reports taps to the given listener with the
 * file and its current position. Each row's title is the file name cut at its first dot, and its
 * number is the file's one-based place in the list. The list is replaced whole by setItems, which
 * redraws every row, or reordered in place by moveItem. Each holder keeps a CompositeDisposable
 * that is cleared at every bind, so a recycled row holds one click subscription.
 */
package link.bfast.transalliance.ui.musique

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File

import kotlinx.android.synthetic.main.item_media.view.*

import link.bfast.transalliance.R

class PlayListMusicAdapter(val context: Context,
                           resource: Int,
                           photos: List<File>,
                           val onViewClickListener: OnViewClickListener) :
    RecyclerView.Adapter<PlayListMusicAdapter.ViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so moveItem changes that same list.
     */
    private var photos: List<File> = photos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_media, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clearing first drops the subscription from the row's previous bind; without it a
        // recycled row would call the listener once for each earlier bind.
        holder.bag.clear()
        holder.bindData(photos[position])
        holder.itemView.clicks()
            .subscribe {
                // The file and the position are read when the tap happens, so a row moved since
                // its bind gives its current file.
                onViewClickListener.onItemClick(photos[holder.adapterPosition], holder.adapterPosition)
            }.addTo(holder.bag)
    }

    /**
     * Only the reference is swapped.
     */
    fun setItems(photos: List<File>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var checked: CheckBox? = null
        val bag = CompositeDisposable()
        var play: ImageView? = view.findViewById(R.id.play)

        fun bindData(path: File) {
            // Only the text before the first dot is kept: "song.final.mp3" gives "song", and a
            // name starting with a dot gives an empty title.
            itemView.tvMusican.text = path.name.split(".")[0]
            // indexOf returns the first equal file, so the file at index 2 shows "3".
            itemView.tvId.text = (photos.indexOf(path) + 1).toString()
        }
    }

    /**
     * The item is removed by value, then inserted at newPos: moving 0 to 2 in [a, b, c] gives [b,
     * c, a].
     */
    fun moveItem(oldPos: Int, newPos: Int) {

        // The list is moved in place, so it has to be an ArrayList.
        val item = photos[oldPos]
        (photos as ArrayList<File>).remove(item)
        (photos as ArrayList<File>).add(newPos, item)
        notifyItemMoved(oldPos, newPos)
    }

    /**
     * Receives the tapped file and its adapter position at tap time.
     */
    interface OnViewClickListener {
        fun onItemClick(path: File, position: Int)
    }

    fun setCheck() {
    }
}
