/*
 * Sets two window options on the given activity's window.
 */
package display

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/**
 * Window setup for the player screen: the screen stays on while it is open, and the video may
 * use the area around a display cutout.
 */
object DisplayHelper {
    fun setup(activity: Activity) {
        val window = activity.window
        // The flag stays on the window until it is cleared, and this object never clears it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Cutout modes exist only from API 28, hence the version check. The attributes are
            // assigned back because changes to the copy take effect only through the window's
            // setter.
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}
