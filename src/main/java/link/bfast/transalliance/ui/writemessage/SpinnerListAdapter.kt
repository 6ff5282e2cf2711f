/*
 * Adapter for a spinner that shows each item as a text row. The caller's labelFactory turns an
 * item into its label. getView inflates a row only when no recycled view is given, keeps the row's
 * holder in the view tag, and resets the row height each time. setItems swaps the list and tells
 * the spinner to refresh.
 */
package link.bfast.transalliance.ui.writemessage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import link.bfast.transalliance.R

class SpinnerListAdapter<T>(
    val context: Context,
    val labelFactory: (T) -> String
) :
    BaseAdapter() {

    private val mInflater = LayoutInflater.from(context)
    private var list: List<T> = listOf()

    fun setItems(list: List<T>) {
        this.list = list
        this.notifyDataSetChanged()
    }

    inner class ItemRowHolder<T>(row: View) {
        val label: TextView

        init {
            this.label = row.findViewById(R.id.text)

        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var viewHolder: ItemRowHolder<T>
        val view: View
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_spinner, parent, false)
            viewHolder = ItemRowHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A recycled view always comes from an earlier call to this method, so its tag is
            // already an ItemRowHolder.
            viewHolder = convertView.tag as ItemRowHolder<T>
        }
        val height =
            view.context.resources.getDimensionPixelSize(R.dimen.height_44)
        // New and recycled rows alike are set to the pixel size of height_44.
        view.layoutParams = view.layoutParams.apply {
            this.height = height
        }
        // Surrounding spaces are trimmed, so a label of " Paris " shows as "Paris".
        viewHolder.label.text = labelFactory(list[position]).trim()
        return view
    }

    override fun getItem(i: Int): Any = list[i] as Any

    /**
     * Every item reports id 0.
     */
    override fun getItemId(i: Int): Long = 0

    override fun getCount(): Int = list.size

}
