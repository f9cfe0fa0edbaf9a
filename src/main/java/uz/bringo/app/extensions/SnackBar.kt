package uz.bringo.app.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short Snackbar anchored on this view; Snackbar looks up the nearest CoordinatorLayout or
 * content frame from it.
 */
fun View.showSnackBar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * The string resource is resolved through this view's resources.
 */
fun View.showSnackBar(@StringRes message: Int) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * Fragment forms taking the view to anchor on, e.g. showSnackBar(root_layout, R.string.user_offline).
 */
fun Fragment.showSnackBar(view: View, message: String) = view.showSnackBar(message)

/**
 * The fragment itself is not used; only the given view decides where the Snackbar appears.
 */
fun Fragment.showSnackBar(view: View, @StringRes message: Int) = view.showSnackBar(message)
