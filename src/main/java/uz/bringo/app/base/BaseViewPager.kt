/*
 * A plain ViewPager subclass whose JvmOverloads constructor lets it be inflated from XML layouts.
 */
package uz.bringo.app.base

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

open class BaseViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewPager(context, attributeSet)
