/*
 * Implements ItemSource by forwarding each call unchanged to the remote source. Its current item,
 * item list, busy state, clearing and refreshing therefore all come from there.
 */
package app.source

import adremote.RemoteSource
import app.ads2.AdSource
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow

class DelegatingItemSource(
    val localSource: AdSource,
    val remoteSource: RemoteSource
) : ItemSource {

    override fun currentItem(): NativeAd? {
        return remoteSource.currentItem()
    }

    override fun clear() {
        remoteSource.clear()
    }

    override fun items(): List<NativeAd> {
        return remoteSource.items()
    }

    override fun observeBusy(): StateFlow<Boolean> {
        return remoteSource.observeBusy()
    }

    override fun refresh() {
        remoteSource.refresh()
    }
}
