/*
 * Lets callers show and hide a progress dialog through an implementer.
 */
package link.bfast.transalliance.commons

interface ProgressProvider {

    fun showProgressDialog()
    fun hideProgressDialog()
}
