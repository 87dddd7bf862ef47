/*
 * Stateless field-by-field mapping; toEntries reuses toEntry for each element.
 */
package entry

import app.stream.Stream

/**
 * Converts between the domain [Stream] and the cached [StreamEntry]; every field is carried over
 * unchanged, so a round trip gives back an equal value.
 */
object StreamEntryMapper {

    /**
     * Nothing is validated, so an empty link or a zero time passes through as is.
     */
    fun toStream(entry: StreamEntry): Stream = Stream(entry.link, entry.createAt, entry.type)

    fun toEntry(stream: Stream): StreamEntry = StreamEntry(stream.link, stream.createAt, stream.type)

    /**
     * Keeps the order of the list; a null list stays null, which the cache reads as "clear all".
     */
    fun toEntries(streams: List<Stream>?): List<StreamEntry>? = streams?.map(::toEntry)
}
