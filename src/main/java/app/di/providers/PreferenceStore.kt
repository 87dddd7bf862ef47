package app.di.providers

import android.content.Context
import android.content.SharedPreferences

/**
 * The file name argument is not used; preferences always come from the same file.
 */
open class PreferenceStore(
    val context: Context,
    fileName: String
) {

    /**
     * Looked up on each access through the application context. MODE_PRIVATE keeps the file
     * private to this app.
     */
    val preferences: SharedPreferences
        get() = context
            .applicationContext
            .getSharedPreferences("LEE_PLAYER_PREF", Context.MODE_PRIVATE)

    companion object
}
