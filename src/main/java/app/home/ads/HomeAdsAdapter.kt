/*
 * Shows dashboard items, mainly banner ads, in a RecyclerView list and starts each banner's AdMob
 * or FAN load the first time its row is bound. Each item's list layout id serves as its view type,
 * so onCreateViewHolder inflates that layout through data binding and attaches the shared
 * listener. onBindViewHolder then passes the item to its holder. Load state is kept in flags on
 * the item object itself, so rebinding the same item does not load it again.
 */
package app.home.ads

import com.gallavo.torrentplayer.dashboard.BR
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener as AdMobAdListener
import com.google.android.gms.ads.AdRequest as AdMobRequest

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gallavo.torrentplayer.core.utils.extensions.setMargins
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType

import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback

import app.dashboard.home2.DashboardListener

import logging.Logger

class HomeAdsAdapter(
    private val context: Context,
    private val listener: DashboardListener
) : ListAdapter<DashboardItem, HomeAdsAdapter.AdViewHolder>(DashboardItemDiffCallback) {

    /**
     * Stable ids come from getItemId, and scroll state is restored only once the list has items.
     */
    init {
        setHasStableIds(true)
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val layoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Wraps one inflated binding whose layout is fixed by the view type it was created for.
     */
    inner class AdViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            loadAd(item)
            // 8257542 is the binding variable id of the item
            binding.setVariable(BR.item, item)
            // Applies bindings now instead of on the next frame, so the row shows this item before
            // it is measured.
            binding.executePendingBindings()
        }

        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            // Only banners that are neither hidden nor already started will load. The isDismissed
            // flag is set below as soon as a request goes out, and both callbacks set isHidden, so
            // later binds skip the load.
            if (item is BannerAdsViewData && !item.isHidden && !item.isDismissed) {
                // item.value holds the ad view itself, and any other type is ignored.
                when (val layout = item.value) {
                    is AdView -> {
                        layout.adListener = object : AdMobAdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                // Marks the item so later binds do not retry.
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} fail")
                            }

                            override fun onAdLoaded() {
                                // On success the ad view is shown, with a margin of 10 above and
                                // below in the units that setMargins uses.
                                layout.setVisible(true)
                                layout.setMargins(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                            }
                        }
                        Logger.log("--->ADS ADMOB Home ${item.id} loading")
                        layout.loadAd(AdMobRequest.Builder().build())
                        // Set right after the request and before any callback, so a rebind during
                        // loading does not send a second request.
                        item.isDismissed = true
                    }
                    is com.facebook.ads.AdView -> {
                        // FAN takes its listener through the load config rather than through a
                        // property on the view.
                        layout.loadAd(
                            layout.buildLoadAdConfig()
                                .withAdListener(object : AdListener {
                                    override fun onLoggingImpression(ad: Ad) {
                                        Logger.log("--->fb onLoggingImpression")
                                    }

                                    override fun onError(ad: Ad, adError: AdError) {
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} fail")
                                    }

                                    override fun onAdLoaded(ad: Ad) {
                                        layout.setVisible(true)
                                        layout.setMargins(top = 10, bottom = 10)
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} loaded")
                                    }

                                    override fun onAdClicked(ad: Ad?) {

                                    }

                                })
                                .build()
                        )
                        item.isDismissed = true
                        Logger.log("--->ADS FAN Home ${item.id} loading")
                    }
                }
            }
        }

        fun release() {
        }
    }

    /**
     * Returns the item's list-mode layout id, which onCreateViewHolder receives as layoutId.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutId(DisplayType.LIST)
    /**
     * Hashes id + type into a Long; the stable ids enabled in init depend on this value staying
     * the same for an item.
     */
    override fun getItemId(position: Int): Long = (getItem(position).id + getItem(position).type).hashCode().toLong()
    override fun onViewRecycled(holder: AdViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun onCreateViewHolder(group: ViewGroup, layoutId: Int): AdViewHolder {
        // Inflates without attaching, because RecyclerView adds the root to the parent itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, group, false).also {
            // 8257543 is the binding variable id of the listener
            it.setVariable(BR.listener, listener)
        }
        return AdViewHolder(binding)
    }
}
