/*
 * Turns a document Uri from the system folder picker into a java.io.File. The document id is split
 * at its first colon: the part before it picks the root folder, and the part after it is appended
 * to that root.
 */
package com.gallavo.torrentplayer.app.util

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.File

/**
 * Turns a document URI from the system folder picker into the folder it stands for on the device.
 * Only the external storage provider names real folders; any other provider, or a URI that is not
 * a document URI, throws IllegalArgumentException.
 */
object UriPathResolver {

    private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    /**
     * The document id reads "<volume>:<path inside the volume>"; "primary" is the device's shared
     * storage, any other volume (an SD card) is mounted under /storage/<volume>.
     */
    fun resolve(uri: Uri): File {
        require(uri.authority == EXTERNAL_STORAGE_AUTHORITY) { "Unsupported document provider: $uri" }
        val documentId = DocumentsContract.getDocumentId(uri)
        // For "primary:Movies/New" the volume is "primary" and the path is "Movies/New". An id
        // without a colon gives the whole id as the volume and an empty path, so the root itself
        // is returned.
        val volume = documentId.substringBefore(':')
        val relativePath = documentId.substringAfter(':', "")
        val root = if (volume.equals("primary", ignoreCase = true)) {
            Environment.getExternalStorageDirectory()
        } else {
            File("/storage", volume)
        }
        return if (relativePath.isEmpty()) root else File(root, relativePath)
    }
}
