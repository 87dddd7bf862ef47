/*
 * Dialog showing live download statistics for the stream server's current torrent. It listens to
 * the server while started and feeds each progress callback into TorrentInfoViewModel. The values
 * it passes are progress rounded to one decimal, download and upload rates, and the seed count. A
 * stream error shows a toast and finishes the whole host activity, while the view model's
 * finishEvent only closes the dialog. The remaining callbacks are only logged.
 */
package com.gallavo.torrentplayer.player.torrent.info

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.binding2.StatsBindingBase
import app.ui.binding.BaseBindingDialogFragment

import com.github.se_bastiaan.torrentstream.Torrent
import com.github.se_bastiaan.torrentstreamserver.TorrentStreamServer
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel

import dashboard.bindings.observeOtherNonNull
import dashboard.bindings.showToast
import com.github.se_bastiaan.torrentstream.StreamStatus
import com.github.se_bastiaan.torrentstreamserver.TorrentServerListener

import logging.Logger

import java.math.BigDecimal
import java.math.RoundingMode

import app.torrentinfo.TorrentInfoViewModel

class TorrentInfoFragment
    : BaseBindingDialogFragment<StatsBindingBase>(R.layout.torrent_info_fragment), TorrentServerListener {

    companion object {
        val TAG: String = TorrentInfoFragment::class.java.simpleName

        @JvmStatic
        fun create(): TorrentInfoFragment {
            return TorrentInfoFragment()
        }
    }

    private val playerViewModel: PlayerViewModel by activityViewModels()

    // Scoped to this dialog rather than the activity, so its values start over each time a new
    // dialog is created.
    private val viewModel: TorrentInfoViewModel by viewModels()


    private val streamServer: TorrentStreamServer?
        get() = PlayerManager.findInstance()?.streamServer

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so callbacks stop once this is gone.
        streamServer?.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (streamServer == null) {
            dismiss()
        }
        binding.setStats(viewModel)
        onViewModel()
    }

    private fun onViewModel() {
        observeOtherNonNull(viewModel.finishEvent) {
            dismiss()
        }
    }

    override fun onStreamStarted(torrent: Torrent) {
        Logger.debug("--->onStreamStarted")
    }

    override fun onStreamPrepared(torrent: Torrent) {
        Logger.debug("--->onStreamPrepared")
    }

    override fun onServerReady(message: String) {
        Logger.debug("--->$message")
    }

    override fun onStreamProgress(torrent: Torrent?, streamStatus: StreamStatus?) {
        // Both callback arguments may be null; stats update only when both are present.
        streamStatus?.let { status ->
            torrent?.let { tor ->
                val progress = status.progress
                // Values above 100 are ignored, as is a progress equal to the stored value, which
                // avoids repeated LiveData writes.
                if (progress <= 100f && progress != viewModel.progress.value) {
                    // Going through the float's string form keeps BigDecimal from carrying the
                    // float's binary expansion. UP rounds away from zero, so 42.31 becomes 42.4
                    // while 42.3 stays 42.3.
                    viewModel.progress.value = BigDecimal(progress.toString()).setScale(1, RoundingMode.UP).toFloat()
                    // Download speed comes from the stream status, while the upload rate is read
                    // directly from the torrent handle's current status.
                    viewModel.updateStats(status.downloadSpeed, tor.torrentHandle.status().uploadRate())
                    // The seeds count from the stream status is what fills the peers field.
                    viewModel.peers.value = status.seeds
                }
            }
        }
    }

    override fun onStreamReady(torrent: Torrent) {
        Logger.debug("--->onStreamReady $torrent")
    }

    override fun onStreamStopped() {
        Logger.debug("--->onStreamStopped")
    }

    override fun onStreamError(torrent: Torrent?, e: Exception?) {
        Logger.debug("--->onStreamError $e")
        showErrorAndFinish()

    }


    private fun showErrorAndFinish() {
        showToast(R.string.download_error)
        // Finishing the activity closes the player screen behind this dialog as well, not only the
        // dialog.
        requireActivity().finish()
    }


    override fun onStop() {
        super.onStop()
        streamServer?.removeListener(this)
    }

}
