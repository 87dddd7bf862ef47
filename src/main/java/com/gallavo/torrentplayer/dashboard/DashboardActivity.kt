/*
 * Hosts the dashboard's tabs. onCreate connects the bottom navigation, the selection bar and the
 * cast mini controller to one DashboardViewModel, then reacts to its selectedItems and action
 * streams. Actions open the player, switch tabs, or show the info, option and sort dialogs. Deep
 * links that arrive at first creation, or later through onNewIntent, can open My Box on its
 * Download page.
 */
package com.gallavo.torrentplayer.dashboard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.callbacks.MenuActions
import app.databinding.DashboardBinding
import app.navigation.AppIntents
import com.gallavo.torrentplayer.dashboard.common.sort.SortFragment
import com.gallavo.torrentplayer.dashboard.home.rename.HomeRenameFragment
import com.gallavo.torrentplayer.dashboard.video.info.VideoInfoFragment
import com.gallavo.torrentplayer.dashboard.video.option.VideoOptionFragment
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import dashboard.items.toVideoFiles
import dashboard2.DashboardLauncher
import uistate.DashboardAction

/**
 * The dashboard: the five tabs in a NavHost under a bottom navigation, the selection bar for the
 * files selected in a tab, and the cast mini controller.
 */
class DashboardActivity : AppCompatActivity() {

    /**
     * Must be assigned before onCreate, which reads it to build the view model; reading this
     * lateinit property earlier throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DashboardViewModel

    private lateinit var binding: DashboardBinding

    /**
     * Looked up on every use. The fragment in fragment_container must be a NavHostFragment, or the
     * cast throws.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and therefore before the fragments that super restores.
        DashboardLauncher.open(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]

        // The view model is created before the binding so that setViewModel can receive it at
        // once. lifecycleOwner lets bound LiveData update the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.dashboard_activity)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.bottomNavigation.setupWithNavController(navController)
        viewModel.addNavigationListener(navController)
        viewModel.addCastListener()
        binding.castMiniControl.setDashboardViewModel(viewModel)

        // The selection bar receives the current selection on every change and sends its button
        // taps to menuActions.
        binding.selectedOptionView.listener = menuActions
        viewModel.selectedItems.observe(this) { binding.selectedOptionView.files = it }
        viewModel.action.observe(this) { onAction(it) }

        // Only on first creation; otherwise a recreated activity, for example after rotation,
        // would follow the same link again.
        if (savedInstanceState == null) {
            openDeepLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openDeepLink(intent)
    }

    override fun onBackPressed() {
        // Back first clears a selection, then leaves the screen as usual.
        if (viewModel.hasSelection()) {
            viewModel.clearSelected()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * torrentplayerinapp://dashboard/{action}, or the link the splash forwards in EXTRA_DEEP_LINK:
     * "download" opens the Download page of My Box.
     */
    private fun openDeepLink(intent: Intent) {
        val link = intent.getStringExtra(EXTRA_DEEP_LINK)?.let(Uri::parse) ?: intent.data ?: return
        if (link.host == "dashboard" && link.pathSegments.firstOrNull() == ACTION_DOWNLOAD) {
            navController.navigate(R.id.my_box, bundleOf("id" to MY_BOX_DOWNLOAD_PAGE))
        }
    }

    private fun onAction(action: DashboardAction) {
        when (action) {
            is DashboardAction.FileOpened -> playFiles(listOf(action.file.path))
            is DashboardAction.TabSelected -> TAB_DESTINATIONS[action.tab.ordinal].let {
                // TAB_DESTINATIONS is indexed by the tab's ordinal, so its order must follow the
                // tab type's order: ordinal 3 is my_box. Navigation is skipped when that tab
                // already shows, so the back stack gets no duplicate.
                if (navController.currentDestination?.id != it) navController.navigate(it)
            }
            is DashboardAction.FileSelected ->
                VideoInfoFragment.newInstance(action.file).show(supportFragmentManager, VideoInfoFragment.TAG)
            is DashboardAction.FileMenuOpened ->
                VideoOptionFragment.newInstance(action.file).show(supportFragmentManager, VideoOptionFragment.TAG)
            // The top bar's "sort by": the position is the sort dialog's tab code.
            is DashboardAction.PageSelected ->
                SortFragment.newInstance(action.position).show(supportFragmentManager, SortFragment.TAG)
            else -> Unit
        }
    }

    private fun playFiles(paths: List<String>) {
        // The player is opened only from inside the block handed to proceed.
        viewModel.proceed(this) {
            AppIntents.openPlayer(this, paths, 0, "local")
        }
    }

    private val menuActions = object : MenuActions {
        override fun onFavourite() = viewModel.addToFavourite()
        override fun onShare() = viewModel.removeFavourite()
        override fun onPin() = viewModel.pin()
        override fun onUnpin() = viewModel.unpin()
        override fun onRemove() = viewModel.removeFiles()
        override fun onMove() {
            viewModel.getSelectedItem()?.let {
                HomeRenameFragment.newInstance(it).show(supportFragmentManager, HomeRenameFragment.TAG)
            }
        }

        override fun onDetails() {
            viewModel.getSelectedItem()?.let { viewModel.onFileSelected(it) }
        }

        override fun onOpen() {
            // The paths are collected before clearSelected runs, then played.
            val files = viewModel.selectedItems.value.orEmpty().toVideoFiles()
            viewModel.clearSelected()
            playFiles(files.map { it.path })
        }
    }

    companion object {
        const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"
        private const val ACTION_DOWNLOAD = "download"
        private const val MY_BOX_DOWNLOAD_PAGE = 0
        private val TAB_DESTINATIONS = intArrayOf(R.id.home, R.id.video, R.id.stream, R.id.my_box, R.id.setting)
    }
}
