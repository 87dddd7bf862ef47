/*
 * Path and file helpers. resolveFile turns a path into an absolute file and makes sure it exists
 * through createFile. isUri lets a caller tell a URI string from a plain path before treating it
 * as a file.
 */
package app.download.storage

import java.io.File
import java.io.IOException

/**
 * True for a URI string such as "content://…" or "file://…"; a plain path has no scheme.
 */
fun String.isUri(): Boolean = Regex("^[A-Za-z][A-Za-z0-9+.-]*://").containsMatchIn(this)

/**
 * Creates the file and its missing parent folders; an existing file is left as it is. Throws
 * IOException("FNC") when the file cannot be created.
 */
@Throws(IOException::class)
fun File.createFile() {
    if (exists()) return
    parentFile?.mkdirs()
    // exists is checked again so that a file created by another caller between the two calls does
    // not count as an error.
    if (!createNewFile() && !exists()) {
        throw IOException("FNC")
    }
}

/**
 * The file at this path made absolute, created if it is missing.
 */
@Throws(IOException::class)
fun String.resolveFile(): File = File(this).absoluteFile.also { it.createFile() }

/**
 * Deletes the file; false when it did not exist or could not be deleted.
 */
fun File.deleteFile(): Boolean = exists() && delete()
