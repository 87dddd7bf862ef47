/*
 * Suspending contract that pins a batch of file items in one call.
 */
package pin

import app.media3.FileItem

/**
 * Pins folders, so they show in the Home tab's pinned row.
 */
interface Pinner {
    suspend fun pinItems(items: List<FileItem>)
}
