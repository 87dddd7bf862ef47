/*
 * Extension functions on View, TextView and SwipeRefreshLayout for visibility, margins, padding,
 * clicks, the soft keyboard and start icons. All dp values pass through the private Context.dp
 * helper before they reach the framework.
 */
package com.gallavo.torrentplayer.core.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/*
 * View helpers shared by the screens and the data-binding classes (which call them through the
 * ViewExtensionKt facade). Margins and paddings are given in dp; a side left out keeps its
 * current value.
 */

/** VISIBLE when [visible] is true, GONE otherwise, so a hidden view takes no space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Same rule as [setVisible]. */
fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Same as [visible]. */
fun View.show() = visible()

/** Same as [gone]: the hidden view gives up its space. */
fun View.hide() = gone()

/**
 * Sets the margins of a view whose layout params carry margins; other layout params are left
 * as they are.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // A view with no layout params, or with params that carry no margins, is left unchanged and no
    // error is raised.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left?.let { context.dp(it) } ?: params.leftMargin,
        top?.let { context.dp(it) } ?: params.topMargin,
        right?.let { context.dp(it) } ?: params.rightMargin,
        bottom?.let { context.dp(it) } ?: params.bottomMargin
    )
    // Assigning layoutParams again makes the view request a new layout, so the changed margins
    // take effect.
    layoutParams = params
}

/** [horizontal] sets left and right together; an explicit left or right wins over it. */
fun View.setPadding(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    horizontal: Int? = null
) {
    // A call with four Int arguments resolves to View's own pixel-based setPadding, because a
    // member wins over an extension; that is also why this inner call does not recurse. Callers
    // reach this dp version only through named arguments or horizontal. Example: horizontal = 16
    // and left = 8 give 8 dp on the left and 16 dp on the right.
    setPadding(
        (left ?: horizontal)?.let { context.dp(it) } ?: paddingLeft,
        top?.let { context.dp(it) } ?: paddingTop,
        (right ?: horizontal)?.let { context.dp(it) } ?: paddingRight,
        bottom?.let { context.dp(it) } ?: paddingBottom
    )
}

/** Runs [block] with the clicked view on every click. */
fun View.setOnClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // SHOW_IMPLICIT requests the keyboard without forcing it. Nothing happens when the service is
    // not an InputMethodManager.
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Focuses the view, then opens the keyboard once the view is attached and laid out. */
fun View.requestFocusAndShow() {
    requestFocus()
    post { showKeyboard() }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** Uses one colour for the refresh spinner's whole colour scheme. */
fun SwipeRefreshLayout.setColorScheme(color: Int) {
    setColorSchemeColors(color)
}

/**
 * Puts [icon] at the start of the text, scaled to a [size] x [size] pixel square; a null icon
 * removes the start drawable.
 */
fun TextView.setIcon(icon: Drawable?, size: Float) {
    // size is truncated to whole pixels, so 24.7 becomes 24. The bounds must be set here, because
    // setCompoundDrawablesRelative draws with the drawable's own bounds.
    icon?.setBounds(0, 0, size.toInt(), size.toInt())
    val drawables = compoundDrawablesRelative
    // Indexes 1 to 3 are top, end and bottom, which are kept as they were.
    setCompoundDrawablesRelative(icon, drawables[1], drawables[2], drawables[3])
}

/**
 * Multiplies by the display density and truncates the result: 16 dp at density 2.0 is 32 px, and 1
 * dp at density 1.5 is 1 px.
 */
private fun Context.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
