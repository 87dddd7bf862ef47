package streamview

import androidx.recyclerview.widget.DiffUtil
import app.utils.NetworkUtils

class StreamViewData(private val link: String,  private val createdAt: Long, private val type: String) {


    fun getCreatedAt(): Long = createdAt

    fun getFormattedCreatedAt() = NetworkUtils.formatDate(createdAt)
    fun getLink(): String = link
    fun getType(): String = type

    /**
     * Every field takes part, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamViewData) return false
        if (link != other.link) return false
        if (createdAt != other.createdAt) return false
        if (type != other.type) return false
        return true
    }


    override fun hashCode(): Int {
        // Standard 31-multiplier mix over link, createdAt and type in that order, so it agrees
        // with equals.
        return 31 * (31 * link.hashCode() + createdAt.hashCode()) + type.hashCode()
    }

    override fun toString(): String {
        return "StreamViewData(link=$link, createAt=$createdAt, type=$type)"
    }

    object StreamViewDiffCallback: DiffUtil.ItemCallback<StreamViewData>() {
        override fun areContentsTheSame(
            oldItem: StreamViewData,
            newItem: StreamViewData,
        ): Boolean = oldItem == newItem

        /**
         * Only the link is compared here, while areContentsTheSame requires every field to be
         * equal. Items with the same link but a different time or type count as matching yet
         * changed.
         */
        override fun areItemsTheSame(
            oldItem: StreamViewData,
            newItem: StreamViewData,
        ): Boolean = oldItem.link == newItem.link
    }
}
