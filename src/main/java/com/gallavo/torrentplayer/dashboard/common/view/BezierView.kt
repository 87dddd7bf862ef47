/*
 * Draws a filled band whose top edge runs flat at controlOffset and bends into a cubic Bezier bump
 * centred on bezierX, filling down to the bottom of the view. Three 11-point arrays hold the
 * outline. targetPoints describe the bump and are rebuilt from the current sizes, startPoints
 * (built in onMeasure) describe a flat edge, and wavePoints are what onDraw traces while progress
 * is non-zero. Setting progress interpolates the y of wavePoints 2 to 6 between the two shapes, so
 * the bump flattens as progress goes from 0 to 1 and returns as it goes from 1 to 2. Each frame
 * traces the same outline twice, first with the glow paint and then with the stroke paint.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import dashboard.bindings.dpToPx

class BezierView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    /**
     * The ?. covers the paints being null; initPaths reassigns the value once they exist.
     */
    var color = 0
        set(value) {
            field = value
            strokePaint?.color = value
            invalidate()
        }

    /**
     * Sets a glow radius of dpToPx(2); because initPaths runs this setter after creating
     * glowPaint, this radius replaces the dpToPx(4) set there.
     */
    var shadowColor = 0
        set(value) {
            field = value
            glowPaint?.setShadowLayer(context.dpToPx(2), 0f, 0f, value)
            invalidate()
        }

    /**
     * Only triggers a redraw: wavePoints x positions follow a new bezierX on the next progress
     * change, while targetPoints pick it up in updateTargetPoints.
     */
    var bezierX: Float = 0.0f
        set(value) {
            if (value == field) {
                return
            }
            field = value
            invalidate()
        }
    var progress = 0f
        set(value) {
            if (value == field) {
                return
            }
            // Stored before the points move because lerp reads progress to find its fraction.
            field = value
            // Every progress change re-centres the bump's x positions on bezierX using waveSpan;
            // only points 2 to 6 get new y values below.
            wavePoints[1].x = bezierX - (waveSpan/2)
            wavePoints[2].x = bezierX - (waveSpan/4)
            wavePoints[3].x = bezierX - (waveSpan/4)
            wavePoints[4].x = bezierX
            wavePoints[5].x = bezierX + (waveSpan/4)
            wavePoints[6].x = bezierX + (waveSpan/4)
            wavePoints[7].x = bezierX + (waveSpan/2)
            for (i in 2..6) {
                // animating y position depending on whether it's toggle up or down
                if (field <= 1.0) {
                    // Up to 1 the bump flattens: with a target y of 200 and a start y of 100,
                    // progress 0.5 puts point 4 at 200 + (100 - 200) * 0.5 = 150.
                    wavePoints[i].y =
                        lerp(targetPoints[i].y, startPoints[i].y)
                } else {
                    // Above 1 it goes the other way with t = progress - 1: at 1.25 point 4 is at
                    // 100 + (200 - 100) * 0.25 = 125.
                    wavePoints[i].y =
                        lerp(startPoints[i].y, targetPoints[i].y)
                }
            }
            // Only an exact 2.0 wraps progress back to 0, so onDraw then draws the target shape
            // directly.
            if (field==2.0f) {
                field=0f
            }
            invalidate()
        }

    private var strokePaint: Paint? = null
    private var glowPaint: Paint? = null
    private lateinit var strokePath: Path
    private lateinit var shadowPath: Path
    private lateinit var startPoints: Array<PointF>
    private lateinit var targetPoints: Array<PointF>
    private lateinit var wavePoints: Array<PointF>
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var waveWidth = 0f
    private var baseY = 0f
    private var waveSpan = 0f
    private var topOffset = 0f
    /**
     * Distance of the flat edge below topOffset or baseY; it is also subtracted from viewHeight
     * for the bump depth.
     */
    private val controlOffset = context.dpToPx(35)

    /**
     * Divisor for the bump's y: with viewHeight 600 and controlOffset 100, 2.5 gives (600 - 100) /
     * 2.5 = 200, while 0 makes that y infinite.
     */
    var waveHeight: Float = 2.5f
        set(value) {
            if (value == field) {
                return
            }
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initPaths()
    }

    private fun lerp(f: Float, f1: Float): Float {
        // progress above 1 is reduced to its fractional part; near the end the target points are refreshed
        val t = if (progress > 1.0f) progress - 1 else progress
        // While t is in the last tenth, the targets are rebuilt from the current bezierX for each
        // point interpolated.
        if (t in 0.9f..1.0f) {
            updateTargetPoints()
        }
        return f + (f1 - f) * t
    }

    /**
     * Points 0, 1, 7 and 8 sit on the flat edge, 3 to 5 at the bump depth, and 9 and 10 are the
     * bottom corners; elements are replaced with new PointF objects, not mutated.
     */
    private fun updateTargetPoints(){
        targetPoints[0] = PointF(0f, topOffset + controlOffset)
        targetPoints[1] = PointF(bezierX - (waveSpan / 2), topOffset + controlOffset)
        targetPoints[2] = PointF(bezierX - (waveSpan / 4), topOffset + controlOffset)
        targetPoints[3] = PointF(bezierX - (waveSpan / 4), (viewHeight - controlOffset) / waveHeight)
        targetPoints[4] = PointF(bezierX, (viewHeight - controlOffset) / waveHeight)
        targetPoints[5] = PointF(bezierX + (waveSpan / 4), (viewHeight - controlOffset) / waveHeight)
        targetPoints[6] = PointF(bezierX + (waveSpan / 4), topOffset + controlOffset)
        targetPoints[7] = PointF(bezierX + (waveSpan / 2), topOffset + controlOffset)
        targetPoints[8] = PointF(viewWidth, topOffset + controlOffset)
        targetPoints[9] = PointF(viewWidth, viewHeight)
        targetPoints[10] = PointF(0f, viewHeight)
    }

    /**
     * Sets both paints to FILL with the current color on every call, so the stroke paint stops
     * stroking and the glow paint takes the fill color; drawWavePoints reuses whatever this last
     * applied.
     */
    private fun drawTargetWave(canvas: Canvas, shadow: Boolean) {
        val paintToUse = if (shadow) glowPaint else strokePaint
        val pathToUse = if (shadow) shadowPath else strokePath
        paintToUse?.apply {

            strokeWidth = 2F
            isAntiAlias = true
            style = Paint.Style.FILL
            color = this@BezierView.color
        }

        updateTargetPoints()

        // No moveTo precedes these calls, so after reset the contour starts at the origin and the
        // fill closes back to it.
        pathToUse.apply {
            lineTo(targetPoints[0].x, targetPoints[0].y)
            lineTo(targetPoints[1].x, targetPoints[1].y)
            cubicTo(
                targetPoints[2].x,
                targetPoints[2].y,
                targetPoints[3].x,
                targetPoints[3].y,
                targetPoints[4].x,
                targetPoints[4].y
            )
            cubicTo(
                targetPoints[5].x,
                targetPoints[5].y,
                targetPoints[6].x,
                targetPoints[6].y,
                targetPoints[7].x,
                targetPoints[7].y
            )
            lineTo(targetPoints[8].x, targetPoints[8].y)
            lineTo(targetPoints[9].x, targetPoints[9].y)
            lineTo(targetPoints[10].x, targetPoints[10].y)
        }
        // clone copies the array but shares its PointF objects, so the next progress change edits
        // these same points until updateTargetPoints swaps in new ones.
        wavePoints = targetPoints.clone()
        canvas.drawPath(pathToUse, paintToUse!!)
    }

    private fun drawWavePoints(canvas: Canvas, shadow: Boolean) {
        val paintToUse = if (shadow) glowPaint else strokePaint
        val pathToUse = if (shadow) shadowPath else strokePath

        pathToUse.apply {
            lineTo(wavePoints[0].x, wavePoints[0].y)
            lineTo(wavePoints[1].x, wavePoints[1].y)
            cubicTo(wavePoints[2].x,
                wavePoints[2].y,
                wavePoints[3].x,
                wavePoints[3].y,
                wavePoints[4].x,
                wavePoints[4].y)
            cubicTo(wavePoints[5].x,
                wavePoints[5].y,
                wavePoints[6].x,
                wavePoints[6].y,
                wavePoints[7].x,
                wavePoints[7].y)
            lineTo(wavePoints[8].x, wavePoints[8].y)
            lineTo(wavePoints[9].x, wavePoints[9].y)
            lineTo(wavePoints[10].x, wavePoints[10].y)
        }
        canvas.drawPath(pathToUse, paintToUse!!)
    }

    private fun initPaths() {
        // Clears the flag that would let the framework skip onDraw.
        setWillNotDraw(false)
        strokePath = Path()
        shadowPath = Path()
        startPoints = Array(11) { PointF() }
        targetPoints = Array(11) { PointF() }
        wavePoints = Array(11) { PointF() }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 0F
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = this@BezierView.color
        }
        glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            setShadowLayer(context.dpToPx(4), 0f, 0f, this@BezierView.shadowColor)
        }
        // Self-assignment runs the setters now that both paints exist, copying the current color
        // and shadow color into them.
        color = this.color
        shadowColor = this.shadowColor

        // A software layer is used so the glow paint's shadow layer is rendered around the path.
        setLayerType(LAYER_TYPE_SOFTWARE, glowPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both draw methods only append segments, so without a reset each frame would add to the
        // previous outline.
        strokePath.reset()
        shadowPath.reset()
        // progress 0 (initially, or after wrapping from 2) draws the freshly computed target
        // shape; any other value draws the interpolated wavePoints.
        if (progress == 0f) {
            // The glow is drawn first so the stroke paint's fill lands on top of it.
            drawTargetWave(canvas, true)
            drawTargetWave(canvas, false)
        } else {
            drawWavePoints(canvas, true)
            drawWavePoints(canvas, false)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The spec sizes are used as given, not the final measured dimensions.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        waveWidth = context.dpToPx(72)
        baseY = context.dpToPx(0)
        waveSpan = context.dpToPx(94).toFloat()
        topOffset = context.dpToPx(0)
        // The start shape is flat: with baseY 0, points 2 to 6 all sit at controlOffset, so
        // interpolating toward it removes the bump; progress uses only the y values of
        // startPoints.
        startPoints[0] = PointF(0f, baseY + controlOffset)
        startPoints[1] = PointF(bezierX - (waveWidth / 2), baseY + controlOffset)
        startPoints[2] = PointF(bezierX - (waveWidth / 4), baseY + controlOffset)
        startPoints[3] = PointF(bezierX - (waveWidth / 4), controlOffset)
        startPoints[4] = PointF(bezierX, controlOffset)
        startPoints[5] = PointF(bezierX + (waveWidth / 4), controlOffset)
        startPoints[6] = PointF(bezierX + (waveWidth / 4), baseY + controlOffset)
        startPoints[7] = PointF(bezierX + (waveWidth / 2), baseY + controlOffset)
        startPoints[8] = PointF(viewWidth, baseY + controlOffset)
        startPoints[9] = PointF(viewWidth, viewHeight)
        startPoints[10] = PointF(0f, viewHeight)
    }
}
