/*
 * Shows a dialog of sort options for one dashboard tab, identified by the integer passed to
 * newInstance. The fragment is injected in onAttach, builds its FilterViewModel from the injected
 * factory, binds it to the layout and passes it the tab code. When the view model's seekCompleted
 * emits, the matching DashboardTab is selected with a refresh on the activity-scoped
 * DashboardViewModel. When stepCompleted emits, the dialog closes.
 */
package com.gallavo.torrentplayer.dashboard.common.sort

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dashboard.bindings.observeOtherNonNull
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardTab
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import injection.FragmentInjector
import app.databinding.ListSectionBinding
import javax.inject.Inject
import app.ui.binding.BaseBindingDialogFragment
import player.viewmodel.FilterViewModel

class SortFragment : BaseBindingDialogFragment<ListSectionBinding>(R.layout.sort_fragment) {

    companion object {
        val TAG: String = SortFragment::class.java.simpleName

        /**
         * The tab code is kept in the arguments bundle so it survives fragment recreation.
         */
        fun newInstance(tab: Int) = SortFragment().apply {
            arguments = bundleOf(
                "ARG_SORT_TAB" to tab
            )
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which must come after onAttach has injected
     * viewModelFactory.
     */
    val sortViewModel: FilterViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the host activity, so the tab selection reaches the same instance the activity
     * uses.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    /**
     * Falls back to 1 (HOME) when the argument is missing or is not an Int.
     */
    private val sortTab: Int by lazy {
        arguments?.get("ARG_SORT_TAB") as? Int ?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(sortViewModel)
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onViewCreated first reads sortViewModel.
        FragmentInjector.inject(this)
    }

    override fun getBackgroundResId(): Int? {
        return R.drawable.round_dialog_corners_6
    }

    private fun observeViewModel() {
        sortViewModel.updateSeekTarget(sortTab)
        observeOtherNonNull(sortViewModel.seekCompleted) {
            // Codes 1 and 6 both map to HOME; any other unmapped code returns without selecting a
            // tab.
            val tab = when (sortTab) {
                1 -> DashboardTab.HOME
                2 -> DashboardTab.VIDEOS
                3 -> DashboardTab.MY_BOX
                6 -> DashboardTab.HOME
                else -> {
                    return@observeOtherNonNull
                }
            }
            dashboardViewModel.selectTab(tab, refresh = true)
        }

        observeOtherNonNull(sortViewModel.stepCompleted) {
            dismiss()
        }
    }
}
