/*
 * Shows a playlist name passed in through newInstance: the arguments Bundle carries it to
 * onViewCreated, which puts it in tvName.
 */
package link.bfast.transalliance.ui.addplaylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import link.bfast.transalliance.R

/**
 * The new playlist, shown by its name; param1 is kept in the arguments.
 */
class AddPlayListFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_play_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was built without newInstance; a missing
        // KEY_NAME leaves the text null.
        view.findViewById<TextView>(R.id.tvName).text = requireArguments().getString(KEY_NAME)
    }

    companion object {
        const val KEY_TODO = "KEY_TODO"
        const val KEY_NAME = "KEY_NAME"

        fun newInstance(param1: String, name: String) =
            AddPlayListFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TODO, param1)
                    putString(KEY_NAME, name)
                }
            }
    }
}
