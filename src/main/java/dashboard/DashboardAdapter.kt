/*
 * Feeds dashboard items into a RecyclerView as data-bound rows, shown either as a two-column grid
 * or as a single list. Each item's layout id depends on the current display type, and that id
 * serves as both its view type and the resource inflated for it. The display type starts from the
 * view model. updateDisplayType swaps the attached RecyclerView's layout manager, rebinds every
 * row and writes the choice back. Banner ad items start an AdMob or Audience Network load on their
 * first bind, and selection state is stored on the items themselves.
 */
package dashboard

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
import com.gallavo.torrentplayer.core.utils.extensions.setPadding
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import logging.Logger

/**
 * Diffing with DashboardItemDiffCallback runs on an executor built from dispatcher, so submitted
 * lists are compared off the main thread and applied later.
 */
class DashboardAdapter(
    private val context: Context,
    private val clickListener: TorrentItem,
    dispatcher: CoroutineDispatcher,
    private val viewModel: MyBoxViewModel,
    private val itemListener: DashboardListener,
) : ListAdapter<DashboardItem, DashboardAdapter.DashboardViewHolder>(
    AsyncDifferConfig.Builder(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(dispatcher.asExecutor())
        .build(),
) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Read once from the view model at construction. After that only updateDisplayType changes it,
     * and it decides both the layout ids and the layout manager.
     */
    var displayType: DisplayType = viewModel.getDisplayType()
        private set
    /**
     * Set in onAttachedToRecyclerView. While it is null, updateDisplayType cannot swap the layout
     * manager.
     */
    internal var recyclerView: RecyclerView? = null


    init {
        // Stable ids let RecyclerView keep item views across full notifyDataSetChanged calls. The
        // ids come from getItemId.
        setHasStableIds(true)
        // Saved scroll state is held back until the adapter has items, because the list arrives
        // asynchronously.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Reads currentList directly, so position must fall within the last applied list. An
     * out-of-range position throws.
     */
    fun getItemAt(position: Int): DashboardItem {
        return currentList[position]
    }

    /**
     * The grid case is returned as a LinearLayoutManager because GridLayoutManager extends it.
     */
    fun createLayoutManager(): LinearLayoutManager {
        return when (displayType) {
            DisplayType.GRID -> GridLayoutManager(context,2).apply {
                spanSizeLookup = createSpanSizeLookup()
            }
            DisplayType.LIST -> LinearLayoutManager(context)
        }
    }
    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            /**
             * With two spans, a banner fills a whole row and other items pair up. For example,
             * item, item, banner, item gives the rows [0,1], [2], [3].
             */
            override fun getSpanSize(position: Int): Int {
                return when(getItemAt(position).type) {
                    DashboardItemType.BANNER -> 2
                    else -> 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // Combines id and type, so the same id and type give the same value across list updates.
        return (item.id + item.type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The layout id is the view type, so onCreateViewHolder inflates it directly, and changing
        // displayType changes the layout of every row.
        return item.getLayoutId(displayType)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): DashboardViewHolder {
        // viewType is the layout resource id returned by getItemViewType.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, group, false)
        // Both listeners are set once per created holder rather than on each bind, because every
        // row gets the same ones.
        binding.setVariable(BR.listener, itemListener)
        binding.setVariable(8257537, clickListener)
        return DashboardViewHolder(binding)
    }

    override fun onViewRecycled(holder: DashboardViewHolder) {
        super.onViewRecycled(holder)
        holder.clearBinding()
    }

    fun selectAll() {
        currentList.forEach { it.isSelected = true }
        // Items are changed in place and no new list is submitted, so the differ sees no change
        // and a full notify is needed to redraw.
        notifyDataSetChanged()
    }
    fun toggleItem(item: DashboardItem) {
        // Matches by id rather than by identity. Every entry with that id is flipped and notified
        // separately.
        currentList.forEachIndexed { i, e ->
            if (item.id == e.id) {
                e.isSelected = !e.isSelected
                notifyItemChanged(i)
            }
        }
    }

    fun updateDisplayType(newDisplayType: DisplayType) {
        // Returning early avoids rebuilding the layout manager and rebinding everything when
        // nothing changed.
        if (displayType == newDisplayType)  return
        // Must be set before createLayoutManager, which reads it.
        displayType = newDisplayType
        recyclerView?.layoutManager = createLayoutManager()
        // View types depend on displayType, so every row is rebound with its new layout.
        notifyDataSetChanged()
        // Persisted last, so a later refreshDisplayType reads back this value.
        viewModel.setDisplayType(newDisplayType)
    }

    fun changeDisplayType(type: DisplayType) {
        updateDisplayType(type)
    }
    fun refreshDisplayType() {
        // Re-reads the stored value from the view model. Nothing happens if it matches the current
        // type.
        updateDisplayType(viewModel.getDisplayType())
    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class DashboardViewHolder(internal val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {




        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            if (item is BannerAdsViewData) {
                // isDismissed is set as soon as a load starts, and both result callbacks set
                // isHidden. Later binds of the same item therefore return here without requesting
                // another ad.
                if (item.isHidden || item.isDismissed) return

                when (val value = item.value) {
                    is AdView -> {
                        // The listener is attached before loadAd so callbacks from this request
                        // are received.
                        value.setAdListener(object : com.google.android.gms.ads.AdListener() {
                            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                                super.onAdFailedToLoad(errorCode)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} fail")
                            }

                            override fun onAdLoaded() {
                                // On success the ad view is made visible with padding of 10 above
                                // and below.
                                value.setVisible(true)
                                value.setPadding(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                            }
                        })
                        Logger.log("--->ADS ADMOB Home ${item.id} loading")
                        val adRequest = AdRequest.Builder().build()
                        value.loadAd(adRequest)
                        item.isDismissed = true
                    }

                    is com.facebook.ads.AdView -> {
                        // For Audience Network the listener is passed in the load config instead
                        // of being set on the view.
                        value.loadAd(value.buildLoadAdConfig().withAdListener(object : AdListener {
                            override fun onAdLoaded(ad: Ad?) {
                                value.setVisible(true)
                                value.setPadding(top = 10, bottom = 10)
                                item.isHidden = true
                                Logger.log("--->ADS FAN Home ${item.id} loaded")                            }

                            override fun onAdClicked(ad: Ad?) {
                            }

                            override fun onError(ad: Ad?, error: AdError?) {
                                item.isHidden = true
                                Logger.log("--->ADS FAN Home ${item.id} fail")                            }

                            override fun onLoggingImpression(ad: Ad?) {
                                Logger.log("--->fb onLoggingImpression")
                            }
                        }).build())
                        item.isDismissed = true
                        Logger.log("--->ADS FAN Home ${item.id} loading")                    }
                }
            }
        }
        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            // Runs before the data is bound, so an ad load starts the first time a banner item is
            // bound.
            loadAd(item)
            binding.setVariable(BR.item, item)
            // The adapter position at bind time. It is not updated if the row moves without being
            // rebound.
            binding.setVariable(BR.position, bindingAdapterPosition)
            // Applies the bindings now instead of on the next frame, so the row is measured with
            // its data.
            binding.executePendingBindings()
        }
        fun clearBinding() {
        }
    }
}
