// Stand-in for the OtpEditText library (com.broooapps.otpedittext2): the PIN input of the safe-box
// screens. A plain EditText that takes at most `length` digits, hides them, tells its listener
// once they are all entered, and can flag a wrong entry until the next edit.
package com.broooapps.otpedittext2

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class OtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Called with the whole code each time the last box is filled. */
    fun interface OnCompleteListener {
        fun onComplete(value: String)
    }

    /** How many characters make a complete code. */
    var length: Int = DEFAULT_LENGTH
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    /** True from showError until the text is edited again. */
    var isErrorShown: Boolean = false
        private set

    private var completeListener: OnCompleteListener? = null
    private val normalTextColors = textColors

    init {
        // This stub shows the code as plain masked digits in one field, while the OtpEditText
        // library draws each character in its own box.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(length))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                clearError()
                val code = s?.toString() ?: return
                if (code.length == length) {
                    completeListener?.onComplete(code)
                }
            }
        })
    }

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        completeListener = listener
    }

    /** The entered code, or null while fewer than [length] characters are entered. */
    val otpValue: String?
        get() = text?.toString()?.takeIf { it.length == length }

    /** Marks the entry as wrong: the digits turn red until the text changes. */
    fun showError() {
        isErrorShown = true
        setTextColor(ERROR_COLOR)
    }

    private fun clearError() {
        if (!isErrorShown) return
        isErrorShown = false
        setTextColor(normalTextColors)
    }

    companion object {
        const val DEFAULT_LENGTH = 4
        private val ERROR_COLOR = Color.parseColor("#E53935")
    }
}
