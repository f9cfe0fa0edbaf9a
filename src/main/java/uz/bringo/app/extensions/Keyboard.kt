package uz.bringo.app.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Closes the soft keyboard shown for this view's window.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 puts no conditions on hiding; a detached view has a null token, and then nothing is
    // hidden.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Fragment form taking any view of the screen, e.g. hideKeyboard(root_layout).
 */
fun Fragment.hideKeyboard(view: View) = view.hideKeyboard()
