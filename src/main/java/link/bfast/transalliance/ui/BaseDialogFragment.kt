package link.bfast.transalliance.ui

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog whose subscriptions, added to bag, are disposed with it.
 */
open class BaseDialogFragment : DialogFragment() {

    val bag = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
    }
}
