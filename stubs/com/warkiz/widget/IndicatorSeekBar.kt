// Stand-in for the IndicatorSeekBar library (com.warkiz.widget): a plain platform SeekBar that
// reports the user's drags to an OnSeekChangeListener. Range comes from android:min/android:max.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import kotlin.math.roundToInt

class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    private var seekChangeListener: OnSeekChangeListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            // The IndicatorSeekBar library also reports progress set from code, with fromUser
            // false in its SeekParams; this stub drops it.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the user's changes are reported; values set from code are not.
                if (fromUser) seekChangeListener?.onSeeking(SeekParams(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekChangeListener?.onStartTrackingTouch(this@IndicatorSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekChangeListener?.onStopTrackingTouch(this@IndicatorSeekBar)
            }
        })
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        seekChangeListener = listener
    }

    /** Moves the thumb to [progress], rounded to the nearest step and kept within the range. */
    fun setProgress(progress: Float) {
        setProgress(progress.roundToInt())
    }
}
