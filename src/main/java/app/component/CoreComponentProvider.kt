/*
 * Implemented by the Application so ComponentProvider's functions can reach its AppComponent.
 */
package app.component

interface CoreComponentProvider {
    fun getCoreComponent(): AppComponent
}
