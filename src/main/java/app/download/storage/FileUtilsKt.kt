/*
 * Prepares and writes download targets given either as a plain path or as a URI string. Plain
 * paths and file URIs go through java.io.File and RandomAccessFile, while content URIs go through
 * the ContentResolver as a descriptor opened in "w" mode. The *OrUri functions and
 * openWriterForPath pick a branch by scheme. The helpers they call size, create or delete a
 * target, or wrap it in an OutputResourceWrapper with a movable write offset.
 */
package app.download.storage

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import com.tonyodev.fetch2core.OutputResourceWrapper
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Creates the file when it is absent, then resizes it with RandomAccessFile.setLength, which can
 * grow or shrink it. Any exception from resizing becomes IOException("file_allocation_error").
 */
@Throws(IOException::class)
fun allocateFile(file: File, length: Long) {
    if (!file.exists()) {
        file.createFile()
    }
    val currentLength = file.length()
    if (currentLength == length) {
        return
    }
    // A zero or negative length leaves the file as it is, after it has been created.
    if (length <= 0) {
        // abort
        return
    }
    try {
        RandomAccessFile(file, "rw").use { it.setLength(length) }
    } catch (e: Exception) {
        throw IOException("file_allocation_error")
    }
}

/**
 * Plain paths and file URIs resize a local File, content URIs resize through a descriptor, and any
 * other scheme throws.
 */
@Throws(IOException::class)
fun allocateFileOrUri(filePath: String, length: Long, context: Context) {
    if (!filePath.isUri()) {
        allocateFile(File(filePath), length)
        return
    }
    val uri = Uri.parse(filePath)
    if (uri.scheme == "file") {
        // Falls back to the whole string when the URI has no path.
        allocateFile(File(uri.path ?: filePath), length)
        return
    }
    if (uri.scheme != "content") {
        throw IOException("file_allocation_error")
    }
    val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "w")
        ?: throw IOException("file_allocation_error")
    // use closes the descriptor afterwards, also when allocateDescriptor throws.
    parcelFileDescriptor.use { allocateDescriptor(it, length) }
}


/**
 * Grows the target by seeking to length - 1 and writing one byte: a 1024-byte request writes at
 * offset 1023 and leaves a 1024-byte file. A longer target keeps its size, because writing inside
 * it does not truncate.
 */
@Throws(IOException::class)
fun allocateDescriptor(parcelFileDescriptor: ParcelFileDescriptor, length: Long) {
    if (length <= 0) {
        // abort
        return
    }

    try {
        val fileOutputStream = FileOutputStream(parcelFileDescriptor.fileDescriptor)
        val currentLength = fileOutputStream.channel.size()
        if (currentLength == length) {
            return
        }
        fileOutputStream.channel.position(length - 1)
        fileOutputStream.write(1)
    } catch (e: Exception) {
        throw IOException("file_allocation_error")
    }
}


/**
 * Makes the target exist and returns the path to use. A content URI is opened in "w" mode and
 * closed at once, and unknown schemes throw IOException("FNC").
 */
@Throws(IOException::class)
fun createFileOrUri(filePath: String, append: Boolean, context: Context): String {
    if (filePath.isUri()) {
        val uri = Uri.parse(filePath)
        when {
            uri.scheme == "file" -> {
                return createLocalFile(uri.path ?: filePath, append)
            }
            uri.scheme == "content" -> {
                (context.contentResolver.openFileDescriptor(uri, "w")
                    ?: throw IOException("FNC")).close()
            }
            else -> throw IOException("FNC")
        }
    } else {
        return createLocalFile(filePath, append)
    }
    // Reached only on the content branch, which returns the input unchanged.
    return filePath
}

/**
 * Without append, it creates the file and returns the given path as is. With append, it returns
 * the absolute path of resolveFile's result.
 */
@Throws(IOException::class)
fun createLocalFile(filePath: String, append: Boolean): String {
    if (!append) {
        val file = File(filePath)
        file.createFile()
        return filePath
    }
    return filePath.resolveFile().absolutePath
}

/**
 * Returns true only when a delete succeeded. A file URI must name an existing writable file. A
 * document URI on API 19+ uses DocumentsContract; other content URIs need ContentResolver.delete
 * to remove at least one row. Unknown schemes give false.
 */
fun deleteFileOrUri(filePath: String, context: Context): Boolean {
    if (filePath.isUri()) {
        val uri = Uri.parse(filePath)
        if (uri.scheme == "file") {
            val file = File(uri.path)
            if (file.canWrite() && file.exists()) {
                return file.deleteFile()
            }
        } else if (uri.scheme == "content") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
                return DocumentsContract.deleteDocument(context.contentResolver, uri)
            } else {
                if (context.contentResolver.delete(uri, null, null) > 0) {
                    return true
                }
            }
        }
    } else {
        return File(filePath).deleteFile()
    }
    return false
}



/**
 * An existing writable file URI gets a RandomAccessFile writer, and other file or content URIs are
 * opened through the resolver in "w" mode. Other schemes, or a null descriptor, throw
 * FileNotFoundException.
 */
@Throws(IOException::class)
fun openWriter(documentFileUri: Uri, contentResolver: ContentResolver): OutputResourceWrapper {
    if (documentFileUri.scheme == "content") {
        val parcelFileDescriptor = contentResolver.openFileDescriptor(documentFileUri, "w")
            ?: throw FileNotFoundException("$documentFileUri file_not_found")
        return openDescriptorWriter(parcelFileDescriptor)
    } else {
        if (documentFileUri.scheme != "file") {
            throw FileNotFoundException("$documentFileUri file_not_found")
        }
        val file = File(documentFileUri.path)
        if (file.exists() && file.canWrite()) {
            return openFileWriter(file)
        } else {
            val parcelFileDescriptor = contentResolver.openFileDescriptor(documentFileUri, "w")
                ?: throw FileNotFoundException("$documentFileUri file_not_found")
            return openDescriptorWriter(parcelFileDescriptor)
        }
    }
}


/**
 * Passes the ParcelFileDescriptor along so the wrapper can close it with the stream.
 */
@Throws(IOException::class)
fun openDescriptorWriter(parcelFileDescriptor: ParcelFileDescriptor): OutputResourceWrapper {
    return openFileDescriptorWriter(parcelFileDescriptor.fileDescriptor, parcelFileDescriptor)
}

/**
 * Never creates the file: a missing one throws, and an existing one opens in "rw" mode.
 */
@Throws(IOException::class)
fun openFileWriter(file: File): OutputResourceWrapper {
    if (!file.exists()) {
        throw FileNotFoundException("${file.canonicalPath} file_not_found")
    }
    val randomAccessFile = RandomAccessFile(file, "rw")
    return createRandomAccessWriter(randomAccessFile)
}


@Throws(IOException::class)
fun openFileDescriptorWriter(fileDescriptor: FileDescriptor, parcelFileDescriptor: ParcelFileDescriptor): OutputResourceWrapper {
    val fileOutputStream = FileOutputStream(fileDescriptor)
    return createStreamWriter(fileOutputStream, parcelFileDescriptor)
}

@Throws(IOException::class)
fun createStreamWriter(fileOutputStream: FileOutputStream, parcelFileDescriptor: ParcelFileDescriptor): OutputResourceWrapper {
    // Writing starts at offset 0 whatever position the descriptor had before; setWriteOffset moves the channel
    // to a given offset.
    fileOutputStream.channel.position(0L)
    // Each write advances the channel position, so writes after setWriteOffset follow on from that
    // offset.
    return object : OutputResourceWrapper {
        private val output = fileOutputStream

        @Throws(IOException::class)
        override fun setWriteOffset(offset: Long) {
            output.channel.position(offset)
        }

        @Throws(IOException::class)
        override fun close() {
            try {
                output.close()
            } finally {
                // In finally, so the descriptor closes even when closing the stream throws.
                parcelFileDescriptor.close()
            }
        }

        @Throws(IOException::class)
        override fun write(buffer: ByteArray?, start: Int, length: Int) {
            output.write(buffer, start, length)
        }

        @Throws(IOException::class)
        override fun flush() {
            output.flush()
        }
    }
}

/**
 * Starts at offset 0 and writes straight to the file; close releases the RandomAccessFile.
 */
@Throws(IOException::class)
fun createRandomAccessWriter(randomAccessFile: RandomAccessFile): OutputResourceWrapper {
    randomAccessFile.seek(0L)
    return object : OutputResourceWrapper {
        private val output = randomAccessFile

        @Throws(IOException::class)
        override fun setWriteOffset(offset: Long) {
            output.seek(offset)
        }

        @Throws(IOException::class)
        override fun close() {
            output.close()
        }

        @Throws(IOException::class)
        override fun write(buffer: ByteArray?, start: Int, length: Int) {
            output.write(buffer, start, length)
        }

        override fun flush() {
            //Do nothing...nothing to flush
        }
    }
}

/**
 * Plain paths must name an existing file.
 */
@Throws(IOException::class)
fun openWriterForPath(path: String, contentResolver: ContentResolver): OutputResourceWrapper {
    if (path.isUri()) {
        return openWriter(Uri.parse(path), contentResolver)
    }
    return openFileWriter(File(path))
}
