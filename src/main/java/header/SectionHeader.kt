/*
 * Shows plain text titles as list rows. setItems swaps the whole list and redraws every row, and
 * each row is a TextView built in code with no layout file.
 */
package header

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A section title in a concatenated list: one row per title given to setItems. Its stable ids come
 * from the titles, so it can sit in a ConcatAdapter that shares stable ids.
 */
class SectionHeader : RecyclerView.Adapter<SectionHeader.TitleHolder>() {

    private var titles: List<String> = emptyList()

    init {
        setHasStableIds(true)
    }

    class TitleHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    fun setItems(items: List<String>) {
        titles = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val density = parent.resources.displayMetrics.density
        val titleView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding is 12dp converted to pixels, with half that at the bottom: at density 2.0
            // that is 24px on three sides and 12px below.
            val padding = (12 * density).toInt()
            setPadding(padding, padding, padding, padding / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        return TitleHolder(titleView)
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.titleView.text = titles[position]
    }

    override fun getItemCount(): Int = titles.size

    /**
     * The id is the title's hash, so two equal titles get the same id, and distinct titles can
     * also collide.
     */
    override fun getItemId(position: Int): Long = titles[position].hashCode().toLong()
}
