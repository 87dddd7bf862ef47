/*
 * Feeds dashboard items into a RecyclerView through a ListAdapter whose diffs run on the supplied
 * IO dispatcher, and switches between a two-column grid and a single list. The display type read
 * from the view model drives three things at once: the layout manager, the layout resource chosen
 * as each item's view type, and a binding variable. Changing it therefore rebuilds every row.
 * Holders get the click handlers once at creation and each item on bind. At bind, banner ad items
 * also start their one-time ad load.
 */
package dashboard.adapter

import com.gallavo.torrentplayer.dashboard.BR
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TorrentItem
import app.dashboard.home2.DashboardListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import logging.Logger
import com.gallavo.torrentplayer.core.utils.extensions.setMargins
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * DashboardItemDiffCallback decides item identity and content for the differ. Lists passed to
 * submitList are diffed on dispatcherIO's executor, and the result is applied on the main thread.
 */
class DashboardAdapter(
    private val context: Context,
    private val listener: TorrentItem,
    dispatcherIO: CoroutineDispatcher,
    private val viewModel: MyBoxViewModel,
    private val clickHandler: DashboardListener,
) : ListAdapter<DashboardItem, DashboardAdapter.DashboardViewHolder>(
    AsyncDifferConfig.Builder(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(dispatcherIO.asExecutor())
        .build(),
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts from the view model's saved value. setDisplayType keeps this field, the layout
     * manager and the stored value in step.
     */
    private var displayType: DisplayType = viewModel.getDisplayType()
    /**
     * Set only in onAttachedToRecyclerView. While it is null, setDisplayType changes the type but
     * has no layout manager to swap.
     */
    private var recyclerView: RecyclerView? = null

    init {
        // Ids come from getItemId, so RecyclerView can keep rows matched by id when setDisplayType
        // calls notifyDataSetChanged.
        setHasStableIds(true) // ✅ bật stable id
        // Holds back restoring saved scroll state until the list has items, so a restore that
        // arrives before the first submitList is not lost.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Reads currentList directly, so a position outside it throws. The span lookup calls this with
     * adapter positions.
     */
    fun getDashboardItem(position: Int): DashboardItem = currentList[position]

    /**
     * Builds a new manager on each call. setDisplayType assigns the result to the attached
     * RecyclerView.
     */
    fun createLayoutManager(): LinearLayoutManager = when (displayType) {
        DisplayType.GRID -> GridLayoutManager(context, 2).apply {
            spanSizeLookup = createSpanSizeLookup()
        }
        DisplayType.LIST -> LinearLayoutManager(context)
    }

    /**
     * With 2 spans, a BANNER fills a whole row and every other item takes half. For example, items
     * [banner, a, b, c] lay out as banner / a b / c.
     */
    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            when (getDashboardItem(position).type) {
                DashboardItemType.BANNER -> 2
                else -> 1
            }
    }

    /**
     * Wraps a binding inflated from the layout chosen by getItemViewType. The same binding is
     * reused for whatever item is bound to this holder later.
     */
    inner class DashboardViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {


        fun recycle() {

        }

        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            // Runs before the item is handed to the binding, so flags changed synchronously here,
            // such as isDismissed, are already set at that point.
            loadAd(item)
            // data binding variable ids
            binding.setVariable(BR.item, item)
            // The raw number is a binding variable id, used as it stands. The current displayType
            // goes with every bind, so rows follow a type change after notifyDataSetChanged.
            binding.setVariable(8257545, displayType) // ✅ pass type to binding
            // Applies the bindings now rather than on the next frame, so a recycled view does not
            // briefly show its previous item.
            binding.executePendingBindings()
        }

        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            // Only banner ad items load anything. Every other item type passes through with no
            // effect, as does a banner whose value is neither ad view type.
            when (item) {
                is BannerAdsViewData -> {
                    // Both flags gate the load. isDismissed is set right after a load starts, so a
                    // banner that is rebound later, after scrolling back or a display type change,
                    // does not request a second ad.
                    if (!item.isHidden && !item.isDismissed) {
                        when (val ads = item.value) {
                            is AdView -> {
                                // The listener is set before loadAd so that the callbacks from
                                // this request reach it.
                                ads.adListener = object : com.google.android.gms.ads.AdListener() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        super.onAdFailedToLoad(adError)
                                        item.isHidden = true
                                        Logger.log("--->ADS ADMOB Home ${item.id} fail")
                                    }

                                    override fun onAdLoaded() {
                                        ads.setVisible(true)
                                        ads.setMargins(top = 10, bottom = 10)
                                        item.isHidden = true
                                        Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                                    }
                                }
                                Logger.log("--->ADS ADMOB Home ${item.id} loading")
                                ads.loadAd(AdRequest.Builder().build())
                                item.isDismissed = true
                            }

                            is com.facebook.ads.AdView -> {
                                // The com.facebook.ads view takes its listener through the load
                                // config instead of a setter. isDismissed is set after the load
                                // starts, just as in the AdMob branch.
                                ads.loadAd(ads.buildLoadAdConfig()
                                    .withAdListener(object : AdListener {
                                        override fun onError(ad: Ad?, adError: AdError?) {
                                            item.isHidden = true
                                            Logger.log("--->ADS FAN Home ${item.id} fail")
                                        }

                                        override fun onAdLoaded(ad: Ad) {
                                            ads.setVisible(true)
                                            ads.setMargins(top = 10, bottom = 10)
                                            item.isHidden = true
                                            Logger.log("--->ADS FAN Home ${item.id} loaded")
                                        }

                                        override fun onAdClicked(ad: Ad) {
                                        }

                                        override fun onLoggingImpression(ad: Ad) {
                                            Logger.log("--->fb onLoggingImpression")
                                        }

                                    })
                                    .build())
                                item.isDismissed = true
                                Logger.log("--->ADS FAN Home ${item.id} loading")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        // getItem reads the differ's current list, the same list getDashboardItem uses.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        // viewType is a layout resource id from getItemViewType, so it is inflated directly, with
        // no mapping table.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        // data binding variable ids
        binding.setVariable(BR.listener, clickHandler)
        // Like BR.listener, this handler does not depend on the item, so it is set once per holder
        // rather than on each bind. The number is a binding variable id used as it stands.
        binding.setVariable(8257537, listener)
        return DashboardViewHolder(binding)
    }

    override fun onViewRecycled(holder: DashboardViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    fun setDisplayType(type: DisplayType) {
        // Returning early on an equal type skips the layout swap, the full rebind and the save.
        if (displayType == type) return
        displayType = type
        // A new manager is needed because grid and list use different manager classes. The grid's
        // span lookup reads this adapter's list.
        recyclerView?.layoutManager = createLayoutManager()
        // Every view type depends on displayType through getLayoutId, so all rows must be
        // recreated rather than diffed.
        notifyDataSetChanged()
        // Saved last, so the stored value matches what is shown. refreshDisplayType reads it back.
        viewModel.saveDisplayType(type)
    }

    fun updateDisplayType(type: DisplayType) {
        setDisplayType(type)
    }

    /**
     * Re-reads the stored type. It does nothing when that type matches the current one.
     */
    fun refreshDisplayType() = setDisplayType(viewModel.getDisplayType())

    // stable id = hash(id, type)
    override fun getItemId(position: Int): Long {
        // Pair's hashCode is 31 * id.hashCode() + type.hashCode(), widened from Int to Long. An
        // item therefore keeps the same id across list updates as long as both its id and its type
        // stay the same.
        return (getItem(position).id to getItem(position).type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The value is a layout resource id for the current displayType, and onCreateViewHolder
        // inflates it directly.
        return getItem(position).getLayoutId(displayType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that setDisplayType can replace the layout manager later.
        this.recyclerView = recyclerView
    }
}
