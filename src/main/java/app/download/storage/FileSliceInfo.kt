/*
 * Pairs a slice count with the byte size of each slice.
 */
package app.download.storage

data class FileSliceInfo(
    val slicingCount: Int,
    val bytesPerFileSlice: Long
)
