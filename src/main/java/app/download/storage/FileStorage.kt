/*
 * Declares the storage operations a download needs: opening a writer for a server request, mapping
 * that request to a path, and checking, allocating, creating and deleting files.
 */
package app.download.storage

import com.tonyodev.fetch2core.Downloader
import com.tonyodev.fetch2core.OutputResourceWrapper
import java.io.IOException

interface FileStorage {
    @Throws(IOException::class)
    fun openWriter(request: Downloader.ServerRequest): OutputResourceWrapper
    fun fileExists(filePath: String): Boolean
    @Throws(IOException::class)
    fun allocateFile(path: String?, length: Long): Boolean
    fun deleteFile(path: String): Boolean
    @Throws(IOException::class)
    fun createFile(path: String, append: Boolean = false): String
    fun getFilePath(request: Downloader.ServerRequest): String?
}
