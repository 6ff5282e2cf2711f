/*
 * Displays the logged-in account's trips as a list and passes a chosen trip to the host activity.
 * When the view is created, it reads the stored account, sets up the RecyclerView with a
 * MissionAdapter and wires the back row. It then loads trips through getGps, which fills the
 * adapter on the main thread. A tap on a row's go button calls setMission, which goes back and
 * asks a MainActivity host to open that mission. Subscriptions share one bag, which is cleared in
 * onDestroyView.
 */
package link.bfast.transalliance.ui.mission

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.nghipn.fargment.ui.dialog.ProgressDialog
import com.jakewharton.rxbinding2.view.clicks

import commons.AppApi
import commons.MyPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.swagger.client.JSON
import io.swagger.client.model.Account

import java.util.concurrent.TimeUnit

import link.bfast.transalliance.R
import link.bfast.transalliance.commons.ChangeMission
import link.bfast.transalliance.commons.toMissionItem
import link.bfast.transalliance.ui.main.MainActivity

class MissionFragment : Fragment() {
    companion object {
        fun newInstance(): MissionFragment {
            return MissionFragment()
        }

        const val KEY_TODO = "KEY_TODO"
    }

    val bag = CompositeDisposable()

    var missionAdapter: MissionAdapter? = null
    private var progressDialog: ProgressDialog? = null
    private var changeMission: ChangeMission? = null
    private lateinit var account: Account



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mission, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // changeMission stays null when the host activity does not implement ChangeMission.
        if (activity is ChangeMission) {
            changeMission = activity as ChangeMission
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.lvMission).setHasFixedSize(true)
        val itemDecor = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.lvMission).addItemDecoration(itemDecor)
        val layoutManager = LinearLayoutManager(activity?.applicationContext)
        requireView().findViewById<RecyclerView>(R.id.lvMission).layoutManager = layoutManager
        // The account is parsed from the login JSON kept in preferences; it must be set before
        // getGps and setMission read it, since the field is lateinit.
        account = JSON().gson.fromJson(MyPreferences(requireContext()).userLogin, Account::class.java)
        progressDialog = ProgressDialog.newInstance(requireContext())
        // throttleFirst passes the first tap and drops further taps for the next 1000 ms, so a
        // quick double tap goes back only once.
        requireView().findViewById<ConstraintLayout>(R.id.lyRetour).clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            requireActivity().onBackPressed()
        }.addTo(bag)

        // The adapter starts with the list held at this moment and keeps that list until getGps
        // calls setItems; the reassignment below does not reach the adapter.
        missionAdapter = MissionAdapter(requireContext(), R.layout.item_mission, listMissions, object : MissionAdapter.OnViewClickListener{
            override fun onGoClick(note: MissionItem, position: Int) {
                setMission(note)
            }
        })
        listMissions = ArrayList()

        requireView().findViewById<RecyclerView>(R.id.lvMission).adapter = missionAdapter

        getGps()
    }


    var listMissions = emptyList<MissionItem>()
    fun getGps(){
        val id = account.societe.parameters?.find { it.name == "ACCESS_TOKEN" }
        // Results are observed on the main thread because the success handler updates the
        // RecyclerView. The progress dialog shows on subscribe and hides on success or error, but
        // not when the bag is disposed; onDestroyView hides it then.
        AppApi.transallianceExtenedApi.getTrips(account.serialNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progressDialog?.showProgress() }
            .doOnTerminate { progressDialog?.hideProgress() }
            .subscribe({
                // Each trip from the response is converted with toMissionItem, keeping the
                // server's order.
                listMissions = it.map { it.toMissionItem() }
                // The adapter is fetched from the RecyclerView and cast, and the new list is
                // handed to it, which redraws every row.
                requireView().findViewById<RecyclerView>(R.id.lvMission).adapter!!.let {
                    (it as MissionAdapter).setItems(listMissions)
                }
            }, {
                // The error is shown as a short toast that joins the fixed prefix with the
                // exception message and is also printed to standard output.
                Toast.makeText(requireContext(), "TUNT " + it.message, Toast.LENGTH_SHORT).show()
                println(it)
            }).addTo(bag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The trip request and the click handler belong to this view; onViewCreated makes new ones.
        bag.clear()
        progressDialog?.hideProgress()
    }

    fun setMission(mission: MissionItem){
        // Back detaches this fragment, so the activity is kept before it.
        val host = requireActivity()
        host.onBackPressed()
        // find yields null when no parameter has that name, and then null is passed as the app id;
        // openMission is only called when the host is a MainActivity.
        account.societe.parameters?.find { it.name == "TRANSLALLIANCE_APP_ID" }.let {
            (host as? MainActivity)?.openMission(it?.value, "PLUG2", mission.id)
        }
    }
}
