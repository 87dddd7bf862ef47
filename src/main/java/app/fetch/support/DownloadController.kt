/*
 * Looks up download handlers by name, releases all, and checks ownership.
 */
package app.fetch.support

import com.tonyodev.fetch2.Download

interface DownloadController {

    fun getHandlerByName(name: String): DownloadHandler?

    fun releaseAll()

    fun isManaged(download: Download): Boolean
}
