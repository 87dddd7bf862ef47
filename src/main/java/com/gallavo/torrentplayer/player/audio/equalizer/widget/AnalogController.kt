/*
 * Draws a circular knob with a pointer and a label below, and turns touch positions into steps.
 * The angle of each down or move event around the knob's centre is measured clockwise from the 0
 * mark and scaled over 300° to 0..max. setProgress redraws without calling the listener, so only
 * changes made by touch are reported.
 */
package com.gallavo.torrentplayer.player.audio.equalizer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A rotary knob with a label under it: turned by dragging around its centre, it moves in steps
 * from 0 to [max] over a 300° arc and reports each new step.
 */
class AnalogController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnProgressChangedListener {
        fun onProgressChanged(progress: Int)
    }

    /**
     * Setting max neither clamps the current progress nor redraws.
     */
    var max: Int = 19
    var label: String = ""
        set(value) {
            field = value
            invalidate()
        }

    private var progress: Int = 0
    private var listener: OnProgressChangedListener? = null

    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xFF, 0x7A, 0x1A)
        strokeWidth = 6f
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 28f
    }

    fun getProgress(): Int = progress

    fun setProgress(value: Int) {
        // Clamped to the range: 25 with max 19 becomes 19.
        progress = value.coerceIn(0, max)
        invalidate()
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        // The knob's area is the view minus one line of label text at the bottom; the label's
        // baseline sits 4 px above the bottom edge.
        val cy = (height - labelPaint.textSize) / 2f
        val radius = min(width.toFloat(), height - labelPaint.textSize) / 2f - 4f
        // Nothing is drawn when the view is too small to hold a knob.
        if (radius <= 0) return
        canvas.drawCircle(cx, cy, radius, knobPaint)
        // 0 points down-left (-240°), max points down-right (60°), clockwise.
        val angle = Math.toRadians(-240.0 + 300.0 * progress / max)
        canvas.drawLine(cx, cy, cx + (radius * cos(angle)).toFloat(), cy + (radius * sin(angle)).toFloat(), markPaint)
        canvas.drawText(label, cx, height - 4f, labelPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val cx = width / 2f
                val cy = (height - labelPaint.textSize) / 2f
                // Screen y grows downward, so atan2 angles increase clockwise and straight up is
                // -90°.
                var degrees = Math.toDegrees(atan2((event.y - cy).toDouble(), (event.x - cx).toDouble()))
                // Measure clockwise from the 0 mark at -240° (= 120°).
                degrees = (degrees - 120 + 720) % 360
                // Angles between 300° and 360° fall in the gap at the bottom between the two ends
                // and change nothing, but the event is still consumed.
                if (degrees <= 300) {
                    // A touch straight above gives (-90 - 120 + 720) % 360 = 150°, so the step is
                    // round(150 / 300 × 19) = 10; adding 720 keeps the value positive before the
                    // modulo.
                    val step = Math.round(degrees / 300 * max).toInt()
                    if (step != progress) {
                        setProgress(step)
                        listener?.onProgressChanged(progress)
                    }
                }
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
