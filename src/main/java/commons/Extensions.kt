package commons

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Add (or replace, when mode is 1) a fragment; it goes to the backstack when a tag is given
 */
fun FragmentManager.addFragment(
    id: Int,
    t: Fragment,
    tag: String? = null,
    mode: Int = 0
) {

    // mode 1 replaces whatever is in the container; any other value adds on top of it.
    val transaction = beginTransaction()
    if (mode == 1)
        transaction.replace(id, t, tag)
    else
        transaction.add(id, t, tag)


    // With a null tag nothing is pushed, so Back will not undo this transaction.
    if (tag != null)
        transaction.addToBackStack(t.tag)
    transaction.commit()

}


/**
 * Pop the backstack back to the entry with the given tag
 */
fun FragmentManager.backtoN(
    tag: String?
): Unit {
    // Flag 0 pops down to the entry with this name and keeps it; a null tag pops only the top
    // entry.
    popBackStack(tag, 0)
}


fun Double.asStringWithoutDecimalPart(): String {
    // This rounds to a whole number, e.g. 1234.56 becomes "1235".
    return String.format("%.0f", this)

}

fun Fragment.hideKeyboard() {
    view?.run { activity?.hideKeyboard(this) }
}

fun Activity.hideKeyboard() {
    // When nothing has focus, a new View is created here to supply a window token.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
