/*
 * Short names for MATCH_PARENT and WRAP_CONTENT, and shared LayoutParams instances built from
 * them.
 */
package uz.bringo.app.utils

import android.view.ViewGroup

const val wrap = ViewGroup.LayoutParams.WRAP_CONTENT

const val full = ViewGroup.LayoutParams.MATCH_PARENT

val wrapScreen = ViewGroup.LayoutParams(wrap, wrap)

val fullWith = ViewGroup.LayoutParams(full, wrap)

val fullHeight = ViewGroup.LayoutParams(wrap, full)

val fullScreen = ViewGroup.LayoutParams(full, full)
