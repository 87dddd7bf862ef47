package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.databinding.g_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.c_2
import androidx.recyclerview.widget.h_2
import androidx.recyclerview.widget.n_2
import com.gallavo.torrentplayer.R
import java.util.concurrent.Executors

/**
 * Diffs run on a single-thread executor that each adapter instance creates for itself.
 */
abstract class BindingListAdapter<T>(
    diffCallback: h_2.f_2<T>,
    private val lifecycleOwner: LifecycleOwner? = null
) : n_2<T, BindingViewHolder<T>>(
    c_2.a_2(diffCallback).b(Executors.newSingleThreadExecutor()).a()
) {
    /**
     * When this is true and the list is not empty, one extra trailing row uses the load-more
     * layout.
     */
    open var loadMoreEnabled = false
    open var payload: Any? = null

    @LayoutRes
    abstract fun getDataItemType(position: Int): Int

    /**
     * The view type is itself the layout resource to inflate.
     */
    override fun v(parent: ViewGroup, @LayoutRes viewType: Int): BindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = g_2.e<ViewDataBinding>(
            inflater, viewType, parent, false
        )
        return BindingViewHolder(binding, lifecycleOwner)
    }

    /**
     * The extra load-more row is bound with no item.
     */
    override fun t(holder: BindingViewHolder<T>, position: Int) {
        if (position >= F().size) {
            holder.bind()
            return
        }
        holder.bind(G(position), payload)
    }

    override fun A(holder: BindingViewHolder<T>?) {
        super.A(holder)
        holder?.unbind()
    }

    override fun i(position: Int): Int {
        return when (position) {
            // The position just past the last data item is the load-more row.
            F().size -> R.layout.view_load_more
            else -> getDataItemType(position)
        }
    }

    override fun g(): Int {
        return if (!loadMoreEnabled || F().isEmpty()) F().size else F().size + 1
    }
}
