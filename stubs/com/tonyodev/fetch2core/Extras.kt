// Stand-in for the Fetch2 download library (fetch2core): string key/value data kept with a
// download and stored as JSON by the app's TypeConverters.
package com.tonyodev.fetch2core

class Extras(val map: Map<String, String>) {

    fun isEmpty(): Boolean = map.isEmpty()

    override fun equals(other: Any?): Boolean = other is Extras && other.map == map

    override fun hashCode(): Int = map.hashCode()
}
