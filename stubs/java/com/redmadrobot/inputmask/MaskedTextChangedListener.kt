// Stand-in for the redmadrobot input-mask library: formats what is typed into an EditText by a
// mask like "[00] [000]-[00]-[00]" ([..] holds digit slots, the characters outside are inserted
// between them). Kotlin rather than Java, as the callers name installOn's arguments.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy

class MaskedTextChangedListener(
    private val primaryFormat: String,
    private val affineFormats: List<String>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy
) : TextWatcher {

    private var formatting = false

    /** The primary format with its digit slots shown as '0' ("00 000-00-00"). */
    fun placeholder(): String {
        val out = StringBuilder()
        var inGroup = false
        for (c in primaryFormat) {
            when {
                c == '[' -> inGroup = true
                c == ']' -> inGroup = false
                else -> out.append(if (inGroup) '0' else c)
            }
        }
        return out.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    // The text is reformatted once each change is in; the caret goes to the end
    override fun afterTextChanged(edit: Editable) {
        if (formatting) return
        val text = edit.toString()
        // The primary format is kept unless an affine one fits better
        val format = affineFormats.fold(primaryFormat) { best, candidate ->
            if (affinity(candidate, text) > affinity(best, text)) candidate else best
        }
        val formatted = format(format, text)
        if (formatted == text) return
        formatting = true
        edit.replace(0, edit.length, formatted)
        // The caret always goes to the end here. The library places it where the edit was made.
        Selection.setSelection(edit, edit.length)
        formatting = false
    }

    private fun affinity(format: String, text: String) =
        affinityCalculationStrategy.calculateAffinity(format, text)

    /**
     * Digits fill the slots in order and other typed characters are dropped, except a typed
     * character equal to the format's next fixed one. Fixed characters are inserted only before a
     * following digit, so deleting the last digit also drops the separator before it.
     */
    private fun format(format: String, text: String): String {
        val out = StringBuilder()
        val fixed = StringBuilder()
        var i = 0
        var inGroup = false
        for (c in format) {
            when {
                c == '[' -> inGroup = true
                c == ']' -> inGroup = false
                !inGroup -> if (i < text.length && text[i] == c) {
                    out.append(fixed).append(c)
                    fixed.setLength(0)
                    i++
                } else fixed.append(c)
                else -> {
                    // Every bracketed character is a digit slot here. The library also has letter
                    // and optional slots.
                    while (i < text.length && !text[i].isDigit()) i++
                    if (i == text.length) break
                    out.append(fixed).append(text[i])
                    fixed.setLength(0)
                    i++
                }
            }
        }
        return out.toString()
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String>,
            affinityCalculationStrategy: AffinityCalculationStrategy
        ): MaskedTextChangedListener {
            val listener = MaskedTextChangedListener(primaryFormat, affineFormats, affinityCalculationStrategy)
            editText.addTextChangedListener(listener)
            return listener
        }
    }
}
