/*
 * Builds the component once in onCreate, passes this application to it through onValue, then
 * serves it; reading it before onCreate throws.
 */
package app.component

import android.app.Application

abstract class AppModule : Application(), CoreComponentProvider {
    private lateinit var coreComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        coreComponent = createCoreComponent()
        coreComponent.onValue(this)
    }

    override fun getCoreComponent() = coreComponent

    abstract fun createCoreComponent(): AppComponent
}
