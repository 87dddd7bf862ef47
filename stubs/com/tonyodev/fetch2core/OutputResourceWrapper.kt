// Stand-in for the Fetch2 download library (fetch2core): the writer the engine writes a body to.
// The app's FileUtilsKt builds these over files, descriptors and document URIs.
package com.tonyodev.fetch2core

import java.io.Closeable
import java.io.IOException

interface OutputResourceWrapper : Closeable {

    /** Moves the write position to [offset] bytes from the start. */
    @Throws(IOException::class)
    fun setWriteOffset(offset: Long)

    @Throws(IOException::class)
    fun write(byteArray: ByteArray?, offSet: Int, length: Int)

    @Throws(IOException::class)
    fun flush()
}
