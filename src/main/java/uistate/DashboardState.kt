/*
 * Each state sets three flags together: Ready shows the bottom navigation, Casting adds the cast
 * controller and its room, Selection swaps the navigation for the selection bar, and Empty hides
 * all three. dashboardTabIds lists the tab destinations in a fixed order.
 */
package uistate

import com.gallavo.torrentplayer.dashboard.R

/**
 * What the dashboard shows around the current tab: the bottom navigation, the selection bar, and the
 * cast mini controller (with room kept for it below the tab).
 */
sealed class DashboardState(
    val isBottomNavVisible: Boolean,
    val isSelectionVisible: Boolean,
    val isFragmentVisible: Boolean
) {
    object Ready : DashboardState(true, false, false)
    object Casting : DashboardState(true, false, true)
    object Selection : DashboardState(false, true, false)
    object Empty : DashboardState(false, false, false)
}

/**
 * The destinations of the bottom navigation's tabs.
 */
fun dashboardTabIds(): List<Int> = listOf(R.id.home, R.id.video, R.id.stream, R.id.my_box, R.id.setting)
