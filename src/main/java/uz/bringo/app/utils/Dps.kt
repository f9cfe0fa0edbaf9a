/*
 * Converts dp and sp to pixels through the display metrics; the View, Context and Fragment
 * versions all delegate to Resources.dp.
 */
package uz.bringo.app.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment

/*
 * Ex. dp(value)
 * */

fun View.dp(value: Int): Int = resources.dp(value)

fun Context.dp(value: Int): Int = resources.dp(value)

fun Fragment.dp(value: Int): Int = resources.dp(value)

/**
 * toInt truncates: at density 1.5, 3 dp gives 4.5 and returns 4.
 */
fun Resources.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics).toInt()

fun Context.sp(value: Number): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        value.toFloat(),
        resources.displayMetrics
    )
