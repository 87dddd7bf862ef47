/*
 * out T lets Error, an OperationResult<Nothing>, stand as a failed result of any type; its
 * errorCode may stay null.
 */
package result

import com.gallavo.torrentplayer.shared.ErrorCode

/**
 * Outcome of a data operation: the data, or the error code of what went wrong.
 */
sealed class OperationResult<out T> {
    data class Success<out T>(val data: T) : OperationResult<T>()
    data class Error(val errorCode: ErrorCode? = null) : OperationResult<Nothing>()
}
