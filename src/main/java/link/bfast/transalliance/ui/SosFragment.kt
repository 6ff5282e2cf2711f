/*
 * Shows a non-cancellable dialog with a contact's first name, last name and position, and on
 * confirmation starts a video call to that contact's email. The contact is passed through the
 * fragment arguments as a Gson JSON string: newInstance writes it, onCreate parses it, and
 * onViewCreated reads it. Click subscriptions on both buttons are throttled and added to bag.
 */
package link.bfast.transalliance.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.rxkotlin.addTo
import io.swagger.client.JSON
import io.swagger.client.model.Contact
import java.util.concurrent.TimeUnit
import link.bfast.transalliance.R
import link.bfast.transalliance.ui.webviewvisio.VideoCallFragment

class SosFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreate, so any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contact: Contact

    companion object {
        const val KEY_CONTACT = "KEY_CONTACT"

        /**
         * newInstance is the only shown code that fills KEY_CONTACT. A fragment built any other
         * way fails at arguments!! in onCreate.
         */
        fun newInstance(param1: Contact) = SosFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CONTACT, JSON().gson.toJson(param1))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both flags off, back presses and outside taps are ignored, so the dialog closes
        // only through the two buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sos, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.run {
            contact = JSON().gson.fromJson(getString(KEY_CONTACT), Contact::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvFistName).apply {
            text = contact.prenom
        }
        requireView().findViewById<TextView>(R.id.tvLastName).apply {
            text = contact.nom
        }
        requireView().findViewById<TextView>(R.id.tvPosition).apply {
            text = contact.poste
        }
        requireView().findViewById<Button>(R.id.btnConfirm).apply {
            // throttleFirst passes a click and drops any others for 1000 ms. Taps at 0 ms and 400
            // ms start one call, while a tap at 1200 ms would pass again.
            clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    VideoCallFragment.call(activity!!, contact.email)
                    dismiss()
                }, {
                    it.printStackTrace()
                })
                .addTo(bag)
        }
        requireView().findViewById<Button>(R.id.btnCancel).apply {
            clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe({
                    // Goes through dialog!!, unlike the confirm path, which calls dismiss().
                    dialog!!.dismiss()
                }, {
                    it.printStackTrace()
                }).addTo(bag)
        }
    }
}
