/*
 * Captures a photo with the camera view, uploads it, and returns a filled-in reservation or
 * inspection record to the screen that opened this one. onCreate decodes the record JSON from the
 * arguments, choosing the type by the caller's simple class name in param2. onViewCreated then
 * loads the logged-in account and the first stored mission from preferences, wires up the
 * thumbnail list, camera and buttons, and fetches any existing photo. A shutter click reaches
 * upload through the camera listener; on success, upload sets accountId, image, tripId and
 * tripInformation on the matching record and adds the caller fragment again. Every Rx subscription
 * goes into bag, which is disposed in onDestroy.
 */
package link.bfast.transalliance.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.example.nghipn.fargment.ui.dialog.ProgressDialog
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.clicks
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash

import commons.AppApi
import commons.MyPreferences
import commons.addFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.swagger.client.JSON
import io.swagger.client.model.Account
import io.swagger.client.model.EtatDeLieux
import io.swagger.client.model.Reseve

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_photo.*

import link.bfast.transalliance.R
import link.bfast.transalliance.commons.OTRecupElement
import link.bfast.transalliance.commons.UploadService
import link.bfast.transalliance.commons.toMissionItem
import link.bfast.transalliance.ui.mission.MissionItem
import link.bfast.transalliance.ui.photo.PhotoAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [ReserveFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReserveFragment : Fragment() {

    /**
     * Holds every subscription made here (button clicks, uploads, the photo query) so that
     * onDestroy can dispose them all at once.
     */
    var bag = CompositeDisposable()

    /**
     * param1 carries the record JSON and param2 the caller's simple name; param2 is compared again
     * in upload to decide which record to fill and which fragment to open.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Only the one matching param2 is decoded in onCreate; onViewCreated replaces any null with an
     * empty instance.
     */
    private var reseve: Reseve? = null
    private var etat: EtatDeLieux? = null

    private var photoAdapter: PhotoAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Both lateinit fields are assigned in onViewCreated before getPhotos runs, and getPhotos and
     * upload read them.
     */
    private lateinit var account: Account
    private lateinit var mission: MissionItem


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_photo, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(KEY_TODO)
            param2 = it.getString(KEY_TODO2)
            // If param2 matches neither class name, both records stay empty and the upload success
            // handler does nothing.
            if (param2 == PreReserveFragment::class.java.simpleName  ) {
                reseve = JSON().gson.fromJson(param1, Reseve::class.java)

                }
            else if (param2 == VehiclueFragment::class.java.simpleName   ) {
                etat = JSON().gson.fromJson(param1, EtatDeLieux::class.java)


            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lvPhotoList.setHasFixedSize(true)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        lvPhotoList.addItemDecoration(dividerItemDecoration)
        // Thumbnails scroll horizontally.
        lvPhotoList.layoutManager = LinearLayoutManager(activity?.applicationContext, LinearLayoutManager.HORIZONTAL, false)
        progressDialog = ProgressDialog.newInstance(requireContext())
        // Tapping a thumbnail covers the camera with the preview layer and loads the base URL
        // joined to the item path, so a path of a.png loads the base URL followed by /a.png.
        photoAdapter = PhotoAdapter(PHOTO_BASE_URL) { path, position ->
            layImage.visibility = View.VISIBLE
            laycamera_root.visibility = View.INVISIBLE
            Glide.with(requireContext())
                .asBitmap()
                .load("$PHOTO_BASE_URL/$path")
                .apply(RequestOptions().transforms(FitCenter()))
                .into(imvPreview)
        }
        lvPhotoList.adapter = photoAdapter
        account = JSON().gson.fromJson(MyPreferences(requireContext()).userLogin, Account::class.java)
        // Ensures the record is non-null, so the safe calls in upload actually write the fields.
        if (reseve==null) reseve = Reseve()
        if (etat==null) etat = EtatDeLieux()
        val type = object : TypeToken<ArrayList<OTRecupElement>>() {}.type
        // The stored mission list needs at least one entry, because index 0 throws on an empty
        // list. Only the first entry is used.
        val listOTRecup: ArrayList<OTRecupElement> = JSON().gson.fromJson(MyPreferences(requireContext()).mission, type)
        mission = listOTRecup[0].toMissionItem()
        // Must run after account and mission are set, because the query reads both.
        getPhotos()

        // With throttleFirst, the first click passes and further clicks within 1000 ms are
        // dropped. The same applies to the other buttons.
        imvRetour.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Hides the preview and brings the camera back.
                layImage.visibility = View.GONE
                laycamera_root.visibility = View.VISIBLE


            }
            .addTo(bag)

        // Ties the camera to the view lifecycle, so it opens and closes with the view.
        camera.setLifecycleOwner(viewLifecycleOwner)
        camera.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // A Picture was taken!
                Log.d("Dev_PictureResult", result.toString())
                upload(result.data)
            }
        })


        imvTakePhoto.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The tutorial overlay is hidden on the first capture.
                if (lyTutorial.visibility == View.VISIBLE) {
                    lyTutorial.visibility = View.GONE
                }
                camera.takePicture()

            }
            .addTo(bag)

        imvFlash.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Switches only between ON and OFF; any other flash mode is left unchanged.
                if (camera.flash == Flash.ON) {
                    camera.flash = Flash.OFF
                } else if (camera.flash == Flash.OFF) {
                    camera.flash = Flash.ON
                }
            }
            .addTo(bag)
        imvFacing.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                if (camera.facing == Facing.FRONT) {
                    camera.facing = Facing.BACK
                } else if (camera.facing == Facing.BACK) {
                    camera.facing = Facing.FRONT
                }
            }
            .addTo(bag)

    }
    /**
     * Writes the picture bytes to app storage, uploads the file to PHOTO_BUCKET, and passes the
     * returned path into the record chosen by param2.
     */
    fun upload(data: ByteArray) {
        val timeNow = Date(System.currentTimeMillis())
        // The file name is the current time in milliseconds plus .png; for example, 1234567890 ms
        // gives 1234567890.png.
        val file =
            File(context?.filesDir.toString(),timeNow.time.toString()+".png")
        file.createNewFile()
        file.writeBytes(data)
        // The upload runs on the io scheduler and its results arrive on the main thread. The
        // progress dialog appears on subscribe and hides on success or error.
        UploadService
            .upload(context, Uri.fromFile(file), PHOTO_BUCKET)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progressDialog?.showProgress()
            }
            .doOnTerminate { progressDialog?.hideProgress() }
            .subscribe(
                {path ->
                    if (param2 == PreReserveFragment::class.java.simpleName ) {
                        // The record gets the current account, the uploaded path, and the trip id
                        // and metadata of the first mission, with the trip id converted to Double.
                        reseve?.accountId =  account.id
                        reseve?.image = path
                        reseve?.tripId = mission.tripId.toDouble()
                        reseve?.tripInformation = mission.metaData
                        requireActivity().supportFragmentManager
                            .addFragment(
                                R.id.lay_top,
                                PreReserveFragment.newInstance(JSON().gson.toJson(reseve), ReserveFragment::class.java.simpleName),
                                PreReserveFragment::class.java.simpleName,
                                1
                            )
                    } else if (param2 == VehiclueFragment::class.java.simpleName ) {
                        etat?.accountId =  account.id
                       etat?.image = path
                        etat?.tripId = mission.tripId.toDouble()
                        etat?.tripInformation = mission.metaData
                        requireActivity().supportFragmentManager
                            .addFragment(
                                R.id.lay_top,
                                VehiclueFragment.newInstance(JSON().gson.toJson(etat)),
                                VehiclueFragment::class.java.simpleName,
                                1
                            )

                    }
                },
                {
                    // A failed upload only shows a toast and prints the error; the record is left
                    // as it was.
                    Toast.makeText(requireContext(), "TUNT " + it.message, Toast.LENGTH_SHORT).show()
                    println(": $it")
                })
            .addTo(bag)
    }
    private fun getPhotos() {
        // Builds a filter from the account id, truncated to Int, and the trip id; for example,
        // account 12.0 and trip 34 give {"where": {"conducteurId": 12, "tripId": 34}}.
        val query= "{\"where\": {\"conducteurId\": ${account.id.toInt()}, \"tripId\": ${mission.tripId}}}"
        AppApi.reseveApi.reseveFind(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Only the first result's image is shown, and an empty result clears the list.
                    val photos = if (it.isEmpty()) emptyList<String>() else listOf(it.first().image)
                    (lvPhotoList.adapter as PhotoAdapter).setItems(photos)
                },
                {
                    println(it)
                })
            .addTo(bag)

    }
    override fun onDestroy() {
        super.onDestroy()
        // A disposed CompositeDisposable disposes anything added to it later, so the bag cannot be
        // reused after this.
        bag.dispose()
    }

    companion object {
        /**
         * These argument keys are written by newInstance and read in onCreate.
         */
        const val KEY_TODO = "KEY_TODO"
        const val KEY_TODO2 = "KEY_TODO2"
        const val PHOTO_BASE_URL = "https://api.staging-hub.example/api/Containers/reseves/download"
        /**
         * The bucket name passed to UploadService.upload.
         */
        const val PHOTO_BUCKET = "reseves"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 JSON of the Reseve or EtatDeLieux being edited.
         * @param param2 Simple name of the calling fragment.
         * @return A new instance of fragment ReserveFragment.
         */
        fun newInstance(param1: String, param2: String) =
            ReserveFragment().apply {
                // Arguments survive fragment recreation and are read back in onCreate.
                arguments = Bundle().apply {
                    putString(KEY_TODO, param1)
                    putString(KEY_TODO2, param2)

                }
            }
    }
}
