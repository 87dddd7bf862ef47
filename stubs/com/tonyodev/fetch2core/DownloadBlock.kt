// Stand-in for the Fetch2 download library (fetch2core): one byte range of a download as reported
// to listeners. The stand-in engine downloads sequentially, so a download has a single block.
package com.tonyodev.fetch2core

data class DownloadBlock(
    val downloadId: Int,
    val blockPosition: Int,
    val startByte: Long,
    val endByte: Long,
    val downloadedBytes: Long,
) {
    /** Percent of the block written, or -1 while its end is unknown. */
    val progress: Int
        get() = if (endByte > startByte) ((downloadedBytes * 100) / (endByte - startByte)).toInt() else -1
}
