/*
 * Judges a file by the text after its last dot, lowercased, against a fixed set of video
 * extensions; isMovie applies the same test.
 */
package com.gallavo.torrentplayer.core.utils

/**
 * Tells a file's kind from its name's extension.
 */
object FileType {
    private val VIDEO_EXTENSIONS = setOf(
        "mp4", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "3gp", "ts", "mpg", "mpeg"
    )

    /**
     * "Clip.MKV" gives "mkv" and true; "a.srt" gives false, and so does "notes", since a name
     * without a dot yields an empty extension.
     */
    fun isVideoFile(path: String): Boolean =
        path.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS

    /**
     * A downloaded file is either a movie or a subtitle.
     */
    fun isMovie(fileName: String): Boolean = isVideoFile(fileName)
}
