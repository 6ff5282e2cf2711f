/*
 * Opens a video call page for one email in a WebView: call adds a new instance to lay_top with the
 * email in its arguments, and onViewCreated appends the encoded email to the video_call_url string
 * and loads it.
 */
package link.bfast.transalliance.ui.webviewvisio

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import commons.addFragment
import link.bfast.transalliance.R

/**
 * Shows the video call with one contact: the page at the video_call_url setting, for its email.
 */
class VideoCallFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // Uri.encode escapes reserved characters, so "+" becomes %2B and "@" becomes %40
            // before the address is appended to the base URL.
            loadUrl(getString(R.string.video_call_url) + Uri.encode(requireArguments().getString(KEY_EMAIL)))
        }
    }

    companion object {
        const val KEY_EMAIL = "KEY_EMAIL"

        /**
         * The fragment is tagged with its simple class name, "VideoCallFragment".
         */
        fun call(activity: FragmentActivity, email: String?) {
            activity.supportFragmentManager.addFragment(
                R.id.lay_top,
                VideoCallFragment().apply {
                    arguments = Bundle().apply { putString(KEY_EMAIL, email) }
                },
                VideoCallFragment::class.simpleName
            )
        }
    }
}
