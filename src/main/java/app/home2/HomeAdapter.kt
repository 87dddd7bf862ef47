/*
 * Binds a list of DashboardItem entries to data-binding layouts in a RecyclerView, using each
 * item's list layout id as its view type. The shared listeners are set once per inflated binding,
 * while the item and position are set on every bind. For banner ad items, the holder starts a load
 * on the ad view stored in the item. It then sets the item's isDismissed flag so that later binds
 * of the same item skip the load.
 */
package app.home2

import com.google.android.gms.ads.AdListener as AdMobAdListener
import com.google.android.gms.ads.AdRequest as AdMobRequest
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TorrentItem
import app.dashboard.home2.DashboardListener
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
import com.gallavo.torrentplayer.dashboard.BR
import logging.Logger.log as logger

class HomeAdapter(
    private val context: Context,
    private val clickListener: TorrentItem,
    private val eventHandler: DashboardListener
) :
    ListAdapter<DashboardItem, HomeAdapter.ItemViewHolder>(DashboardItemDiffCallback) {
    /**
     * Created once from the constructor context and reused for every inflation in
     * onCreateViewHolder.
     */
    private val layoutInflater = LayoutInflater.from(context);

    inner class ItemViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            // Runs before the variables are bound, and does nothing for anything but a
            // BannerAdsViewData that is neither hidden nor dismissed.
            loadAd(item)
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.position, bindingAdapterPosition)
            // Applies the pending bindings now, so the row shows the new item right away instead
            // of on a later frame.
            binding.executePendingBindings()
        }

        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            // Both flags are set by the code below, so a rebind of an item whose load was already
            // started returns here.
            if (item !is BannerAdsViewData) return
            if (item.isHidden) return
            if (item.isDismissed) return
            val value = item.value

            // The type of the stored view picks the ad SDK: a Google Mobile Ads AdView or a
            // com.facebook.ads AdView. Any other value loads nothing.
            if (value is AdView) {
                // The listener is attached before loadAd so that callbacks for this request reach
                // it. Both the failure and the loaded callbacks set isHidden.
                value.adListener = object : AdMobAdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        item.isHidden = true
                        logger("--->ADS ADMOB Home ${item.id} fail")
                    }

                    override fun onAdLoaded() {
                        value.setVisible(true)
                        value.setMargins(top = 10, bottom = 10)
                        item.isHidden = true
                        logger("--->ADS ADMOB Home ${item.id} loaded")
                    }
                }

                logger("--->ADS ADMOB Home ${item.id} loading")
                value.loadAd(AdMobRequest.Builder().build())
                // Set right after loadAd is called, whatever the result, so any later bind of this
                // item stops at the isDismissed check.
                item.isDismissed = true
            } else if (value is com.facebook.ads.AdView) {
                // The listener is passed through the load config built from this view, which ties
                // it to this one request.
                value.loadAd(
                    value.buildLoadAdConfig().withAdListener(object : AdListener {
                        override fun onAdLoaded(ad: Ad) {
                            value.setVisible(true)
                            value.setMargins(top = 10, bottom = 10)
                            item.isHidden = true
                            logger("--->ADS FAN Home ${item.id} loaded")
                        }

                        override fun onAdClicked(ad: Ad) {
                        }

                        override fun onError(ad: Ad, adError: AdError) {
                            item.isHidden = true
                            logger("--->ADS FAN Home ${item.id} fail")
                        }

                        override fun onLoggingImpression(ad: Ad?) {
                            logger("--->fb onLoggingImpression")
                        }

                    }).build()
                )
                item.isDismissed = true
                logger("--->ADS FAN Home ${item.id} loading")
            }
        }

        fun release() {

        }
    }

    init {
        // The stable ids come from getItemId below, and setHasStableIds has to be called before an
        // observer is registered, which is why the call sits in init.
        setHasStableIds(true)
        // Holds back restoring the scroll state until the list has items, so a saved position is
        // not applied to an empty list before data arrives.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is a layout resource id from getItemViewType, so it goes straight to the
        // inflater. attachToRoot is false because the RecyclerView adds the view itself.
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, viewType, parent, false);

        // These listeners are the same for every row, so they are set once per binding here rather
        // than on each bind.
        binding.setVariable(BR.listener, eventHandler)
        binding.setVariable(BR.torrentItem, clickListener)

        return ItemViewHolder(binding)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun getItemId(position: Int): Long {
        // Combines the item's id and type with + and hashes the result into an Int that is widened
        // to Long. Equal id and type therefore always give the same stable id.
        return (getItem(position).id + getItem(position).type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The returned layout resource id is used by onCreateViewHolder as the layout to inflate.
        return getItem(position).getLayoutId(DisplayType.LIST)
    }
}
