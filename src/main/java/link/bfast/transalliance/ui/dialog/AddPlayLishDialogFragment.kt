/*
 * Dialog that asks for a playlist name. On Add with a non-empty name, it calls addFragment to
 * place AddPlayListFragment in R.id.lay_top with the value passed to newInstance and the typed
 * name, then closes. onCreate reads the stored login JSON into an Account and reads the argument
 * under KEY_TODO, so creating the dialog through newInstance supplies the param1 that the Add path
 * asserts is non-null. Both buttons ignore repeat taps within one second and add their
 * subscriptions to bag.
 */
package link.bfast.transalliance.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding2.view.clicks
import commons.MyPreferences
import commons.addFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.swagger.client.JSON
import io.swagger.client.model.Account
import java.util.concurrent.TimeUnit
import link.bfast.transalliance.R
import link.bfast.transalliance.ui.addplaylist.AddPlayListFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [AddPlayLishDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddPlayLishDialogFragment : DialogFragment() {

    lateinit var account: Account
    var bag = CompositeDisposable()

    private var param1: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parses the login JSON held in MyPreferences into an Account; the non-null assertion
        // needs the fragment to be attached to a context here.
        account = JSON().gson.fromJson(
            MyPreferences(context!!).userLogin,
            Account::class.java
        )
        arguments?.let {
            param1 = it.getString(KEY_TODO)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_play_lish_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnAdd = requireView().findViewById<Button>(R.id.btnAdd)

        btnAdd.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                if (requireView().findViewById<EditText>(R.id.edtNamePl).text.toString().length > 0) {
                    activity!!.supportFragmentManager.addFragment(
                        R.id.lay_top,
                        AddPlayListFragment.newInstance(param1!!, requireView().findViewById<EditText>(R.id.edtNamePl).text.toString()),
                        AddPlayListFragment::class.simpleName,
                        0
                    )
                }
                // Runs whether or not a name was entered, so Add with an empty name simply closes
                // the dialog.
                dialog!!.dismiss()
            }.addTo(bag)


        val btnCancel = requireView().findViewById<Button>(R.id.btnCancel)
        btnCancel.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                dialog!!.dismiss()
            }.addTo(bag)

    }

    companion object {
        /**
         * The key string differs from the constant's name; newInstance writes under it and
         * onCreate reads under it, so both must use the same key.
         */
        const val KEY_TODO = "KEY_CONTACT"

        fun newInstance(todo: String) =
            AddPlayLishDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TODO, todo)
                }
            }
    }

}
