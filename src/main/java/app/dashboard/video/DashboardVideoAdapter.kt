/*
 * Drives a RecyclerView dashboard of video, file and banner-ad rows, and diffs each submitted list
 * on the supplied background dispatcher. The view model supplies the starting display type and the
 * paging state. It also receives display-type changes, load-more requests and duration lookups.
 * Removal and replacement build a new list and submit it, while selection changes mutate items in
 * the current list and notify positions. Each row's layout comes from the item's layout id for the
 * current display type, so switching between grid and list swaps the layout manager and rebinds
 * every row.
 */
package app.dashboard.video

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
import app.databinding.ItemBinding
import app.databinding.TorrentItemBaseBinding
import app.dashboard.home2.DashboardListener
import app.paging.EndlessScrollListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gallavo.torrentplayer.core.utils.extensions.setPadding
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.video.viewmodel.VideoViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

class DashboardVideoAdapter(
    private val context: Context,
    private val listener: TorrentItem,
    bgThread: CoroutineDispatcher,
    private val viewModel: VideoViewModel,
    private val clickListener: DashboardListener
) : ListAdapter<DashboardItem, DashboardVideoAdapter.ItemViewHolder>(
    AsyncDifferConfig.Builder<DashboardItem>(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(bgThread.asExecutor())
        .build()
) {

    /**
     * Set only in onAttachedToRecyclerView; until then createLayoutManager cannot install its
     * paging listener and setDisplayType cannot swap the layout manager.
     */
    private var recyclerView: RecyclerView? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Seeded from the view model and changed only through setDisplayType, which writes the new
     * value back to the view model.
     */
    private var displayType: DisplayType = viewModel.getDisplayType()

    init {
        // Stable ids come from getItemId, so each row's id-plus-type pair has to be unique in the
        // list.
        setHasStableIds(true)
        // Keeps saved scroll state from being restored while the list is still empty, so it is
        // applied once items arrive.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Reads the list last committed by the differ; a list that has been submitted but not yet
     * diffed is not visible here.
     */
    fun itemAt(index: Int): DashboardItem = currentList[index]

    // Create for both Grid and Linear layout
    fun createLayoutManager(): LinearLayoutManager {
        // GridLayoutManager extends LinearLayoutManager, which lets both branches share one return
        // type.
        val layoutManager = when (displayType) {
            DisplayType.GRID -> GridLayoutManager(context, 2).apply {
                spanSizeLookup = createSpanSizeLookup()
            }

            DisplayType.LIST -> LinearLayoutManager(context)
        }

        // Clearing first means repeated calls, such as one per display-type switch, leave a single
        // paging listener tied to the newest layout manager.
        recyclerView?.clearOnScrollListeners()
        // Before calling loadMoreVideos, paging asks the view model whether a load is already in
        // flight.
        recyclerView?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override val isLoading: Boolean
                get() = viewModel.isLoading()

            override fun loadMore() {
                viewModel.loadMoreVideos()
            }

        })
        return layoutManager
    }

    /**
     * Create Span size for BannerViewData
     */
    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // With two spans, a banner fills a whole row and every other item takes half of one; for
        // example, a banner at position 0 gives 2 and a video at position 1 gives 1.
        override fun getSpanSize(position: Int): Int {
            return when (itemAt(position).type) {
                DashboardItemType.BANNER -> 2 /*Banner span 2*/
                else -> 1
            }
        }
    }

    /**
     * Matches rows by path rather than by object identity, and never removes items whose value is
     * not a FileViewData; the filtered copy goes through submitList so the differ works out the
     * removals.
     */
    fun removeItems(selected: List<FileViewData>) {
        val set = selected.map { it.path }
        val items = currentList.toMutableList()
        items.removeAll { item ->
            val file = item.value
            file is FileViewData && set.contains(file.path)
        }
        submitList(items)
    }

    fun replaceItem(
        selectedItem: FileViewData,
        replacementItem: FileViewData
    ) {
        // Only the first row whose file has the selected path is replaced; if no row matches,
        // nothing changes.
        val index = currentList.indexOfFirst { item ->
            val file = item.value
            file is FileViewData && file.path == selectedItem.path
        }
        if (index == -1) return

        val newItems = currentList.toMutableList()
        // Keeps the other fields of selectedItem and takes only the title and path from the
        // replacement.
        val updated = selectedItem.copy(
            title = replacementItem.title,
            path = replacementItem.path
        )
        // The new row's id is the replacement path, which feeds into getItemId for that position.
        val newItem = VideoViewData(
            id = replacementItem.path,
            type = DashboardItemType.VIDEO,
            value = updated
        )
        newItems[index] = newItem
        submitList(newItems)
    }

    fun selectAll() {
        // The flags are set in place on the current items rather than through a new list, so the
        // differ sees no change and a full notify is needed to redraw.
        currentList.forEach { item -> item.isSelected = true }
        notifyDataSetChanged()
    }

    fun toggleItem(item: VideoViewData) {
        // Compares by id, so every row sharing that id is flipped and redrawn individually.
        currentList.forEachIndexed { index, it ->
            if (item.id == it.id) {
                it.isSelected = !it.isSelected
                notifyItemChanged(index)
            }
        }
    }

    fun setDisplayType(type: DisplayType) {
        // The early return skips rebuilding the layout manager and rebinding every row when the
        // type is unchanged.
        if (displayType == type) return
        displayType = type
        // This has to come after displayType is updated, because createLayoutManager branches on
        // it; the full notify then lets getItemViewType choose layouts for the new type.
        recyclerView?.layoutManager = createLayoutManager()
        notifyDataSetChanged()
        viewModel.setDisplayType(type)
    }

    /**
     * LIST becomes GRID, and any other value becomes LIST.
     */
    fun toggleDisplayType() =
        setDisplayType(if (displayType == DisplayType.LIST) DisplayType.GRID else DisplayType.LIST)

    /**
     * Re-applies the type stored in the view model; it does nothing when the adapter already uses
     * that type.
     */
    fun refreshDisplayType() {
        setDisplayType(viewModel.getDisplayType())
    }

    fun setItemsSelected(
        selected: List<FileViewData>,
        status: Boolean
    ) {
        val set = selected.map { it.path }
        // Only rows whose FileViewData path is in selected are touched: isFavorite becomes the
        // inverse of status, selection is cleared and that position is redrawn.
        currentList.toMutableList().forEachIndexed { i, item ->
            val file = item.value
            if (file is FileViewData && set.contains(file.path)) {
                file.isFavorite = !status
                item.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Joins id and type before hashing, so the same id under different types yields different
        // values; the Int hash is widened to Long.
        return (getItem(position).id + getItem(position).type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Support different type of item.
        return getItem(position).getLayoutId(displayType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it is passed straight
        // to inflate; both listeners are bound once per holder, and item-specific variables are
        // set later in bind.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        // Generated data binding variable ids
        binding.setVariable(BR.listener, clickListener)
        binding.setVariable(8257537, listener)
        return ItemViewHolder(binding)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        // Clears the image request of the row's icon before the holder is reused for another item.
        holder.releaseAdView()
    }


    /**
     * Holds one inflated binding of whatever layout was chosen; bind and releaseAdView check the
     * item or binding type at runtime.
     */
    inner class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            // Ad loading runs before the item is bound and only acts on banner items.
            loadAd(item)

            binding.setVariable(BR.item, item)
            // The position given to the layout and to fetchDuration is the holder's adapter
            // position at bind time.
            binding.setVariable(BR.position, bindingAdapterPosition)
            binding.executePendingBindings()

            if (item is VideoViewData) {
                // "00:00" is treated as an unknown duration, so the view model is asked to fetch
                // one; this repeats on every bind until the item's duration changes.
                if (item.value.duration == "00:00") {
                    viewModel.fetchDuration(bindingAdapterPosition, item.value)
                }
            }
        }

        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            if (item is BannerAdsViewData) {
                // Both flags live on the item rather than the holder, so a banner whose load
                // failed or was already started is skipped when it is rebound.
                if (item.isHidden) return
                if (item.isDismissed) return

                // The item's value is an already-created ad view from either AdMob or Audience
                // Network; any other value is ignored.
                when (val view = item.value) {
                    is AdView -> {
                        view.adListener = object : com.google.android.gms.ads.AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                super.onAdFailedToLoad(error)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} fail")
                            }

                            override fun onAdLoaded() {
                                view.setVisible(true)
                                view.setPadding(bottom = 10, horizontal = 10)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                            }
                        }
                        Logger.log("--->ADS ADMOB Home ${item.id} loading")
                        view.loadAd(AdRequest.Builder().build())
                        // Marks the load as started straight after requesting it, so later binds
                        // of this banner skip loading.
                        item.isDismissed = true
                    }

                    is com.facebook.ads.AdView -> {
                        // For Audience Network the listener is attached through the load config
                        // rather than set on the view.
                        view.loadAd(
                            view.buildLoadAdConfig()
                                .withAdListener(object : AdListener {
                                    override fun onError(ad: Ad, error: AdError) {
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} fail")
                                    }

                                    override fun onAdLoaded(ad: Ad) {
                                        view.setVisible(true)
                                        view.setPadding(bottom = 10, horizontal = 10)
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} loaded")
                                    }

                                    override fun onAdClicked(ad: Ad) {
                                    }

                                    override fun onLoggingImpression(ad: Ad) {
                                        Logger.log("--->fb onLoggingImpression")
                                    }
                                }).build()
                        )
                        item.isDismissed = true
                        Logger.log("--->ADS FAN Home ${item.id} loading")
                    }
                }
            }
        }

        fun releaseAdView() {
            // Only these two binding types have an icon whose image request is cleared; other
            // bindings are left untouched.
            when (val binding = this.binding) {
                is ItemBinding -> listener.clear(binding.actionIcon)
                is TorrentItemBaseBinding -> listener.clear(binding.iconRight)
            }
        }
    }
}
