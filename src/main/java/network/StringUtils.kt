/*
 * Holds one helper that returns its string argument unchanged.
 */
package network

object StringUtils {
    fun identity(value: String): String = value
}
