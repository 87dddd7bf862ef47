/*
 * Serves a fixed list of fragments to a FragmentStateAdapter, one page per list entry.
 */
package app.nav

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fe: Fragment,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fe) {

    /**
     * Gives back the stored instance, and position must lie in 0 until fragments.size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
