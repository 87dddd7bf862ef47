/*
 * Shows dashboard items in a RecyclerView through data binding, choosing each row's layout from
 * the item and the current displayType. New lists arrive through submitList and are diffed with
 * DashboardItemDiffCallback on the injected dispatcher. The editing methods work in one of two
 * ways: they rebuild and resubmit a copy of currentList, or they change items in place and notify
 * the adapter directly. When a row binds, a banner ad item starts its ad load once. A video whose
 * duration reads "00:00" asks the view model to load it for that position.
 */
package app.dashboard.home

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
import logging.Logger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.gallavo.torrentplayer.core.utils.extensions.setMargins
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.BR
import com.gallavo.torrentplayer.dashboard.common.DisplayType
import com.gallavo.torrentplayer.dashboard.home.model.DashboardItemType
import com.gallavo.torrentplayer.dashboard.mybox.viewmodel.MyBoxViewModel
import dashboard.items.BannerAdsViewData
import dashboard.items.DashboardItem
import dashboard.items.DashboardItemDiffCallback
import dashboard.items.FileViewData
import dashboard.items.VideoViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * context only feeds the inflater. presenter and eventHandler are shared by every row, and
 * dispatcher runs list diffing off the main thread.
 */
class HomeAdapter(
    private val context: Context,
    private val presenter: TorrentItem,
    dispatcher: CoroutineDispatcher,
    private val viewModel: MyBoxViewModel,
    private val eventHandler: DashboardListener

) : ListAdapter<DashboardItem, HomeAdapter.ItemHolder>(
    AsyncDifferConfig.Builder(DashboardItemDiffCallback)
        .setBackgroundThreadExecutor(dispatcher.asExecutor()).build()
) {

    init {
        // Ids come from getItemId. RecyclerView accepts this flag only before observers register,
        // which is why it is set in init.
        setHasStableIds(true)
        // RecyclerView holds back restoring saved scroll state until the adapter has items, so an
        // empty first list does not lose the position.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read by getItemViewType, so a change takes effect when positions are next rebound.
     */
    var displayType = DisplayType.LIST

    inner class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("MissingPermission")
        fun bind(item: DashboardItem) {
            loadAd(item)
            binding.setVariable(BR.item, item)
            binding.setVariable(BR.position, bindingAdapterPosition)
            // Applies the bindings now instead of on the next frame, so the row is complete before
            // RecyclerView measures it.
            binding.executePendingBindings()
            if (item is VideoViewData) {
                val viewData = item.value
                // "00:00" marks a duration not yet known. The load is keyed by the current adapter
                // position and is asked for again on every bind until the item's duration changes.
                if (viewData.duration == "00:00") {
                    Logger.log("--->load duration")
                    viewModel.loadDuration(bindingAdapterPosition, viewData)
                }
            }
        }


        @SuppressLint("MissingPermission")
        fun loadAd(item: DashboardItem) {
            if (item is BannerAdsViewData) {
                // Each banner is requested at most once. isDismissed is set right after a load is
                // issued and isHidden once any callback fires, so later rebinds of the same item
                // return here.
                if (item.isHidden || item.isDismissed) return
                val value = item.value
                // Two ad SDKs are handled through the item's value; a value of any other type
                // loads nothing.
                if (value is AdView) {
                    value.adListener = object : com.google.android.gms.ads.AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            item.isHidden = true
                            Logger.log("--->ADS ADMOB Home ${item.id} fail")
                        }

                        override fun onAdLoaded() {
                            value.setVisible(true)
                            value.setMargins(right = 10, left = 10)
                            item.isHidden = true
                            Logger.log("--->ADS ADMOB Home ${item.id} loaded")
                        }
                    }
                    Logger.log("--->ADS ADMOB Home ${item.id} loading")
                    value.loadAd(AdRequest.Builder().build())
                    item.isDismissed = true
                } else if (value is com.facebook.ads.AdView) {
                    // The listener is attached through the load config rather than set on the
                    // view.
                    value.loadAd(value.buildLoadAdConfig().withAdListener(object : AdListener {
                        override fun onAdLoaded(ad: Ad?) {
                            value.setVisible(true)
                            value.setMargins(right = 10, left = 10)
                            item.isHidden = true
                            Logger.log("--->ADS FAN Home ${item.id} loaded")
                        }

                        override fun onError(ad: Ad?, e: AdError?) {
                            item.isHidden = true
                            Logger.log("--->ADS FAN Home ${item.id} fail")
                        }

                        override fun onLoggingImpression(ad: Ad) {
                            Logger.log("--->fb onLoggingImpression")

                        }

                        override fun onAdClicked(ad: Ad?) {

                        }
                    }).build())
                    item.isDismissed = true
                    Logger.log("--->ADS FAN Home ${item.id} loading")
                }
            }
        }

        fun recycle() {
        }


    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            viewType,
            group, false
        )
        // Listener and presenter are the same for every row, so they are set once per created
        // holder; per-item values are set in bind.
        binding.setVariable(BR.listener, eventHandler)
        binding.setVariable(BR.torrentItem, presenter)
        return ItemHolder(binding)
    }

    override fun onViewRecycled(holder: ItemHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    fun updateVideo(oldVideo: FileViewData, newVideo: FileViewData) {
        // Works on a copy because currentList is read-only. Submitting the edited copy lets the
        // differ compute the change.
        val currentList = currentList.toMutableList()
        // Matches the first item whose value is a FileViewData with the old path; items holding
        // other value types never match.
        val mediaIndex = currentList.indexOfFirst { dashItem ->
            var result = false
            dashItem.value.let { value ->
                if (value is FileViewData) {
                    result = oldVideo.path == value.path
                }
            }
            result
        }
        // An unknown path leaves the list untouched.
        if (mediaIndex == -1) return
        // The replacement keeps every field of oldVideo except title and path, which come from
        // newVideo. Its id becomes the new path. For example, renaming /a.mp4 to /b.mp4 keeps the
        // old duration and gives the item id /b.mp4.
        val dashboardItem = VideoViewData(
            id = newVideo.path,
            type = DashboardItemType.VIDEO,
            value = (oldVideo.copy(title = newVideo.title, path = newVideo.path))
        )
        currentList.apply {
            removeAt(mediaIndex)
            add(mediaIndex, dashboardItem)
        }
        submitList(currentList)
    }

    fun markAllChecked() {
        // Selection is stored on the item objects themselves, so every item is flagged in place
        // and the whole list is redrawn without submitting a new list.
        currentList.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    fun toggleItem(item: DashboardItem) {
        // Compares by id, flipping selection and redrawing each position whose item has that id.
        currentList.forEachIndexed { index, dashboardItem ->
            if (item.id == dashboardItem.id) {
                dashboardItem.isSelected = !dashboardItem.isSelected
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The hash of the id joined with the type's text, so one id under two types gives two ids.
        // An item whose id changes, as in updateVideo, gets a new stable id.
        return (getItem(position).id + getItem(position).type).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type, which onCreateViewHolder inflates
        // directly.
        return getItem(position).getLayoutId(displayType)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

}
