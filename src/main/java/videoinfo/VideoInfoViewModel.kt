/*
 * Holds one file for the info dialog; loadInfo just replaces it, and the private setter keeps
 * other code from changing it in any other way.
 */
package videoinfo

import androidx.lifecycle.ViewModel
import dashboard.items.FileViewData

/**
 * Presenter of the video info dialog: holds the file whose name, size, location and date the
 * dialog shows. The binding reads [file] when it rebinds, so [loadInfo] is called before the first
 * frame is drawn.
 */
class VideoInfoViewModel : ViewModel() {

    /** The file shown, or null before [loadInfo]. */
    var file: FileViewData? = null
        private set

    fun loadInfo(file: FileViewData) {
        this.file = file
    }
}
