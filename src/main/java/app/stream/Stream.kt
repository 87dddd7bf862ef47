/*
 * A stream link with its creation time and type.
 */
package app.stream

data class Stream(val link: String,val createAt: Long, val type: String)
