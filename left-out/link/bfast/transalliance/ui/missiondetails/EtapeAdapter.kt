/*
 * Shows a mission's steps in a RecyclerView, choosing one of three item widgets per step from the
 * step's nom. getItemViewType maps nom to an EtapeType ordinal, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder works out whether the step before is done, then hands the
 * step and that flag to ViewHolder.bindData. Widget button presses are forwarded to the single
 * OnViewClickListener together with the holder's current position, and setItems swaps the list and
 * redraws every row.
 */
package link.bfast.transalliance.ui.missiondetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.swagger.client.model.Etape

import link.bfast.transalliance.R
import link.bfast.transalliance.commons.EtapeType
import link.bfast.transalliance.commons.isStateFin
import link.bfast.transalliance.commons.widgets.EtapeChargementView
import link.bfast.transalliance.commons.widgets.EtapeDechargementView
import link.bfast.transalliance.commons.widgets.EtapeRoulageView

class EtapeAdapter (
    val context: Context,
    private var etapes: List<Etape>,
    val onViewClickListener: OnViewClickListener
) : RecyclerView.Adapter<EtapeAdapter.ViewHolder>() {

    /**
     * Callback for the three step actions; the roulage branch in bindData forwards only onGoClick.
     */
    interface OnViewClickListener {
        fun onGoClick(data: Etape, position: Int)
        fun onCMRClick(data: Etape, position: Int)
        fun onReserveClick(data: Etape, position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Casts itemView to the widget class whose layout onCreateViewHolder inflated for the same
         * viewType, so both methods must branch the same way or the cast throws
         * ClassCastException; any type other than CHARGEMENT and LIVRAISON falls through to the
         * roulage widget.
         */
        fun bindData(etape: Etape, viewType: Int, previousTaskCompleted: Boolean) {
            if (viewType == EtapeType.CHARGEMENT.ordinal) {
                val viewItem = itemView as EtapeChargementView
                viewItem.initListener(object : EtapeChargementView.OnViewClickListener {
                    override fun onButtonGoClick(data: Etape) {
                        // adapterPosition is read when the button is pressed, not when the row is
                        // bound, so it follows later moves; it is RecyclerView.NO_POSITION (-1) if
                        // the item was removed in between.
                        onViewClickListener.onGoClick(data, adapterPosition)
                    }

                    override fun onButtonCMRClick(data: Etape) {
                        onViewClickListener.onCMRClick(data, adapterPosition)
                    }

                    override fun onButtonReserveClick(data: Etape) {
                        onViewClickListener.onReserveClick(data, adapterPosition)
                    }
                })
                viewItem.bindData(etape, previousTaskCompleted)
            } else if (viewType == EtapeType.LIVRAISON.ordinal) {
                val viewItem = itemView as EtapeDechargementView
                viewItem.initListener(object : EtapeDechargementView.OnViewClickListener {
                    override fun onButtonGoClick(data: Etape) {
                        onViewClickListener.onGoClick(data, adapterPosition)
                    }

                    override fun onButtonCMRClick(data: Etape) {
                        onViewClickListener.onCMRClick(data, adapterPosition)
                    }

                    override fun onButtonReserveClick(data: Etape) {
                        onViewClickListener.onReserveClick(data, adapterPosition)
                    }
                })
                viewItem.bindData(etape, previousTaskCompleted)
            } else {
                val viewItem = itemView as EtapeRoulageView
                viewItem.initListener(object : EtapeRoulageView.OnViewClickListener {
                    override fun onButtonGoClick(data: Etape) {
                        onViewClickListener.onGoClick(data, adapterPosition)
                    }

                })
                viewItem.bindData(etape, previousTaskCompleted)

            }
        }

    }

    /**
     * The layout choice must mirror the casts in ViewHolder.bindData, and any unknown ordinal gets
     * the roulage layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == EtapeType.CHARGEMENT.ordinal) {
                R.layout.item_etape_chargement
            } else if (viewType == EtapeType.LIVRAISON.ordinal) {
                R.layout.item_etape_dechargement
            } else R.layout.item_etape_roulage,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val etape = etapes[position]
        val viewType = getItemViewType(position)
        var previousTaskCompleted = false
        // The first step has no predecessor and is always treated as unlocked. Otherwise a
        // previous ROULAGE step counts as done once its heureDebut is non-null and non-empty, and
        // any other previous step uses isStateFin(). For example, at position 2 with etapes[1] a
        // ROULAGE whose heureDebut is set, the flag is true whatever the state of etapes[1].
        if (position > 0) {
            if (etapes[position - 1].nom == EtapeType.ROULAGE.value) {
                if (etapes[position - 1].heureDebut != null) {
                    if (etapes[position - 1].heureDebut.isNotEmpty()) {
                        previousTaskCompleted = true
                    }
                }
            } else {
                previousTaskCompleted = etapes[position - 1].isStateFin()
            }
        } else {
            previousTaskCompleted = true
        }
        holder.bindData(etape, viewType, previousTaskCompleted)
    }


    /**
     * The view type is the ordinal of the EtapeType constant whose name equals nom; valueOf throws
     * IllegalArgumentException for a nom that matches no constant, so every step must carry an
     * exact constant name.
     */
    override fun getItemViewType(position: Int): Int {
        return EtapeType.valueOf(etapes[position].nom).ordinal
    }

    override fun getItemCount(): Int {
        return etapes.size
    }

    /**
     * Keeps the given list reference rather than a copy and redraws all rows, so later changes to
     * that list show only after another notify call.
     */
    fun setItems(photos: List<Etape>) {
        this.etapes = photos
        notifyDataSetChanged()
    }

}
