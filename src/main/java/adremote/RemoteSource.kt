/*
 * Defines how lists obtain native ads: callers take ads one at a time with currentItem, read the
 * whole held set with items, and watch observeBusy to know when to draw.
 */
package adremote

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the native ads shown inside the app's lists and reports when some are ready.
 */
interface RemoteSource {

    /**
     * The ad to place next, or null while none is loaded. Successive calls rotate through the
     * loaded ads, so neighbouring list slots get different ads.
     */
    fun currentItem(): NativeAd?

    /**
     * Drops the ads held so far and asks for a fresh batch.
     */
    fun clear()

    fun items(): List<NativeAd>

    /**
     * True once at least one native ad is held, false while none is.
     */
    fun observeBusy(): StateFlow<Boolean>

    /**
     * Loads a first batch for the current ad config when none is held or loading.
     */
    fun refresh()
}
