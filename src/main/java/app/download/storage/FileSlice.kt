/*
 * Holds one slice's byte range and progress; it is complete once startBytes plus downloaded equals
 * endBytes exactly.
 */
package app.download.storage

data class FileSlice(
    val id :Int = 0,
    val position : Int = 0,
    val startBytes: Long= 0,
    val endBytes : Long= 0,
    var downloaded : Long=0)
{
    val isComplete: Boolean
        get() {
            val total = startBytes + downloaded
            return  total == endBytes
        }
}
