package uz.bringo.app.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import uz.bringo.app.utils.dp

/**
 * Both the input limit and the number of drawn slots come from this value.
 */
private const val PIN_LENGTH = 4

/**
 * Entry for the 4-digit sms code: digits only, at most four, each drawn centred over its own
 * underline instead of as one line of text.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attributeSet, defStyleAttr) {

    private val slotSpace = context.dp(8).toFloat()
    private val lineWidth = context.dp(2).toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = lineWidth }

    init {
        // Replaces any filters given in XML, so a maxLength set there has no effect.
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        inputType = InputType.TYPE_CLASS_NUMBER
        // With no cursor and no background, the slots and their underlines are all that is drawn.
        isCursorVisible = false
        background = null
    }

    /**
     * super.onDraw is never called, so the text only ever appears as these per-slot digits.
     */
    override fun onDraw(canvas: Canvas) {
        val code = text?.toString().orEmpty()
        // With an inner width of 200px and 8px gaps, each slot is (200 - 3 × 8) / 4 = 44px wide.
        val slotWidth = (width - paddingLeft - paddingRight - slotSpace * (PIN_LENGTH - 1)) / PIN_LENGTH
        // The underline sits in the space below the text baseline
        val bottom = height - paddingBottom - lineWidth / 2
        paint.color = currentTextColor
        for (i in 0 until PIN_LENGTH) {
            val left = paddingLeft + i * (slotWidth + slotSpace)
            // Filled slots are underlined in the text colour, empty ones in the hint colour
            linePaint.color = if (i < code.length) currentTextColor else currentHintTextColor
            canvas.drawLine(left, bottom, left + slotWidth, bottom, linePaint)
            if (i < code.length) {
                val digit = code[i].toString()
                // Each digit is centred in its slot and sits on the normal text baseline.
                canvas.drawText(
                    digit,
                    left + (slotWidth - paint.measureText(digit)) / 2,
                    baseline.toFloat(),
                    paint
                )
            }
        }
    }

    /**
     * Keeps the cursor after the last digit, so typing always fills the next slot and deleting
     * empties the last one.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // With no text there is no end to move the cursor to, so the selection passes through
        // unchanged.
        val length = text?.length ?: return super.onSelectionChanged(selStart, selEnd)
        if (selStart != length || selEnd != length) {
            // setSelection calls back into this method with both ends at length, and that call
            // reaches super.
            setSelection(length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
