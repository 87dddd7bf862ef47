package app.data.mapper

import androidx.recyclerview.widget.DiffUtil

/**
 * Subtitle row for lists; equality covers every field, which the diff callback and
 * subtitlesOrdered rely on.
 */
data class SubtitleViewData(
        val id: Int,
        val type: String,
        val urlMedia: String,
        val urlSub: String,
        val name: String,
        val language: String
) {
    interface SubtitleSelectionListener {
        fun onSubtitleSelected(subtitle: SubtitleViewData)
    }

    /**
     * Item callback used by [androidx.recyclerview.widget.DiffUtil] to compare subtitles
     * when a RecyclerView's data changes.
     */
    object SubtitleDiffCallback : DiffUtil.ItemCallback<SubtitleViewData>() {
        /**
         * Compare the subtitle URL of two [SubtitleViewData] objects to check if they represent the same item.
         *
         * @param oldItem The old version of the subtitle.
         * @param newItem The new version of the subtitle.
         * @return `true` if the subtitle URLs of the two objects are the same, `false` otherwise.
         */
        override fun areItemsTheSame(oldItem: SubtitleViewData, newItem: SubtitleViewData): Boolean {
            // Identity is the subtitle URL alone, so two entries with the same urlSub count as one
            // row even when other fields differ.
            return oldItem.urlSub == newItem.urlSub
        }

        /**
         * Compare two [SubtitleViewData] objects to check if their content is the same.
         *
         * @param oldItem The old version of the subtitle.
         * @param newItem The new version of the subtitle.
         * @return `true` if the two objects are equal, `false` otherwise.
         */
        override fun areContentsTheSame(oldItem: SubtitleViewData, newItem: SubtitleViewData): Boolean {
            // Any field change, such as name or language, triggers a rebind of a row that keeps
            // the same urlSub.
            return oldItem == newItem
        }
    }
}
