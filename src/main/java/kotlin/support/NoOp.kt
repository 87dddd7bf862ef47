/*
 * Declares an empty singleton object with no members or state.
 */
package kotlin.support

public object NoOp
