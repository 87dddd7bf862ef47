/*
 * A media route button that hides itself, by going transparent and unclickable, when its cast
 * manager reports no usable route for the button's route selector. Both constructors look up the
 * manager unless the view is in edit mode, and every setEnabled call re-runs that check.
 */
package com.gallavo.torrentplayer.player.cast

import android.content.Context
import android.util.AttributeSet

import androidx.mediarouter.app.MediaRouteButton

import mediarouting.OttMediaManager

class CustomMediaRouteButton : MediaRouteButton {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        // In the layout editor no manager is fetched, so the button there stays null-backed and
        // fully shown.
        if (!isInEditMode) {
            castManager = OttMediaManager.getInstance(getContext())
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr) {
        if (!isInEditMode) {
            castManager = OttMediaManager.getInstance(getContext())
        }
    }


    var castManager: OttMediaManager? = null


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateVisibility()
    }

    // Hidden only when a manager exists and it reports no usable route
    fun updateVisibility() {
        if (!(castManager == null || castManager!!.isRouteAvailable(routeSelector, 1))) {
            // Alpha 0 hides the button but keeps its layout space.
            alpha = 0F
            isClickable = false
        } else {
            alpha = 1f
            isClickable = true
        }
    }




}
