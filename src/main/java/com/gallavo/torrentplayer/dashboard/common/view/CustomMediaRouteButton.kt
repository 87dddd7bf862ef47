/*
 * Shows a media route button that hides by alpha rather than visibility, so it keeps its place in
 * the layout but turns transparent and unclickable when no matching route exists. Each constructor
 * takes the MediaRouter except in the layout editor, and every change to the enabled state
 * recomputes visibility.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter

class CustomMediaRouteButton : MediaRouteButton  {
    var castContext: MediaRouter? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode)
            castContext = MediaRouter.getInstance(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)  : super(context, attrs, defStyleAttr) {
        if (!isInEditMode)
            castContext = MediaRouter.getInstance(context)
    }

    /**
     * A null router, as in edit mode, counts as available, so previews show the button.
     */
    fun updateVisibility() {
        // Set visibility of the MediaRouteButton
        if (castContext == null || castContext!!.isRouteAvailable(routeSelector, 1)) {
            alpha = 1.0f
            isClickable = true
        } else {
            alpha = 0.0f
            isClickable = false
        }
    }

    /**
     * Enabling or disabling always also refreshes route-based visibility.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateVisibility()
    }
}
