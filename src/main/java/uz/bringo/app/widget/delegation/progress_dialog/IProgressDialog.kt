/*
 * Contract for showing a progress dialog with a string resource message, then hiding it.
 */
package uz.bringo.app.widget.delegation.progress_dialog

import android.content.Context

import uz.bringo.app.R

interface IProgressDialog {
    fun showDialog(
        context: Context,
        messageId: Int = R.string.loading,
        isCancelable: Boolean = false
    )

    fun hideDialog()
}
