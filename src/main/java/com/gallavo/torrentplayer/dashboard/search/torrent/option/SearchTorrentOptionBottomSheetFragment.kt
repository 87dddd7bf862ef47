/*
 * Shows a bottom sheet of actions for one torrent search result, which newInstance passes in as a
 * fragment argument. Once the view exists, initView sets the title and wires each button to the
 * magnet link. The buttons can stream it in the player once the dashboard view model lets it
 * proceed, add it as a torrent, share or copy it, or hand it to an external app. The description
 * button opens the result's description URI instead.
 */
package com.gallavo.torrentplayer.dashboard.search.torrent.option

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.ui.binding.BaseBindingBottomSheetFragment
import com.gallavo.torrentplayer.core.utils.extensions.setOnClick
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentActivity
import dashboard.model.TorrentInfoViewData
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.databinding.GridMenuBinding
import dashboard.bindings.copyToClipboard
import dashboard.bindings.showToast
import app.navigation.openPlayer
import app.utils.FileShareHelper

class SearchTorrentOptionBottomSheetFragment :
    BaseBindingBottomSheetFragment<GridMenuBinding>(R.layout.search_torrent_bottom_sheet_fragment) {
    // Read from the fragment arguments set in newInstance
    private val torrentInfo: TorrentInfoViewData by lazy {
        // Throws if the fragment was not built through newInstance, since the argument would be
        // missing and the cast to a non-null type fails.
        arguments?.get(ARG_TORRENT_INFO) as TorrentInfoViewData
    }

    /**
     * Scoped to the host activity, so this sheet shares the dashboard's view model instance
     * instead of owning one.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()

    override fun isWideScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has inflated the layout, so binding is ready here.
        initView()
    }


    private fun initView() {
        // Without a magnet link none of the actions can work
        val magnetLink = torrentInfo.magnet ?: return
        with(binding) {
            titleText.text = torrentInfo.title
            downloadButton.setOnClickListener {
                // The stream is handed to the dashboard view model, which runs the block when it may
                // proceed; activity is read again inside because the fragment may be detached by then.
                dashboardViewModel.proceed(requireActivity()) {
                    activity?.also {
                        // The player gets a one-item list holding only this magnet.
                        it.openPlayer(listOf(magnetLink), mode = "torrent")
                    }
                }
            }
            addTorrentButton.setOnClick {
                AddTorrentActivity.start(
                    requireActivity(), Uri.parse(magnetLink)
                )
            }
            openDescButton.setOnClick {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(torrentInfo.desc))
                startActivity(intent)
            }
            shareButton.setOnClick {
                FileShareHelper.shareText(requireActivity(), magnetLink)
            }
            copyButton.setOnClick {
                requireContext().copyToClipboard(magnetLink)
                showToast(R.string.search_torrent_copied)
                // Copy is the only action that closes the sheet; the others leave it open.
                dismiss()
            }
            openMagnetButton.setOnClick {
                val openMagnet = Intent().apply {
                    action = Intent.ACTION_VIEW
                    // Marks the intent with the default category so activities whose magnet filter
                    // declares it can match.
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(magnetLink)
                }
                // Nothing happens when no installed app handles magnet URIs.
                try {
                    startActivity(openMagnet)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = SearchTorrentOptionBottomSheetFragment::class.java.simpleName
        private const val ARG_TORRENT_INFO = "ARG_TORRENT_INFO"
        fun newInstance(
            torrentInfo: TorrentInfoViewData
        ): SearchTorrentOptionBottomSheetFragment {
            return SearchTorrentOptionBottomSheetFragment().apply {
                // bundleOf accepts the object only if it is Parcelable or Serializable, and
                // otherwise throws IllegalArgumentException.
                arguments = bundleOf(ARG_TORRENT_INFO to torrentInfo)
            }
        }
    }
}
