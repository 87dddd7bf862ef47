/*
 * Holds a volatile flag and a private lock, so withLock runs its action on this object while
 * holding that lock.
 */
package app.download.registry

class LockedFlag(namespace: String) {
    private val lock = Any()

    @Volatile
    var flag = false

    fun withLock(action: (LockedFlag) -> Unit) {
        synchronized(lock) {
            action(this)
        }
    }
}
