/*
 * Shows a progress dialog that holds one AlertDialog at a time, built from the loading layout, and
 * hides it on request. The getValue operator lets a fragment obtain this same object through
 * property delegation.
 */
package uz.bringo.app.widget.delegation.progress_dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import kotlin.reflect.KProperty

import uz.bringo.app.R

class ProgressDialogDelegate : IProgressDialog {
    private var dialog: AlertDialog? = null

    override fun showDialog(
        context: Context,
        messageId: Int,
        isCancelable: Boolean,
    ) {
        // Inflated without a parent, because the dialog supplies the container.
        val view =
            LayoutInflater.from(context).inflate(R.layout.loading_view, null, false)

        view.findViewById<TextView>(R.id.message).setText(messageId)

        // Only the newest dialog is kept, so showing again first closes the earlier one.
        dialog?.dismiss()
        dialog =
            AlertDialog.Builder(context).setView(view).setCancelable(isCancelable).create().also {
                it.show()
            }
    }

    override fun hideDialog() {
        dialog?.dismiss()
        // Cleared so that a later hide does nothing and the closed dialog is not kept.
        dialog = null
    }

    /**
     * Returns itself for any receiver, so every delegated property shares this single instance.
     */
    operator fun getValue(fragment: Any, property: KProperty<*>): IProgressDialog = this
}
