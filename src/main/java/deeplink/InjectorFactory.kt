/*
 * A singleton factory whose injectors set two fields on a DeepLinkReceiver from values the
 * AppComponent returns.
 */
package deeplink

import app.component.AppComponent
import app.di.providers.PreferenceStore
import app.navigation.DeepLinkReceiverMembersInjector
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver
import injection.Preconditions

/**
 * Builds the DeepLinkReceiver's injector: it hands the receiver the app's ads manager and settings
 * repository from the AppComponent.
 */
object InjectorFactory : DeepLinkReceiverInjector.Factory {
    /**
     * Lets Java callers fetch the same single instance.
     */
    @JvmStatic
    fun get(): DeepLinkReceiverInjector.Factory = this

    override fun create(
        appComponent: AppComponent,
        preferenceStore: PreferenceStore,
        deepLinkReceiver: DeepLinkReceiver
    ): DeepLinkReceiverInjector = object : DeepLinkReceiverInjector {
        // Nothing is cached between calls: each onValue asks the component again, and each value
        // passes checkNotNullFromComponent before it is set on the receiver.
        override fun onValue(value: DeepLinkReceiver) {
            DeepLinkReceiverMembersInjector.injectSettings(
                value, Preconditions.checkNotNullFromComponent(appComponent.getAnalytics())
            )
            DeepLinkReceiverMembersInjector.injectRouter(
                value, Preconditions.checkNotNullFromComponent(appComponent.getCache())
            )
        }
    }
}
