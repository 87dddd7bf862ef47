/*
 * Base view group that prepares a stroke paint for a divider line in a material dialog. The
 * divider height and the stroke width both come from the library's divider dimension. Changing
 * drawDivider triggers a redraw. preparePaint takes the colour from the dialog's theme, so dialog
 * must be set before it is called.
 */
package app.ui.divider

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R.attr as MdColors
import com.afollestad.materialdialogs.R.dimen as MdDimens
import com.afollestad.materialdialogs.utils.MDUtil

abstract class DividerLayout(context: Context, attributeSet: AttributeSet?) :
    ViewGroup(context, attributeSet) {

    private val dividerPaint: Paint = Paint()

    @Dimension
    val dividerHeight: Int = run {
        // Set the paint for the divider
        val height = MdDimens.md_divider_height
        with(MDUtil) { dimenPx(height) }.also {
            // ViewGroup skips drawing by default; this lets subclasses draw the divider.
            setWillNotDraw(false)
            dividerPaint.style = Paint.Style.STROKE
            dividerPaint.strokeWidth = context.resources.getDimension(height)
            dividerPaint.isAntiAlias = true
        }
    }

    var drawDivider = false
        set(value) {
            field = value
            invalidate()
        }

    var dialog: MaterialDialog? = null

    @ColorInt
    private fun getDividerColor(): Int {
        return MDUtil.resolveColor(dialog!!.context, attr = MdColors.md_divider_color)
    }

    fun preparePaint(): Paint {
        dividerPaint.color = getDividerColor()
        return dividerPaint
    }
}
