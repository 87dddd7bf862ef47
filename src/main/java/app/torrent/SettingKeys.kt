/*
 * Returns one key string per tab code, so each tab's sort choice is stored apart; keyOf(6) and
 * keyOf(-1) both give the home key.
 */
package app.torrent

/**
 * Maps the sort screen's tab codes to the general-setting key that stores that tab's sort type:
 * 2 is the videos tab, 3 My Box, every other code (1 and 6 included) the home tab.
 */
object SettingKeys {
    fun keyOf(settingId: Int): String = when (settingId) {
        2 -> "GENERAL_SORT_VIDEOS_TYPE_KEY"
        3 -> "GENERAL_SORT_MY_BOX_TYPE_KEY"
        else -> "GENERAL_SORT_HOME_TYPE_KEY"
    }
}
