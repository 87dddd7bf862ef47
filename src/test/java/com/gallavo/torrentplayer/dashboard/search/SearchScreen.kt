/*
 * An extension for any dashboard `Screen`. It searches the window's views depth first for a shown
 * `TopbarView`, taps its binding's `closeButton` to open the search, waits for the
 * `SearchFragment` to have a view, and returns the first `EditText` in it.
 */
package com.gallavo.torrentplayer.dashboard.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.databinding.TopbarBinding
import com.gallavo.torrentplayer.dashboard.DashboardActivity
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.dashboard.common.view.TopbarView

/** Taps the top bar's search and returns the search screen's query input. */
fun Screen<DashboardActivity>.openSearch(): EditText {
    fun topbar(v: View): TopbarView? = when {
        // Only a shown top bar counts, so a hidden copy elsewhere in the tree is skipped.
        v is TopbarView && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { topbar(v.getChildAt(it)) }
        else -> null
    }
    waitFor("the top bar") { topbar(activity.window.decorView) != null }
    // The binding belongs to the top bar's first child; its `closeButton` is what opens the search
    // screen here.
    DataBindingUtil.getBinding<TopbarBinding>(topbar(activity.window.decorView)!!.getChildAt(0))!!.closeButton.performClick()
    waitFor("the search screen") { fragment(SearchFragment::class.java)?.view != null }
    // The first `EditText` among the search screen's texts is the query input.
    return texts(fragment(SearchFragment::class.java)!!.requireView()).first { it is EditText } as EditText
}
