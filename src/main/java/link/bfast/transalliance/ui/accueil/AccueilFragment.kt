/*
 * Inflates fragment_accueil and holds no state or arguments; MainActivity adds it to lay_top on a
 * fresh start, and DialogsTest expects it on top again once a dialog closes.
 */
package link.bfast.transalliance.ui.accueil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import link.bfast.transalliance.R

/**
 * The home screen, with the calendar.
 */
class AccueilFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_accueil, container, false)
    }
}
