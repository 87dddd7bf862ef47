/*
 * Queued, a singleton object, is the only state; test for it with is or ==.
 */
package state

/**
 * Where the external movie download stands; Queued: the restriction check let it through, so the
 * screen asks for storage and starts it.
 */
sealed class InfoState {
    object Queued : InfoState()
}
