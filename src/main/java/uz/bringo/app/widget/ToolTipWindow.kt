package uz.bringo.app.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import uz.bringo.app.R

/**
 * Hint that the device is far from the saved delivery address, shown under the anchor; a tap on
 * the hint or outside it closes it.
 */
class ToolTipWindow(context: Context) {

    /**
     * Inflated without a parent; the window's WRAP_CONTENT gives it its size.
     */
    private val content: View = LayoutInflater.from(context).inflate(R.layout.view_tooltip, null, false)

    /**
     * Not focusable, so the screen behind it keeps the keyboard and key events.
     */
    private val window = PopupWindow(
        content,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        false
    ).apply {
        isOutsideTouchable = true
    }

    init {
        content.setOnClickListener { window.dismiss() }
    }

    fun showToolTip(anchor: View) {
        window.showAsDropDown(anchor)
    }
}
