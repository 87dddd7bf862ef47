/*
 * Shows a section's latest videos as a nested horizontal list, diffing with
 * HomeLatestVideoDiffCallback on the dispatcher's executor. Each binding gets the view model and
 * the TorrentItem handler once when it is created, gets its item on every bind, and has its icon
 * cleared through the handler when recycled.
 */
package app.dashboard.home2

import com.gallavo.torrentplayer.dashboard.BR
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TorrentItem
import app.databinding.LatestVideoItemBinding
import com.gallavo.torrentplayer.dashboard.home.viewmodel.HomeViewModel
import dashboard.items.HomeLatestVideoViewData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor

/**
 * dispatcher and context are used only while constructing and are not kept as fields.
 */
class SectionAdapter(
    dispatcher: CoroutineDispatcher,
    context: Context,
    private val listener: TorrentItem,
    private val viewModel: HomeViewModel
) : ListAdapter<HomeLatestVideoViewData, SectionAdapter.SectionViewHolder>(
    AsyncDifferConfig.Builder(HomeLatestVideoViewData.HomeLatestVideoDiffCallback)
        .setBackgroundThreadExecutor(dispatcher.asExecutor())
        .build()
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // The view model and handler are the same for every row, so they are set once per created
        // binding.
        val binding = LatestVideoItemBinding.inflate(inflater, parent, false).apply {
            setViewModel(this@SectionAdapter.viewModel)
            setThumbnail(listener)
        }

        return SectionViewHolder(binding,listener)
    }

    override fun onViewRecycled(holder: SectionViewHolder) {
        super.onViewRecycled(holder)
        holder.releaseViews()
    }

    class SectionViewHolder(
        private val binding: LatestVideoItemBinding,
        private val listener: TorrentItem
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HomeLatestVideoViewData) {
           binding.apply {
               // raw id of the layout's item variable
               setVariable(BR.item, data)
               // Applying the binding at once keeps a reused row from briefly showing its previous
               // video.
               executePendingBindings()
           }
        }

        fun releaseViews() {
            // Releases the image the handler loaded into the icon before the row is reused.
            listener.clear(binding.icon)
        }
    }
}
