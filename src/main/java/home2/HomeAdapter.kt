/*
 * Shows dashboard items in a RecyclerView list and diffs new lists off the main thread on the
 * given dispatcher. Each item's list layout id also serves as its view type. onCreateViewHolder
 * inflates that layout through data binding and sets the shared listener variables once, while
 * bind sets the per-item variables. Banner ad items start loading during bind, from an AdMob or an
 * Audience Network AdView held in the item. The item's flags record that the load began, so a
 * rebind does not start it again. Stable row ids come from each item's id and type.
 */
package home2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TorrentItem
import app.dashboard.home2.DashboardListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gallavo.torrentplayer.dashboard.BR
import com.gallavo.torrentplayer.core.utils.extensions.setMargins
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.search.viewmodel.SearchViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * The diff callback and the dispatcher-backed executor go into AsyncDifferConfig, so submitList
 * compares lists on a dispatcher thread before the adapter sees the result.
 */
class HomeAdapter(
    context: Context,
    clickListener: TorrentItem,
    dispatcher: CoroutineDispatcher,
    model: SearchViewModel,
    private val actionListener: DashboardListener
) :
    ListAdapter<DashboardItem, HomeAdapter.ItemViewHolder>(
        AsyncDifferConfig.Builder(DashboardItemDiffCallback)
            .setBackgroundThreadExecutor(dispatcher.asExecutor())
            .build()
    ) {
    /**
     * Assigned in the init block from the constructor arguments; the inflater is built once from
     * the context and reused for every holder.
     */
    private val inflater: LayoutInflater
    private val clickListener: TorrentItem
    val context: Context

    /**
     * getItem reads the differ's latest submitted list, so the position refers to that list.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The viewType here is a layout resource id from getItemViewType, so it is passed straight
        // to inflate.
        return ItemViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                viewType,
                parent,
                false
            ).apply {
                // These listeners are the same for every row, so they are set once per created
                // holder rather than on each bind.
                setVariable(BR.listener, actionListener)
                setVariable(BR.torrentItem, clickListener)
            }
        )
    }

    /**
     * Every recycled holder gets its release call after the base handling.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        holder.release()
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)

        // Combining id with type keeps one id used under two item types apart as two row ids; the
        // Int hash is widened to Long.
        return (item.id + item.type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses its LIST layout, and that layout id becomes the view type that
        // onCreateViewHolder inflates.
        return getItem(position).getLayoutId(DisplayType.LIST)
    }

    /**
     * Inner, so a holder can reach the adapter's members; each holder keeps its binding for later
     * rebinds.
     */
    inner class ItemViewHolder(private val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            // The ad load starts before the item variables are set, so the listener is attached
            // before the row shows the ad view.
            loadAd(item)
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.position, bindingAdapterPosition)
            // Applies the new variables right away instead of on the next frame, so the row has
            // its content before layout.
            binding.executePendingBindings()
        }

        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            if (item is BannerAdsViewData) {
                // Only a banner that is neither hidden nor dismissed starts a load; both branches
                // set isDismissed once the request is made, so later binds of the same item skip
                // it.
                if (!item.isHidden && !item.isDismissed) {
                    val ads = item.value
                    if (ads is AdView) {
                        val it = ads
                        // The listener captures the item, so a late result still updates that
                        // item's flags even after this holder shows another row.
                        it.adListener = object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)

                                // A failed load marks the item hidden, which keeps bind from
                                // loading it again.
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home " + item.id + " fail")
                            }

                            // On success the view is shown with margins of 10 at top and bottom,
                            // and the item is marked hidden, which also keeps bind from loading it
                            // again.
                            override fun onAdLoaded() {
                                it.setVisible(true)
                                it.setMargins(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home " + item.id + " loaded")
                            }
                        }
                        Logger.log("--->ADS ADMOB Home " + item.id + " loading")
                        it.loadAd(AdRequest.Builder().build())
                        // Set right after the asynchronous request is sent, before any result
                        // arrives.
                        item.isDismissed = true
                    } else if (ads is com.facebook.ads.AdView) {
                        val it = ads
                        // This branch puts its listener into the load config instead of setting it
                        // on the view; its callbacks mirror the AdMob ones.
                        it.loadAd(
                            it.buildLoadAdConfig()
                                .withAdListener(object : com.facebook.ads.AdListener {
                                    override fun onError(p0: Ad?, p1: AdError?) {
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home " + item.id + " fail")
                                    }

                                    override fun onAdLoaded(p0: Ad?) {
                                        it.setVisible(true)
                                        it.setMargins(top = 10, bottom = 10)
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home " + item.id + " loaded")
                                    }

                                    override fun onAdClicked(p0: Ad?) {

                                    }

                                    override fun onLoggingImpression(p0: Ad?) {
                                        Logger.log("--->fb onLoggingImpression")
                                    }

                                })
                                .build()
                        )
                        item.isDismissed = true
                        Logger.log("--->ADS FAN Home " + item.id + " loading")
                    }
                }
            }
        }

        fun release() {
        }

    }

    init {
        this.context = context
        this.inflater = LayoutInflater.from(context)
        this.clickListener = clickListener
        // Stable ids let RecyclerView match views to items across updates by getItemId.
        setHasStableIds(true)
        // Scroll state is not restored until the list has items, so a saved position is not lost
        // to an empty first layout.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
}
