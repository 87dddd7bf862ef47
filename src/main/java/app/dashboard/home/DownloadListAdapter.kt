/*
 * Shows download rows of three kinds in a RecyclerView, running list diffs on the dispatcher
 * passed in. Adding or dropping a row submits a new list copied from items. Progress changes
 * instead mutate the existing row object, and refreshItem writes the new values straight into its
 * visible view holder. Each row's layout resource is its view type, and the holder picks views by
 * the binding class inflated from it.
 */
package app.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TorrentItem
import app.dashboard.progressDrawable
import app.databinding.AbstractDownloadItemBinding
import app.databinding.PlayerControlsBinding
import app.databinding.VideoItemBinding
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.gallavo.torrentplayer.core.utils.extensions.setVisible
import com.gallavo.torrentplayer.dashboard.BR
import com.gallavo.torrentplayer.dashboard.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import logging.Logger
import torrent.TorrentInfo

class DownloadListAdapter(
    private val requestManager: TorrentItem,
    diffDispatcher: CoroutineDispatcher,
    private val listener: HomeItemCallback
) :
    ListAdapter<DownloadItem<*>, DownloadListAdapter.DownloadViewHolder>(
        AsyncDifferConfig.Builder(DownloadDiffCallback)
            .setBackgroundThreadExecutor(diffDispatcher.asExecutor())
            .build()
    ) {

    /**
     * Set in onAttachedToRecyclerView and used by refreshItem to find visible holders; null until
     * the adapter is attached.
     */
    private var recyclerView : RecyclerView? = null

    /**
     * The list last submitted: currentList keeps the old one until the diff on the background
     * executor is done, so lists built from it in a row would drop each other's changes.
     */
    private var items: List<DownloadItem<*>> = emptyList()

    /**
     * Every list change in this class passes through here, so items is already current when the
     * next change reads it; a null list is stored as empty.
     */
    override fun submitList(list: List<DownloadItem<*>>?) {
        items = list.orEmpty()
        super.submitList(list)
    }

    /**
     * Holds any binding inflated from a row layout: bind sets the whole item, while updateProgress
     * and bindThumbnail patch a few views without a rebind.
     */
    inner class DownloadViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DownloadItem<*>) {

            binding.setVariable(BR.item, item)
            binding.executePendingBindings()

        }

        /**
         * Writes text and progress directly to the views, so only these fields change; a binding
         * of none of the three classes is left as is.
         */
        fun updateProgress(item: DownloadItem<*>) {
            when (binding) {
                is PlayerControlsBinding -> {
                    binding.progressBar.progress = item.getProgress()
                    binding.subtitleText.text = item.getProgressText()
                }

                is VideoItemBinding -> {
                    binding.progressBar.progress = item.getProgress()

                    binding.sizeView.text = item.getProgressText()
                    if (item is DownloadTorrentViewData) {
                        binding.titleView.text = item.getDownloadSpeedText()
                        binding.durationView.text = item.getUploadSpeedText()
                        binding.dateView.text = item.getPeerCount().toString() + " peer"
                    }
                }

                is AbstractDownloadItemBinding -> {
                    binding.progressBar.progress = item.getProgress()
                    binding.sizeText.text = item.getProgressText()
                    // Only torrent-info items carry speed, seed and pause data; the running flag
                    // and both drawables are handed to progressDrawable.
                    if (item is DownloadTorrentInfoViewData) {

                        binding.titleText.text = item.getDownloadSpeedText()
                        binding.percentText.text = item.getUploadSpeedText()
                        binding.speedText.text = item.getSeedCount().toString() + " peer"
                        binding.progressBar.progressDrawable(
                            !item.isPaused(),
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.progress_download
                            ),
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.progress_download_yellow
                            )
                        )
                        // As in the row's binding: pause while running, resume while paused.
                        binding.pauseIcon.setVisible(!item.isPaused())
                        binding.resumeIcon.setVisible(item.isPaused())
                    }

                }
            }
        }

        /**
         * The thumbnail view differs per binding class; the item is passed along so the loader can
         * mark it animating once an image is shown.
         */
        fun bindThumbnail(item: DownloadItem<*>) {
            when (binding) {
                is PlayerControlsBinding -> {
                    loadThumbnail(binding.repeatIcon, requestManager, item)
                }

                is VideoItemBinding -> {
                    loadThumbnail(binding.shareIcon, requestManager, item)
                }

                is AbstractDownloadItemBinding -> {
                    loadThumbnail(binding.actionsContainer, requestManager, item)
                }
            }
        }

    }


    init {
        // Stable ids come from getItemId, and refreshItem needs them to find a holder with
        // findViewHolderForItemId.
        setHasStableIds(true)
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * A known id is updated in place and removed if finished. An unknown id is appended unless it
     * is finished, in which case updateInPlace finds no row and nothing happens, so a torrent
     * first seen while seeding never shows.
     */
    fun upsertItem(item: DownloadItem<*>) {
        val existing = items.any { it.getId() == item.getId() }
        if (existing || item.isFinished()) {
            updateInPlace(item)
        } else {
            val newList = items.toMutableList()
            newList.add(item)
            submitList(newList)
        }
    }

    /**
     * Brings normal rows in line with the given downloads: rows whose id is gone are removed, new
     * ids are appended as DownloadNormalViewData and known ones are updated, while torrent rows
     * are left untouched.
     */
    fun syncDownloads(downloads: List<Download>) {
        val currentMutable = items.toMutableList()
        // Snapshot taken before updateDownload can resubmit and reassign items inside the loop
        // below.
        val existingIds = items.toMutableList().map { it.getId() }
        val newIds = downloads.map { it.id }

        val iterator = currentMutable.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is DownloadNormalViewData && item.getId() !in newIds) {
                iterator.remove()
            }
        }

        downloads.forEach { newItem ->
            if (newItem.id !in existingIds) {
                currentMutable.add(DownloadNormalViewData(newItem))
            } else {
                // A status change to a finished state submits a list without the row here, so the
                // row is taken out of the final submission below too.
                updateDownload(newItem) // update existing in place
                if (items.none { it.getId() == newItem.id }) currentMutable.removeAll { it.getId() == newItem.id }
            }
        }

        // currentMutable holds the same row objects as items, so values that updateDownload wrote
        // into them carry into this submission.
        submitList(currentMutable)
    }

    fun removeDownload(download: Download) {
        // Takes no row out of the list: it rebinds the first normal row in currentList with the
        // download's id, and does nothing if none matches.
        currentList.forEachIndexed { index, item ->
            if (item is DownloadNormalViewData&& item.getId()==download.id) {
                notifyItemChanged(index)
                return
            }
        }
    }



    fun addTorrents(torrentInfos: List<TorrentInfo>) {
        // Each torrent goes through upsertItem on its own, so several lists may be submitted in a
        // row; items keeps each from dropping the one before.
        torrentInfos.forEach { upsertItem(DownloadTorrentInfoViewData(it)) }
    }

    override fun getItemId(position: Int): Long = getItem(position).getId().toLong()

    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutRes()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        binding.setVariable(BR.listener, listener)
        binding.setVariable(BR.torrentItem, requestManager)

        return DownloadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val task = getItem(position)
        holder.bind(task)
    }

    fun removeItemById(id: Int) {
        // Removes only the first row with this id; with no match, no list is submitted.
        for (index in items.indices) {
            if (items[index].getId() == id) {
                var mutableList = items.toMutableList()
                mutableList.removeAt(index)
                submitList(mutableList)
                return
            }
        }
    }


    /**
     * Looks only at normal rows, first match only. On a finished status the row is removed by a
     * new list; otherwise the Download goes into the existing row object and its visible holder is
     * refreshed.
     */
    fun updateDownload(download: Download, ) {

        items.forEachIndexed { index, item ->
            if (item is DownloadNormalViewData && item.getId() == download.id) {
                when (download.status) {
                    Status.REMOVED, Status.DELETED, Status.COMPLETED, Status.FAILED, Status.CANCELLED -> {
                        val newList = items.toMutableList()
                        newList.removeAt(index)
                        submitList(newList)

                    }
                    else -> {
                        item.updateValue(download)
                        refreshItem(item, index)
                    }
                }
                return
            }
        }
    }

    fun updateInPlace(item: DownloadItem<*>) {
        var existingItem: DownloadItem<*>? = null
        // The lambda records the matching row while indexOfFirst finds its index; because
        // existingItem is a captured var, Kotlin cannot smart-cast it, hence the !! below.
        val existingIndex = items.indexOfFirst {
            val b = it.getId() == item.getId()
            if (b) {
                existingItem = it
            }
            b
        }
        if (existingIndex != -1 && existingItem != null) {
            if (item.isFinished()) {
                val newList = items.toMutableList()
                newList.removeAt(existingIndex)
                submitList(newList)
                return
            }
            // The existing row object is kept, so its animating and duration state survive; only
            // the wrapped value is copied, and updateValue ignores a value of another row kind.
            existingItem!!.updateValue(item.getValue())
            refreshItem(existingItem!!, existingIndex)
            Logger.log("--->update")
        }
    }

    /**
     * While the duration is unresolved, the whole row is rebound on every call. Once it is
     * resolved and the item is not animating, the thumbnail is loaded again, which stops after
     * loadThumbnail marks the item animating. A visible holder then gets its progress patched. An
     * off-screen row shows the new values when next bound, since its object was mutated.
     */
    fun refreshItem(item: DownloadItem<*>, position:Int) {
        // Try to get the ViewHolder if visible
        val holder = recyclerView?.findViewHolderForItemId(item.getId().toLong()) as? DownloadViewHolder

        // If duration not ready, refresh the entire item
        if(!item.getIsDurationResolved()){
            notifyItemChanged(position)
            return
        }
        else if (!item.isAnimating() && holder !=null )
            holder.bindThumbnail(item)
        // If holder exists, update progress/controls
        if (holder != null) {
            holder.updateProgress(item)
        }
    }



}
