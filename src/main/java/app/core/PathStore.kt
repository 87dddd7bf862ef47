package app.core

import app.utils.MediaStorageHelper
import java.io.File

object PathStore {
    var path: String? = null
    var savedPath: String = MediaStorageHelper.getDefaultStoragePath()
        get() {
            // Falls back to the default location when the saved directory no longer exists
            if (!File(field).exists()) {
                return MediaStorageHelper.getDefaultStoragePath()
            }
            return field
        }
}
