/*
 * Shows the home dashboard as a RecyclerView of DashboardItem rows whose layout depends on both
 * the item and the current display type. New lists are diffed on the given dispatcher's executor.
 * Removals and renames edit a copy of currentList and submit it, while selection changes flip
 * flags on the shared item objects and notify rows in place. Switching between list and grid swaps
 * the layout manager, rebinds every row and stores the choice in the view model. Holders bind
 * data-binding layouts, start each banner ad's load once, and host a nested SectionAdapter for
 * RecyclerBinding rows.
 */
package app.dashboard.home2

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
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel
import app.binding.TorrentItem
import app.databinding.ItemBinding
import app.databinding.RecyclerBinding
import app.databinding.TorrentItemBaseBinding
import app.home.HorizontalSpacingDecoration
import logging.Logger
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import dashboard.items.FileViewData
import dashboard.items.PinnedFolderViewData
import dashboard.items.FolderViewData
import dashboard.items.VideoViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * The differ runs DashboardItemDiffCallback off the main thread, so currentList can still hold the
 * old list right after submitList returns.
 */
class DashboardAdapter(
    private val context: Context,
    private val actionHandler: TorrentItem,
    private val dispatcher: CoroutineDispatcher,
    private val viewModel: HomeViewModel,
    private val itemListener : DashboardListener
) : ListAdapter<DashboardItem, DashboardAdapter.ItemViewHolder>(
    AsyncDifferConfig.Builder(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(dispatcher.asExecutor())
        .build()
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One pool is shared by every nested section list, so their item views can be reused across
     * dashboard rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Seeded once from the view model; later changes go through setDisplayType, which writes the
     * new value back.
     */
    private var displayType = viewModel.displayType
    /**
     * Set in onAttachedToRecyclerView; while null, setDisplayType changes the type and notifies
     * but cannot swap the layout manager.
     */
    private var recyclerView: RecyclerView? = null

    init {
        // Ids come from getItemId, which hashes the item id together with its type.
        setHasStableIds(true)
        // Holds back restoring the scroll position until the list has items, since lists arrive
        // asynchronously.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * For each row whose file path is in items, sets isFavorite to the opposite of isSelected,
     * clears the row's selection and notifies that index. Selecting true gives isFavorite false.
     * Items change in place and no list is submitted, so the copy only supplies indexes.
     */
    fun updateSelection(items: List<FileViewData>, isSelected: Boolean) {
        val localList = currentList.toMutableList()
        val paths = items.map { it.path }

        localList.forEachIndexed { index, item ->
            val content = item.value
            if (content is FileViewData && paths.contains(content.path)) {
                content.isFavorite = !isSelected
                item.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside currentList.
     */
    fun itemAt(position: Int): DashboardItem {
        return currentList[position]
    }

    fun createLayoutManager() : LinearLayoutManager {
        return when (displayType) {
            DisplayType.GRID -> {
                // Six spans let a row hold two videos (3 + 3) or three folders (2 + 2 + 2), while
                // any other item takes the full width.
                val manager = GridLayoutManager(context, 6)
                manager.spanSizeLookup = createSpanSizeLookup()
                manager
            }
            DisplayType.LIST -> {
                LinearLayoutManager(context)
            }
        }
    }

    private fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions are read from currentList, so the lookup follows whatever list the
                // differ last committed.
                return when (itemAt(position).type) {
                    DashboardItemType.VIDEO -> 3
                    DashboardItemType.FOLDER, DashboardItemType.PINNED_FOLDER -> 2
                    else -> 6
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // raw ids of the layout's binding variables
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            viewType,
            parent,
            false
        ).apply {
            setVariable(BR.listener, itemListener)
            setVariable(8257537, actionHandler)
        }

        return ItemViewHolder(binding)
    }

    /**
     * Clears images the action handler set on the row's icon views before the holder is reused.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        holder.releaseViews()
    }

    /**
     * Drops every row whose file path matches any given item, then submits the filtered copy so
     * the diff animates the removals.
     */
    fun removeItems(items: List<FileViewData>) {
        val localList = currentList.toMutableList()
        val paths = items.map { it.path }

        val iterator = localList.iterator()
        while (iterator.hasNext()){
            val content = iterator.next().value
            if (content is FileViewData && paths.contains(content.path)) {
                iterator.remove()
            }
        }
        submitList(localList)
    }

    /**
     * Finds the first row with oldItem's path and returns silently if there is none. The new row
     * keeps that row's type and oldItem's data, taking only title and path from newItem. Its id
     * becomes the new path, so the diff and the stable id treat it as a different item.
     */
    fun replaceItem(oldItem: FileViewData, newItem: FileViewData) {
        val localList = currentList.toMutableList()
        val itemIndex = localList.indexOfFirst {
            val item = it.value
            item is FileViewData && oldItem.path == item.path
        }

        if (itemIndex == -1) return

        val replaceItem = when(localList[itemIndex].type){
            DashboardItemType.PINNED_FOLDER -> PinnedFolderViewData(
                id = newItem.path,
                value = oldItem.copy(title = newItem.title, path = newItem.path),
                type = DashboardItemType.PINNED_FOLDER
            )
            DashboardItemType.VIDEO->
                VideoViewData(
                    id = newItem.path,
                    value = oldItem.copy(title = newItem.title, path = newItem.path),
                    type = DashboardItemType.VIDEO,
                )
            else-> FolderViewData(
                id = newItem.path,
                type = DashboardItemType.FOLDER,
                value = oldItem.copy(title = newItem.title, path = newItem.path),
            )
        }

        // Removing and re-adding at the same index keeps the renamed row in its place.
        localList.removeAt(itemIndex)
        localList.add(itemIndex, replaceItem)
        submitList(localList)
    }

    /**
     * Marks every current item selected in place and rebinds all rows, because each one changes.
     */
    fun selectAll(){
        currentList.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    /**
     * Matches by id, so every current item sharing that id flips its selection and gets its own
     * change notification.
     */
    fun toggleItem(item: DashboardItem) {
        currentList.forEachIndexed { index, dashboardItem ->
            if (item.id == dashboardItem.id){
                dashboardItem.isSelected = !dashboardItem.isSelected
                notifyItemChanged(index)
            }
        }
    }

    fun setDisplayType(type: DisplayType){
        // Returning early avoids rebuilding the layout manager and rebinding rows when nothing
        // changes.
        if (displayType == type) return

        displayType = type
        // The span lookup only exists on GridLayoutManager, so a new manager is needed. Every row
        // must rebind because getItemViewType depends on displayType.
        recyclerView?.layoutManager = createLayoutManager()
        notifyDataSetChanged()

        // The choice is saved to the view model after the view has switched.
        viewModel.setDisplayType(type)
    }

    fun toggleDisplayType(){
        // LIST becomes GRID, and GRID becomes LIST.
        val newType = if (displayType == DisplayType.LIST) DisplayType.GRID else DisplayType.LIST
        setDisplayType(newType)
    }

    /**
     * Re-applies the view model's saved type and does nothing if it already matches.
     */
    fun resetDisplayType() {
        val newType = viewModel.displayType
        setDisplayType(newType)
    }

    override fun getItemId(position: Int): Long {
        // Concatenates the id with the type's name before hashing, so the same id under two types
        // gives different stable ids.
        return (getItem(position).id + getItem(position).type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The value is a layout resource id that onCreateViewHolder inflates directly, so the same
        // item uses different layouts in grid and list.
        return getItem(position).getLayoutId(displayType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class ItemViewHolder(
        private val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The nested list is set up once per holder when it is created, not on every bind.
         */
        init {
            if (binding is RecyclerBinding) {
                setupNestedList(binding)
            }
        }

        fun bind(item: DashboardItem) {
            loadAd(item)

            binding.apply {
                setVariable(BR.item, item)
                setVariable(BR.position, this@ItemViewHolder.bindingAdapterPosition)
                executePendingBindings()
            }

            if (item is VideoViewData){
                val currentTorrent = item.value
                // A duration of "00:00" triggers a fetch for this position, and every bind repeats
                // it until the stored duration changes.
                if (currentTorrent.duration == "00:00"){
                    viewModel.fetchDuration(bindingAdapterPosition, currentTorrent)
                }
            }
        }

        private fun setupNestedList(binding: RecyclerBinding) {
            binding.recyclerView.apply {
                // No animator and a fixed size keep the nested rows cheap to update, and the
                // shared pool is reused across sections.
                itemAnimator = null
                setRecycledViewPool(recycledViewPool)
                setHasFixedSize(true)

                adapter = SectionAdapter(
                    dispatcher = dispatcher,
                    context = context,
                    listener = actionHandler,
                    viewModel = viewModel
                )

                addItemDecoration(
                    HorizontalSpacingDecoration(
                        context = context
                    )
                )
            }
        }

        @SuppressLint("MissingPermission")
        private fun loadAd(item: DashboardItem) {
            // isDismissed is set as soon as a load starts, so later binds of the same item do not
            // reload it. Both the success and the failure callbacks set isHidden, and attachAd
            // shows the view again when isHidden is set.
            if (item is BannerAdsViewData && !item.isHidden && !item.isDismissed) {
                val adView = item.value
                if (adView is AdView) {
                    adView.adListener = object : com.google.android.gms.ads.AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            item.isHidden = true
                            Logger.debug("--->ADS ADMOB Home ${item.id} fail")
                        }

                        override fun onAdLoaded() {
                            adView.setVisible(true)
                            adView.setPadding(top = 10, bottom = 10)
                            item.isHidden = true
                            Logger.debug("--->ADS ADMOB Home ${item.id} loaded")
                        }
                    }

                    Logger.debug("--->ADS ADMOB Home ${item.id} loading")
                    adView.loadAd(AdRequest.Builder().build())
                    item.isDismissed = true
                } else if (adView is com.facebook.ads.AdView) {
                    // A Facebook banner follows the same flow, but its listener is passed through
                    // a load config.
                    val config = adView.buildLoadAdConfig()
                        .withAdListener(object : AdListener {
                            override fun onError(ad: Ad, adError: AdError?) {
                                item.isHidden = true
                                Logger.debug("--->ADS FAN Home ${item.id} fail ${adError?.errorCode} ${adError?.errorMessage}")
                            }

                            override fun onAdLoaded(ad: Ad) {
                                adView.setVisible(true)
                                adView.setPadding(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.debug("--->ADS FAN Home ${item.id} loaded")
                            }

                            override fun onAdClicked(ad: Ad) {}

                            override fun onLoggingImpression(ad: Ad) {
                                Logger.debug("--->fb onLoggingImpression")
                            }
                        })
                        .build()
                    adView.loadAd(config)
                    item.isDismissed = true
                    Logger.debug("--->ADS FAN Home ${item.id} loading")
                }
            }
        }

        fun releaseViews() {
            // Only these two binding types have icon views to clear; other bindings are left
            // alone.
            when (binding) {
                is ItemBinding -> {
                    actionHandler.clear(binding.actionIcon)
                }
                is TorrentItemBaseBinding -> {
                    actionHandler.clear(binding.iconRight)
                }
            }
        }
    }
}
