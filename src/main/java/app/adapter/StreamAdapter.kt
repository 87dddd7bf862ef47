/*
 * Shows StreamViewData items in a list, using the stream_item layout at every position and
 * StreamViewDiffCallback to compare items.
 */
package app.adapter

import androidx.lifecycle.LifecycleOwner
import app.dashboard.BindingListAdapter
import com.gallavo.torrentplayer.dashboard.R
import streamview.StreamViewData

class StreamAdapter(
    lifecycleOwner: LifecycleOwner,
    private val listener: ItemActionListener
) : BindingListAdapter<StreamViewData>(StreamViewData.StreamViewDiffCallback,lifecycleOwner) {

    /**
     * Starts as the constructor's ItemActionListener and stays so unless it is reassigned.
     */
    override var payload: Any? = listener

    override fun getDataItemType(position: Int) = R.layout.stream_item

}
