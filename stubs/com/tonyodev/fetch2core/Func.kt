// Stand-in for the Fetch2 download library (fetch2core): a callback that receives a query result
// on the main thread.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
