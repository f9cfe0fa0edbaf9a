/*
 * Turns colour, drawable and string resource ids into values from a View, Fragment or Context.
 * View and Fragment variants hand off to the Context variant, except Fragment.drawable, which
 * calls ContextCompat itself instead of AppCompatResources. Fragment variants use requireContext,
 * which throws IllegalStateException when the fragment is not attached.
 */
package uz.bringo.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun View.colour(res: Int): Int {
    return context.colour(res)
}

fun Fragment.colour(res: Int): Int {
    return requireContext().colour(res)
}

fun Context.colour(res: Int): Int {
    return ContextCompat.getColor(this, res)
}

fun View.drawable(res: Int): Drawable? {
    return context.drawable(res)
}

fun Fragment.drawable(res: Int): Drawable? {
    return ContextCompat.getDrawable(requireContext(), res)
}

/**
 * AppCompatResources can load vector drawables on older platform versions.
 */
fun Context.drawable(res: Int): Drawable? {
    return AppCompatResources.getDrawable(this, res)
}

fun View.string(res: Int): String {
    return context.string(res)
}

fun Fragment.string(res: Int): String {
    return requireContext().string(res)
}

fun Context.string(res: Int): String {
    return resources.getString(res)
}
