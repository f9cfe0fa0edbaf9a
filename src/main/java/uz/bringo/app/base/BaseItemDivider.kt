/*
 * getItemOffsets reserves a strip below each row and onDraw paints one rectangle into that same
 * strip, so both use the same position test and the same height.
 */
package uz.bringo.app.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.bringo.app.utils.dp

/**
 * A 1dp light grey line under every row but the last.
 */
class BaseItemDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val height = context.dp(1)
    private val paint = Paint().apply { color = 0xFFE0E0E0.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION covers a view being removed or not yet bound, which gets neither offset nor
        // line.
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get the 1dp bottom offset and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, height)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Adding translationY keeps the line under its row while the row is moved by an
            // animation.
            val top = child.bottom + child.translationY
            c.drawRect(
                parent.paddingLeft.toFloat(),
                top,
                (parent.width - parent.paddingRight).toFloat(),
                top + height,
                paint
            )
        }
    }
}
