/*
 * Feeds dashboard items into a RecyclerView, diffing new lists on an executor built from the
 * supplied dispatcher. Each item picks its layout from the current display type, and that layout
 * id doubles as the view type that onCreateViewHolder inflates through data binding. The display
 * type is read from and saved back to MyBoxViewModel, and it decides whether a two-column grid or
 * a plain list manager is built, with banners spanning both grid columns. Selection flags live on
 * the item objects and are flipped in place, and banner ad items start their ad load on their
 * first bind.
 */
package app.dashboard.home3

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
import com.gallavo.torrentplayer.core.utils.extensions.setMargins
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

class HomeDashboardAdapter constructor(
    private val context: Context,
    private val itemCallback: TorrentItem,
    dispatcher: CoroutineDispatcher,
    private val viewModel: MyBoxViewModel,
    private val dashboardListener: DashboardListener,
) : ListAdapter<DashboardItem, HomeDashboardAdapter.HomeViewHolder>(
    AsyncDifferConfig.Builder(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(dispatcher.asExecutor()).build()
) {

    /**
     * Set in onAttachedToRecyclerView; while it is null, updateDisplayType changes state but has
     * no layout manager to swap.
     */
    private var recyclerView: RecyclerView? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read once at construction from the view model and changed after that only through
     * updateDisplayType.
     */
    private var displayType: DisplayType = viewModel.getDisplayType()

    init {
        // Stable ids come from getItemId, which hashes id together with type, so an item keeps its
        // id across list updates.
        setHasStableIds(true)
        // PREVENT_WHEN_EMPTY holds back restoring scroll state until the adapter has items, so a
        // saved position is not applied to an empty first list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Reads currentList directly, so a position outside the list throws IndexOutOfBoundsException.
     */
    fun getItemAt(position: Int): DashboardItem = currentList[position]

    /**
     * The return type is LinearLayoutManager because GridLayoutManager extends it, which lets both
     * branches return from one function.
     */
    fun createLayoutManager(): LinearLayoutManager {
        return when (displayType) {
            DisplayType.GRID -> {
                // The span lookup below relies on this count, since a banner asks for 2 spans to
                // fill a whole row.
                val columns = 2
                GridLayoutManager(context, columns).apply {
                    spanSizeLookup = createSpanSizeLookup()
                }
            }
            DisplayType.LIST -> LinearLayoutManager(context)
        }
    }

    private fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            /**
             * With 2 columns, a BANNER returns 2 and takes the full row, while any other type
             * returns 1, so two such items share a row.
             */
            override fun getSpanSize(position: Int): Int {
                // Make banners span full width
                return when(getItemAt(position).type) {
                    DashboardItemType.BANNER -> 2
                    else -> 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // viewType is the layout resource id returned by getItemViewType, so it is passed straight
        // to inflate.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, viewType, parent, false)
        // Data binding variable ids
        binding.setVariable(BR.listener, dashboardListener)
        // Both variables are set once when the holder is created and stay in place for every item
        // later bound to it.
        binding.setVariable(8257537, itemCallback)
        return HomeViewHolder(binding)
    }

    override fun onViewRecycled(holder: HomeViewHolder) {
        super.onViewRecycled(holder)
        holder.onRecycled()
    }

    fun markAllItems() {
        // Items are mutated in place rather than submitted as a new list, so the differ sees no
        // change and notifyDataSetChanged is what makes every row rebind.
        currentList.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    fun toggleItem(item: DashboardItem) {
        // Matches by id, so every item sharing that id is flipped and refreshed; for example, an
        // id found at positions 2 and 5 notifies both, and an id not in the list changes nothing.
        currentList.forEachIndexed { index, dashboardItem ->
            if (item.id == dashboardItem.id) {
                dashboardItem.isSelected = !dashboardItem.isSelected
                notifyItemChanged(index)
            }
        }
    }

    private fun updateDisplayType(newDisplayType: DisplayType) {
        // displayType must be set before createLayoutManager so the new manager matches it;
        // notifyDataSetChanged then rebinds every row because getItemViewType now returns layouts
        // for the new type, and the choice is saved last.
        displayType = newDisplayType
        recyclerView?.layoutManager = createLayoutManager()
        notifyDataSetChanged()
        viewModel.saveDisplayType(newDisplayType)
    }


    fun onDisplayTypeSelected(type: DisplayType) {
        updateDisplayType(type)
    }

    // Re-applies the display type stored in the view model
    fun refreshDisplayType() {
        // Rebuilds the layout manager and writes the same value back through saveDisplayType even
        // when it has not changed.
        updateDisplayType(viewModel.getDisplayType())
    }

    override fun getItemId(position: Int): Long {
        // Joining id with type before hashing gives the same id under two types two different ids;
        // the result has only the 32-bit range of hashCode, widened to Long.
        return (
            getItem(position).id +
            getItem(position).type
        ).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id depends on displayType, so after a display type switch the old holders no
        // longer match and new ones are inflated.
        return getItem(position).getLayoutId(displayType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so updateDisplayType can replace the layout manager later.
        this.recyclerView =  recyclerView
    }

    inner class HomeViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("MissingPermission")
        fun bindItem(item: DashboardItem) {
            // Runs on every bind, but loadAd returns early once an item is dismissed or hidden, so
            // each banner starts at most one load.
            loadAd(item)
            binding.setVariable(
                BR.item, item
            )
            binding.setVariable(
                BR.position, bindingAdapterPosition
            )
            // Applies the bound variables right away instead of on the next frame, so a reused row
            // does not briefly show its previous item.
            binding.executePendingBindings()
        }

        @SuppressLint("MissingPermission")
        private fun loadAd(item: DashboardItem) {
            // Only banner items that are neither hidden nor dismissed start a load; both flags are
            // set by this method or its listeners.
            if (item is BannerAdsViewData && !item.isHidden && !item.isDismissed) {
                // Only the AdMob AdView and the com.facebook.ads AdView are handled; any other
                // value falls through the when and nothing loads.
                when (val adView = (item).value) {
                    is AdView -> {
                        adView.setAdListener(object : com.google.android.gms.ads.AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                // Marking the item hidden on failure keeps the guard above from
                                // trying this banner again.
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} fail")
                            }

                            override fun onAdLoaded() {
                                // On success the view is shown with 10 top and bottom margin, and
                                // isHidden is set just as on failure, so either outcome blocks
                                // later loads.
                                adView.setVisible(true)
                                adView.setMargins(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                            }

                        })
                        Logger.log("--->ADS ADMOB Home ${item.id} loading")
                        adView.loadAd(
                            AdRequest.Builder().build()
                        )
                        // Set right after the request is sent, before any callback, so a rebind
                        // while the load is still pending does not start a second one.
                        item.isDismissed = true
                    }

                    is com.facebook.ads.AdView -> {
                        adView.loadAd(
                            adView.buildLoadAdConfig()
                                .withAdListener(object : AdListener {
                                    override fun onError(ad: Ad, adError: AdError) {
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} fail")
                                    }

                                    override fun onAdLoaded(ad: Ad) {
                                        adView.setVisible(true)
                                        adView.setMargins(top = 10, bottom = 10)
                                        item.isHidden = true
                                        Logger.log("--->ADS FAN Home ${item.id} loaded")
                                    }

                                    override fun onAdClicked(ad: Ad) {}

                                    override fun onLoggingImpression(ad: Ad?) {
                                        Logger.log("--->fb onLoggingImpression")
                                    }
                                })
                                .build()
                        )
                        // Set as in the AdMob branch, so a rebind during the pending load does not
                        // request this banner again.
                        item.isDismissed = true
                        Logger.log("--->ADS FAN Home ${item.id} loading")
                    }
                }
            }
        }

        fun onRecycled() {
        }
    }
}
