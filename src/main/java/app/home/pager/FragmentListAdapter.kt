/*
 * Backs a ViewPager2 with a fixed fragment list, giving the fragment at each position and the list
 * size as the count.
 */
package app.home.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragment: Fragment,
    val fragments: List<Fragment>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size
}
