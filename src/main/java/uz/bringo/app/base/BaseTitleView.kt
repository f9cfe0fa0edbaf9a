package uz.bringo.app.base

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title text: the same as BaseTextView but bold, keeping the font family set in XML.
 */
open class BaseTitleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    init {
        // Passing a style with the current typeface keeps its family and only switches it to bold.
        setTypeface(typeface, Typeface.BOLD)
    }
}
