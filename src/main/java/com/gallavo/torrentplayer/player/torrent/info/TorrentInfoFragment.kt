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
import dashboard.bindings.showToastWithDefaults

import h5.a_2

import app.logging.Logger

import java.math.BigDecimal
import java.math.RoundingMode

import k5.b_2

import app.torrentinfo.TorrentInfoViewModel

class TorrentInfoFragment
    : BaseBindingDialogFragment<StatsBindingBase>(R.layout.torrent_info_fragment), b_2 {

    private companion object {
        val TAG: String = TorrentInfoFragment::class.java.simpleName

        @JvmStatic
        fun create(): TorrentInfoFragment {
            return TorrentInfoFragment()
        }
    }

    private val playerViewModel: PlayerViewModel by activityViewModels()

    private val viewModel: TorrentInfoViewModel by viewModels()


    private val streamServer: TorrentStreamServer?
        get() = PlayerManager.getInstance()?.streamServer()

    override fun getBackgroundResId(): Int? = R.drawable.round_5c5e65_o80_corners_6

    override fun C1() {
        super.C1()
        // Registered here and removed in x1, so callbacks stop once this is gone.
        streamServer?.c(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes at once with no server, but binding still runs, so the view model must not need
        // the server.
        if (streamServer == null) {
            N2()
        }
        binding.stats = viewModel
        onViewModel()
    }

    private fun onViewModel() {
        observeOtherNonNull(viewModel.finishEvent) {
            N2()
        }
    }

    override fun f(torrent: Torrent) {
        Logger.debug("--->onStreamStarted")
    }

    override fun p(torrent: Torrent) {
        Logger.debug("--->onStreamPrepared")
    }

    override fun G(message: String) {
        Logger.debug("--->$message")
    }

    override fun q(torrent: Torrent?, streamStatus: a_2?) {
        streamStatus?.let { status ->
            torrent?.let { tor ->
                val progress = status.a
                // Skips values above 100 and repeats, so the view updates only when progress
                // changes.
                if (progress <= 100f && progress != viewModel.progress.value) {
                    // Built from the string form to keep the shown float digits; e.g. 42.31
                    // becomes 42.4 since rounding is UP.
                    viewModel.progress.value = BigDecimal(progress.toString()).setScale(1, RoundingMode.UP).toFloat()
                    viewModel.updateStats(status.d, tor.d().n().l())
                    viewModel.peers.value = status.c
                }
            }
        }
    }

    override fun B(torrent: Torrent) {
        Logger.debug("--->onStreamReady $torrent")
    }

    override fun N() {
        Logger.debug("--->onStreamStopped")
    }

    override fun F(torrent: Torrent, e: Exception?) {
        Logger.debug("--->onStreamError $e")
        // Any stream error ends the whole activity, not only this dialog.
        showErrorAndFinish()

    }


    private fun showErrorAndFinish() {
        showToastWithDefaults(R.string.download_error)
        requireActivity().finish()
    }


    override fun x1() {
        super.x1()
        streamServer?.f(this)
    }

}
