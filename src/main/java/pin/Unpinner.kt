/*
 * Suspending contract that unpins a batch of file items in one call.
 */
package pin

import app.media3.FileItem

/**
 * Takes folders off the Home tab's pinned row.
 */
interface Unpinner {
    suspend fun unpinItems(items: List<FileItem>)
}
