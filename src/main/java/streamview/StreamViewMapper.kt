/*
 * Converts between Stream and StreamViewData, copying link, creation time and type in both
 * directions.
 */
package streamview

import app.stream.Stream

fun StreamViewData.toModel(): Stream {
    return Stream(getLink(), getCreatedAt(), getType())
}

fun List<Stream>.toViewData(): List<StreamViewData> {
    return map { it.toViewData() }
}

fun Stream.toViewData(): StreamViewData {
    return StreamViewData(link, createAt, type)
}
