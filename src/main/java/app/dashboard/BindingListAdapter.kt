/*
 * Base list adapter that inflates a data-binding layout per view type, binds items through
 * BindingViewHolder and diffs lists on one background thread. Subclasses give the layout for each
 * data position. When loadMoreEnabled is set and the list is not empty, one extra row past the end
 * uses the load-more layout and binds with no item. The shared payload is passed to every bound
 * item.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.gallavo.torrentplayer.R
import java.util.concurrent.Executors

abstract class BindingListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val lifecycleOwner: LifecycleOwner? = null
) : ListAdapter<T, BindingViewHolder<T>>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(Executors.newSingleThreadExecutor()).build()
) {
    open var loadMoreEnabled = false
    open var payload: Any? = null

    @LayoutRes
    abstract fun getDataItemType(position: Int): Int

    /**
     * viewType is itself a layout resource id, as returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): BindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, viewType, parent, false
        )
        return BindingViewHolder(binding, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        // Position currentList.size is the load-more row, so it binds without an item.
        if (position >= currentList.size) {
            holder.bind()
            return
        }
        holder.bind(getItem(position), payload)
    }

    override fun onViewRecycled(holder: BindingViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            currentList.size -> R.layout.view_load_more
            else -> getDataItemType(position)
        }
    }

    override fun getItemCount(): Int {
        return if (!loadMoreEnabled || currentList.isEmpty()) currentList.size else currentList.size + 1
    }
}
