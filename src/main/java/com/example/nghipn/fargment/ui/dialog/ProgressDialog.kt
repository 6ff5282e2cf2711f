/*
 * Shows an AlertDialog with a transparent background whose content is the dialog_progress layout,
 * created through newInstance. Callers toggle it with showProgress and hideProgress, which check
 * isShowing first, so repeated calls neither show it twice nor dismiss a dialog that is not up.
 */
package com.example.nghipn.fargment.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import link.bfast.transalliance.R

class ProgressDialog(
    context: Context,
    cancelable: Boolean,
    onCancelListener: DialogInterface.OnCancelListener?
) : AlertDialog(context, cancelable, onCancelListener) {

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_progress, null
        )
        // The view is set before super.onCreate because AlertDialog builds its content during its
        // own onCreate, so a view set afterwards would not appear.
        setView(view)
        super.onCreate(savedInstanceState)
    }

    fun showProgress() {
        if (!this.isShowing) this.show()
    }

    fun hideProgress() {
        if (this.isShowing) this.dismiss()
    }

    companion object {
        fun newInstance(
            context: Context,
            cancelable: Boolean = false,
            onCancelListener: DialogInterface.OnCancelListener? = null
        ): ProgressDialog {
            // The defaults make the dialog non-cancelable with no cancel callback, so only
            // hideProgress closes it.
            return ProgressDialog(context, cancelable, onCancelListener)
        }
    }
}
