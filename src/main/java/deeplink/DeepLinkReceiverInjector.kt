/*
 * Declares the injector for a deep-link receiver: a factory builds it from the app component,
 * preference store and receiver, and it acts as a callback on receivers.
 */
package deeplink

import app.callbacks2.ResultCallback
import app.component.AppComponent
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver

interface DeepLinkReceiverInjector: ResultCallback<DeepLinkReceiver> {
  interface Factory {
    fun create(
      appComponent: AppComponent,
      preferenceStore: PreferenceStore,
      deepLinkReceiver: DeepLinkReceiver
    ): DeepLinkReceiverInjector
  }
}
