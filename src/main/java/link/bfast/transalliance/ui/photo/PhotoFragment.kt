package link.bfast.transalliance.ui.photo

import androidx.fragment.app.Fragment

/**
 * The photo screen; PreReserveFragment reads a record as a Photo when its caller is named so.
 */
class PhotoFragment : Fragment()
