/*
 * Wires dependencies into a deep-link receiver. A factory-built injector takes the app component,
 * a preference store named SETTING_PREF and the receiver, and is then invoked with that same
 * receiver.
 */
package deeplink

import android.content.Context
import app.component.ComponentProvider
import app.di.providers.PreferenceStore
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver

object DeepLinkInjector {
  /**
   * Builds the injector for `receiver` and injects it.
   */
  @JvmStatic
  fun inject(receiver: DeepLinkReceiver, context: Context) {
    InjectorFactory.get().create(
      appComponent = ComponentProvider.appComponent(receiver, context),
      preferenceStore = PreferenceStore(context, "SETTING_PREF"),
      deepLinkReceiver = receiver
    )
      .onValue(receiver)
  }

}
