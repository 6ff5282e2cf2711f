/*
 * Shows a note form for either a reservation or a photo, picked by the caller's class name passed
 * in the arguments. onCreate decodes the JSON argument into a Reseve or a Photo with the swagger
 * Gson, and onViewCreated fills the note and title, then wires throttled click streams for back,
 * cancel, the photo icon and submit. The photo icon hands the reservation, with its current note,
 * to ReserveFragment as JSON. Submit sends the object to the API off the main thread and adds
 * AccueilFragment on success. All subscriptions share the bag, which onDestroyView clears.
 */
package link.bfast.transalliance.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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
import io.swagger.client.model.Photo
import io.swagger.client.model.Reseve

import java.util.concurrent.TimeUnit

import link.bfast.transalliance.R
import link.bfast.transalliance.ui.accueil.AccueilFragment
import link.bfast.transalliance.ui.photo.PhotoFragment

class PreReserveFragment : Fragment() {
    /**
     * Raw JSON from KEY_TODO, decoded only in onCreate.
     */
    private var data: String? = null
    /**
     * Simple class name of the opening screen, compared with PhotoFragment's simple name in
     * onCreate, onViewCreated and on submit; any other value, null included, takes the reservation
     * path.
     */
    private var from: String? = null

    /**
     * Null if the fragment was opened from PhotoFragment, or if the JSON argument was null, since
     * Gson returns null for a null string.
     */
    var reserve: Reseve? = null
    var photo: Photo? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Holds the click subscriptions and the nested API calls they start; clear() rather than
     * dispose() keeps it usable when the view is created again.
     */
    var bag: CompositeDisposable = CompositeDisposable()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pre_reserve, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            data = it.getString(KEY_TODO)
            from = it.getString(KEY_TODO2)


            // On the photo path only photo is decoded, and reserve stays null until onViewCreated.
            if (from == PhotoFragment::class.simpleName) {
                val gson = JSON().gson

                photo = gson.fromJson(data, Photo::class.java)

            } else {
                val gson = JSON().gson

                reserve = gson.fromJson(data, Reseve::class.java)

            }


        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new dialog is made for each view.
        progressDialog = ProgressDialog.newInstance(context!!)

        // An existing reservation prefills the note; otherwise an empty Reseve is created, so the
        // photo-icon and submit handlers have an object to write the note into.
        if (reserve != null) {
            requireView().findViewById<EditText>(R.id.edtNote).setText(reserve?.note)
        } else {
            reserve = Reseve()
        }

        if (from == PhotoFragment::class.simpleName) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "Photo"
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                    resources.getString(R.string.reserve)
        }


        // throttleFirst passes the first click and drops any others for 1000 ms, so a double tap
        // gives one back press, one navigation or one save.
        requireView().findViewById<ConstraintLayout>(R.id.lyRetour).clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {

                    activity!!.onBackPressed()
                }.addTo(bag)

        requireView().findViewById<Button>(R.id.btn_cancel).clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    activity!!.onBackPressed()

                }.addTo(bag)

        requireView().findViewById<ImageView>(R.id.imvphotos).clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    // The note is copied in before serializing, so ReserveFragment receives the
                    // text as typed.
                    reserve?.apply {
                        note =
                                requireView().findViewById<EditText>(R.id.edtNote).text.toString()
                    }


                    // Pairs the reservation JSON with this class's simple name, the same
                    // two-string argument shape that newInstance below uses.
                    activity!!.supportFragmentManager.addFragment(
                            R.id.lay_top, ReserveFragment.newInstance(
                            JSON().gson.toJson(reserve),
                            PreReserveFragment::class.simpleName!!
                    ), ReserveFragment::class.simpleName, 1
                    )

                }.addTo(bag)


        // Submit saves either the photo or the reservation, depending on the caller
        requireView().findViewById<Button>(R.id.btn_submit).clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {

                    // The photo is sent as decoded in onCreate; the note field is not read on this
                    // path.
                    if (from== PhotoFragment::class.simpleName){
                        // subscribeOn(io) keeps the network call off the main thread, and
                        // observeOn(mainThread) lets the callbacks touch views. The dialog shows
                        // on subscribe and hides on either success or error.
                        AppApi.photoApi.photoPatchOrCreate(
                                photo
                        )
                                .subscribeOn(
                                        Schedulers.io()
                                )
                                .observeOn(
                                        AndroidSchedulers.mainThread()
                                )
                                .doOnSubscribe { progressDialog?.showProgress() }
                                .doOnTerminate { progressDialog?.hideProgress() }
                                .subscribe({
                                    // On success AccueilFragment is added, tagged with
                                    // ReserveFragment's simple name.
                                    activity!!.supportFragmentManager.addFragment(
                                            R.id.lay_top, AccueilFragment(), ReserveFragment::class.simpleName, 1
                                    )

                                }, {
                                    // Errors only show the message in a short toast and print to
                                    // stdout; nothing is retried.
                                    Toast.makeText(
                                            context!!,
                                            "TUNT " + it.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                    println(it)
                                }).addTo(bag)
                    }else{
                        // The typed note is copied in, as for the photo icon, so the saved
                        // reservation carries the current text.
                        reserve?.apply {
                            note =
                                    requireView().findViewById<EditText>(R.id.edtNote).text.toString()
                        }

                        // Same request flow as the photo branch, with the same dialog, success
                        // navigation and error toast.
                        AppApi.reseveApi.resevePatchOrCreate(
                                reserve
                        )
                                .subscribeOn(
                                        Schedulers.io()
                                )
                                .observeOn(
                                        AndroidSchedulers.mainThread()
                                )
                                .doOnSubscribe { progressDialog?.showProgress() }
                                .doOnTerminate { progressDialog?.hideProgress() }
                                .subscribe({
                                    activity!!.supportFragmentManager.addFragment(
                                            R.id.lay_top, AccueilFragment(), ReserveFragment::class.simpleName, 1
                                    )

                                }, {
                                    Toast.makeText(
                                            context!!,
                                            "TUNT " + it.message,
                                            Toast.LENGTH_SHORT
                                    ).show()
                                    println(it)
                                }).addTo(bag)

                    }


                }.addTo(bag)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's click handlers and a save still running end with it; onViewCreated makes new
        // ones when the view comes back.
        bag.clear()
        // Clearing the bag disposes a running save, and doOnTerminate does not fire on dispose, so
        // the dialog is hidden here directly.
        progressDialog?.hideProgress()
    }

    companion object {

        const val KEY_TODO = "KEY_TODO"
        const val KEY_TODO2 = "KEY_TODO2"

        /**
         * param1 is the JSON of a Reseve or Photo, and param2 is the opening class's simple name;
         * onCreate reads them back under the same keys.
         */
        fun newInstance(param1: String, param2: String) =
                PreReserveFragment().apply {
                    arguments = Bundle().apply {
                        putString(KEY_TODO, param1)
                        putString(KEY_TODO2, param2)
                    }
                }
    }
}
