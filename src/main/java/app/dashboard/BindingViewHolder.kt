package app.dashboard

import com.gallavo.torrentplayer.dashboard.BR
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T>(
    val binding: ViewDataBinding,
    lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // set lifecycle owner. This will be useful to observe live data updates
        if (lifecycleOwner != null) {
            binding.lifecycleOwner = lifecycleOwner
        }
    }

    /**
     * The item and payload are set only when not null, so earlier values stay in the binding. The
     * position is set on every call.
     */
    open fun bind(item: T? = null, payload: Any? = null) {
        // put extra data to binding; the ids are the item, position and payload variables
        if (item != null) {
            binding.setVariable(BR.item, item)
        }
        binding.setVariable(BR.position, bindingAdapterPosition)
        if (payload != null) {
            binding.setVariable(BR.listener, payload)
        }
        binding.executePendingBindings()
    }

    open fun unbind() {
        binding.unbind()
    }
}
