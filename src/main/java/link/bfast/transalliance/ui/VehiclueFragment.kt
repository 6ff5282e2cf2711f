/*
 * Shows one EtatDeLieux record for editing, where the user picks one of three locations (PORTEUR,
 * REMORQUE, TRACTEUR), types a note and saves the record through AppApi.etatApi. newInstance
 * stores the record as a JSON string in the arguments, and onCreate parses it back into etat.
 * onViewCreated then fills the screen from etat and subscribes every button to a throttled click
 * stream held in bag. Location buttons change etat.lieu, while the photos and submit buttons first
 * copy the note into etat and then hand it on. onDestroyView disposes all of these subscriptions.
 */
package link.bfast.transalliance.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.example.nghipn.fargment.ui.dialog.ProgressDialog
import com.jakewharton.rxbinding2.view.clicks

import commons.AppApi
import commons.addFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.swagger.client.JSON
import io.swagger.client.model.EtatDeLieux

import java.util.concurrent.TimeUnit

import link.bfast.transalliance.R
import link.bfast.transalliance.ui.accueil.AccueilFragment

class VehiclueFragment : Fragment() {

    /**
     * The record every handler reads and edits. It stays null when there are no arguments; in that
     * case onViewCreated replaces it with a new record set to PORTEUR.
     */
    var etat : EtatDeLieux? = null

    /**
     * Raw JSON taken from the arguments, kept only to be parsed in onCreate.
     */
    private var data : String? = null

    /**
     * Created in onViewCreated and shown only while a save request is running.
     */
    private var progressDialog: ProgressDialog?= null

    /**
     * Collects every click subscription and every save request so that onDestroyView can dispose
     * them together.
     */
    var bag = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_vehiclue, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getString(KEY_TODO)
             // Gson returns null for a null string, so a missing KEY_TODO value leaves etat null
             // and the screen starts a new record.
             etat = JSON().gson.fromJson(data, EtatDeLieux::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // context!! relies on the fragment being attached, which holds while its view is being
        // created.
        progressDialog = ProgressDialog.newInstance(context!!)

        // For an existing record, the note is restored and the button matching lieu gets the
        // selected look. A lieu that is null or outside the three values matches no branch, since
        // String?.equals is false for null, so every button keeps its default look while lieu
        // itself is left unchanged.
        if(etat != null){

            requireView().findViewById<EditText>(R.id.edtNote).setText(etat?.note)

            if(etat?.lieu.equals("PORTEUR")){
                requireView().findViewById<Button>(R.id.btnPorteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                requireView().findViewById<Button>(R.id.btnPorteur).setTextColor(requireContext().resources.getColor(R.color.orange))
            }

            else if(etat?.lieu.equals("REMORQUE")){
                requireView().findViewById<Button>(R.id.btnRemorque).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                requireView().findViewById<Button>(R.id.btnRemorque).setTextColor(requireContext().resources.getColor(R.color.orange))
            }

            else if(etat?.lieu.equals("TRACTEUR")){
                requireView().findViewById<Button>(R.id.btnTracteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                requireView().findViewById<Button>(R.id.btnTracteur).setTextColor(requireContext().resources.getColor(R.color.orange))
            }

        }else{
            // A new record starts with PORTEUR selected both on screen and in etat.lieu, so the
            // highlighted button and the saved value agree from the start.
            etat = EtatDeLieux()
            requireView().findViewById<Button>(R.id.btnPorteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
            requireView().findViewById<Button>(R.id.btnPorteur).setTextColor(requireContext().resources.getColor(R.color.orange))
            etat?.lieu = "PORTEUR"
        }



        // throttleFirst lets only the first click in each 1000 ms window through. For example,
        // taps at 0 ms and 300 ms cause one back press, and a tap at 1200 ms causes another. The
        // lyRetour and btn_cancel handlers both leave without saving.
        requireView().findViewById<ConstraintLayout>(R.id.lyRetour).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                activity!!.onBackPressed()
            }.addTo(bag)

        requireView().findViewById<Button>(R.id.btn_cancel).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                activity!!.onBackPressed()
            }.addTo(bag)


        requireView().findViewById<ImageView>(R.id.imvphotos).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                if(etat!= null){
                    etat?.note = requireView().findViewById<EditText>(R.id.edtNote).text.toString()
                }

                // The JSON passed to ReserveFragment carries the note typed so far, because it is
                // copied into etat just above. The second argument is this class's simple name,
                // "VehiclueFragment".
                activity!!.supportFragmentManager.addFragment(
                    R.id.lay_top,
                    ReserveFragment.newInstance(JSON().gson.toJson(etat), VehiclueFragment::class.simpleName!!),
                    ReserveFragment::class.simpleName, 1)

            }.addTo(bag)



        requireView().findViewById<Button>(R.id.btn_submit).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                // The typed note is copied in, as for the photos button, so the saved record
                // carries the current text.
                etat?.note = requireView().findViewById<EditText>(R.id.edtNote).text.toString()

                // Each accepted click starts a new request, so the throttle limits this to one
                // request per second. The call runs on the io scheduler and its results arrive on
                // the main thread, because both outcomes touch the UI. The dialog is shown on
                // subscribe and hidden when the request succeeds or fails.
                AppApi.etatApi.etatDeLieuxPatchOrCreate(etat)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progressDialog?.showProgress()}
                    .doOnTerminate { progressDialog?.hideProgress() }
                    .subscribe({
                        // On success the home screen is added to lay_top under this fragment's
                        // class name as its tag.
                        activity!!.supportFragmentManager.addFragment(
                            R.id.lay_top,
                            AccueilFragment(),
                            VehiclueFragment::class.simpleName, 1)


                    }, {
                        // On failure the user sees the error message in a short toast, and the
                        // error is also printed to standard output.
                        Toast.makeText(context!!,"TUNT "+it.message,Toast.LENGTH_SHORT).show()
                        println(it)
                    }).addTo(bag)

            }.addTo(bag)






        // Each location handler sets etat.lieu and gives its own button the red background and
        // orange text. It resets the other two buttons to bgr_button and textColor, so exactly one
        // button looks selected after any click. Because etat is non-null after onViewCreated, the
        // assignment always takes effect.
        requireView().findViewById<Button>(R.id.btnPorteur).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                etat?.lieu = "PORTEUR"
                requireView().findViewById<Button>(R.id.btnPorteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                requireView().findViewById<Button>(R.id.btnPorteur).setTextColor(requireContext().resources.getColor(R.color.orange))

                requireView().findViewById<Button>(R.id.btnRemorque).background =requireContext().resources.getDrawable(R.drawable.bgr_button)
                requireView().findViewById<Button>(R.id.btnRemorque).setTextColor(requireContext().resources.getColor(R.color.textColor))

                requireView().findViewById<Button>(R.id.btnTracteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button)
                requireView().findViewById<Button>(R.id.btnTracteur).setTextColor(requireContext().resources.getColor(R.color.textColor))
            }.addTo(bag)

        requireView().findViewById<Button>(R.id.btnRemorque).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {

                etat?.lieu = "REMORQUE"
                requireView().findViewById<Button>(R.id.btnRemorque).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                requireView().findViewById<Button>(R.id.btnPorteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button)
                requireView().findViewById<Button>(R.id.btnTracteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button)


                requireView().findViewById<Button>(R.id.btnRemorque).setTextColor(requireContext().resources.getColor(R.color.orange))
                requireView().findViewById<Button>(R.id.btnPorteur).setTextColor(requireContext().resources.getColor(R.color.textColor))
                requireView().findViewById<Button>(R.id.btnTracteur).setTextColor(requireContext().resources.getColor(R.color.textColor))

            }.addTo(bag)

        requireView().findViewById<Button>(R.id.btnTracteur).clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                etat?.lieu = "TRACTEUR"


                    requireView().findViewById<Button>(R.id.btnTracteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button_noclick_red)
                    requireView().findViewById<Button>(R.id.btnRemorque).background =requireContext().resources.getDrawable(R.drawable.bgr_button)
                    requireView().findViewById<Button>(R.id.btnPorteur).background =requireContext().resources.getDrawable(R.drawable.bgr_button)


                    requireView().findViewById<Button>(R.id.btnRemorque).setTextColor(requireContext().resources.getColor(R.color.textColor))
                    requireView().findViewById<Button>(R.id.btnPorteur).setTextColor(requireContext().resources.getColor(R.color.textColor))
                    requireView().findViewById<Button>(R.id.btnTracteur).setTextColor(requireContext().resources.getColor(R.color.orange))



            }.addTo(bag)

    }

    /**
     * Disposing a save that is still running skips doOnTerminate, so the dialog is hidden here as
     * well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The view's click handlers and a save still running end with it; onViewCreated makes new
        // ones when the view comes back.
        bag.clear()
        progressDialog?.hideProgress()
    }

    companion object {

        const val KEY_TODO = "KEY_TODO"

        /**
         * param1 must be the Gson JSON of an EtatDeLieux, the same form that is sent to
         * ReserveFragment. It is stored under KEY_TODO and parsed back in onCreate.
         */
        fun newInstance(param1: String): VehiclueFragment {
            return VehiclueFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TODO, param1)
                }
            }
        }
    }
}
