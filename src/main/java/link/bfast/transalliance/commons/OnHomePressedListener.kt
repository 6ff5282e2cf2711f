/*
 * Callback pair for short and long presses of the home button.
 */
package link.bfast.transalliance.commons

interface OnHomePressedListener {

    fun onHomePressed()
    fun onHomeLongPressed()
}
