/*
 * Describes a native ad source that can be read, cleared, refreshed and watched for busy state.
 */
package app.source

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow

interface ItemSource {

    fun currentItem(): NativeAd?

    fun clear()

    fun items(): List<NativeAd>

    fun observeBusy(): StateFlow<Boolean>

    fun refresh()
}
