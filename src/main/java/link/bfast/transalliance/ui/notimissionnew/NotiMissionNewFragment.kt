/*
 * A dialog that shows a message and cannot be closed by the back key or by an outside touch. The
 * message goes in through newInstance's arguments, is read in onCreate and is put on the text view
 * in onViewCreated. One button opens MissionFragment in the host activity's lay_top container and
 * then closes the dialog. The other button only closes the dialog. Both click streams are
 * throttled and added to the inherited bag.
 */
package link.bfast.transalliance.ui.notimissionnew

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding2.view.clicks

import commons.addFragment

import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import link.bfast.transalliance.R
import link.bfast.transalliance.ui.BaseDialogFragment
import link.bfast.transalliance.ui.mission.MissionFragment

class NotiMissionNewFragment : BaseDialogFragment() {

    companion object {
        const val ARG_MESSAGE = "ARG_MESSAGE"

        /**
         * Keeping the message in arguments lets a fragment recreated by the system read it back in
         * onCreate.
         */
        fun newInstance(message: String) = NotiMissionNewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MESSAGE, message)
            }
        }
    }

    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing or null value becomes an empty string, so the text view never gets null.
            message = it.getString(ARG_MESSAGE).orEmpty()
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.let {
            // The width is 54% of the screen: a 1080-pixel-wide screen gives 583 pixels, from
            // 583.2 truncated.
            val width = (resources.displayMetrics.widthPixels * 0.54).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            it.setLayout(width, height)
            // A transparent window background leaves only the inflated layout drawn.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog?.let {
            // With both calls, only the two buttons can dismiss the dialog.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_noti_mission_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvMissionNew).text = message

        requireView().findViewById<Button>(R.id.btnVoir).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // With no attached activity nothing is added, but dismiss still runs.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    fragmentManager.addFragment(
                        R.id.lay_top,
                        MissionFragment.newInstance(),
                        MissionFragment::class.simpleName,
                        1)
                }
                dismiss()
            }
            .addTo(bag)

        requireView().findViewById<Button>(R.id.btnQuit).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
            .addTo(bag)
    }
}
