package com.gallavo.torrentplayer.shared

/**
 * The Object handler all common error code
 */
enum class ErrorCode(private val code: Int?) {

    //Common
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    HTTP_NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    INTERNAL_SERVER_ERROR(500),
    /**
     * A null code marks failures that carry no HTTP status.
     */
    CONNECTION_ERROR(null),
    DATA_NOT_FOUND(null),
    UN_KNOWN(null),
    ;

    companion object
}
