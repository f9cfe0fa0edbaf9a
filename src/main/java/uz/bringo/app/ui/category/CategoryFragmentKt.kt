@file:JvmName("CategoryFragmentKt")

package uz.bringo.app.ui.category

/**
 * Bundle key shared by newInstance and onCreate; both sides have to use the same key for the
 * category to arrive.
 */
const val CATEGORY = "category"
