/*
 * Converts strings to bytes: Latin-1 for one string or a joined array, and UTF-8 for each array
 * element separately.
 */
package app.util

import java.nio.charset.Charset

fun String.toLatin1Bytes(): ByteArray = toByteArray(Charset.forName("ISO_8859_1"))
fun Array<String>.toLatin1Bytes(): ByteArray =
    joinToString(separator = "") { it }.toLatin1Bytes()

fun Array<String>.toUtf8ByteLists(): List<ByteArray> =
    map { it.toByteArray(Charsets.UTF_8) }
