/*
 * Shows a buffering dialog for a torrent stream and hands the final stream URL to the player. The
 * fragment is injected in onAttach, listens to the stream server from PlayerManager only while
 * resumed, and mirrors each stream callback into the buffering view model and the bound views. A
 * prepared stream opens the chooser, progress fills the round bar, and a ready URL is rewritten
 * with the title, passed to PlayerViewModel.fetchMedia, and the dialog dismissed. Errors, a null
 * URL or the view model's finish event close the hosting activity.
 */
package com.gallavo.torrentplayer.player.torrent.buffering

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding2.BufferingBaseBinding
import app.ui.binding.BaseBindingDialogFragment
import app.utils.urlEncode
import com.github.se_bastiaan.torrentstream.Torrent
import com.gallavo.torrentplayer.core.utils.extensions.hide
import com.gallavo.torrentplayer.core.utils.extensions.show
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.torrent.buffering.viewmodel.TorrentBufferingViewModel
import com.gallavo.torrentplayer.player.torrent.chooser.TorrentChooserFragment
import com.gallavo.torrentplayer.player.viewmodel.PlayerViewModel
import dashboard.bindings.observeNonNull
import dashboard.bindings.showToast
import ads.InterstitialAds
import di.torrent.buffering.TorrentBufferingInjector
import stream.TorrentProgress
import logging.Logger
import listener.TorrentStreamListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class TorrentBufferingFragment : BaseBindingDialogFragment<BufferingBaseBinding>(
    R.layout.torrent_buffering_fragment,
), TorrentStreamListener {

    companion object {
        val TAG: String = TorrentBufferingFragment::class.java.simpleName

        fun createInstance(): TorrentBufferingFragment = TorrentBufferingFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var nativeAds: InterstitialAds

    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Resolved lazily, so it needs viewModelFactory, which onAttach injects before onViewCreated
     * first reads this.
     */
    private val bufferingViewModel by viewModels<TorrentBufferingViewModel> { viewModelFactory }
    /**
     * Looked up again on every read, so onResume and onPause can each get a different server or
     * null.
     */
    private val streamServer get() = PlayerManager.findInstance()?.streamServer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before bufferingViewModel is first touched, since its factory is an injected
        // lateinit.
        TorrentBufferingInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no server there is nothing to listen to; binding and observing still go ahead
        // below.
        if (streamServer == null) dismiss()
        binding.viewModel = bufferingViewModel
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Registers this fragment for stream callbacks
        streamServer?.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters this fragment from stream callbacks
        streamServer?.removeListener(this)
    }

    private fun observeViewModel() {
        observeNonNull(bufferingViewModel.finishEvent) {
            requireActivity().finish()
        }
        // Collection stops with the view lifecycle, and the ad is shown only when readyState is
        // true and a config exists.
        viewLifecycleOwner.lifecycleScope.launch {
            nativeAds.readyState.collect {
                if (it) {
                    nativeAds.config?.also { nativeAd ->
                        binding.guidelineTop.setGuidelinePercent(0.3f)
                        binding.nativeAdView.show()
                        binding.nativeAdView.setNativeAd(nativeAd)
                    }
                }
            }
        }
    }

    override fun onStreamReady(torrent: Torrent?) {
        Logger.logTest("--->onStreamReady $torrent")
    }

    override fun onStreamPrepared(torrent: Torrent?) {
        Logger.logTest("--->onStreamPrepared ${torrent?.videoFile?.path}")
        torrent ?: return
        // The title set here is later encoded into the stream path in onStreamUrlReady.
        binding.titleText.text = torrent.torrentHandle.name()
        binding.downloadingText.text = getString(R.string.starting_dot)
        binding.progressBar.hide()
        bufferingViewModel.statusText.value = torrent.videoFile?.path ?: ""
        // The chooser is shown on the activity's fragment manager, so it is not tied to this
        // dialog.
        TorrentChooserFragment.create().show(requireActivity().supportFragmentManager, TorrentChooserFragment.TAG)
    }

    override fun onStreamStarted(torrent: Torrent) {
        Logger.logTest("--->onStreamStarted")
        bufferingViewModel.logScreen("torrent_streaming_start")
    }

    override fun onStreamError(torrent: Torrent?, e: Exception?) {
        Logger.logTest("--->onStreamError $e")
        bufferingViewModel.logScreen("torrent_streaming_fail")
        showErrorAndExit()
    }

    override fun onStreamProgress(torrent: Torrent?, status: TorrentProgress?) {
        status ?: return
        val progressPercent = status.progress
        // Values above 100 are ignored, and once the bar reaches 100 no later update changes it.
        if (progressPercent > 100 || binding.roundProgressBar.progress >= 100) return
        // Only a change in the whole percent redraws: with the bar at 41.0, a progress of 42
        // updates, and a second 42 is skipped.
        if (binding.roundProgressBar.progress.toInt() == progressPercent) return
        binding.apply {
            roundProgressBar.progress = progressPercent.toFloat()
            bufferingViewModel.apply {
                bufferingPercent.value = progressPercent
                updateBufferingText(status.statusResId)
                peerCount.value = status.peers
                statusText.value = torrent?.videoFile?.path ?: ""
                binding.downloadingText.text = getString(R.string.buffering_dot)
            }
        }
    }

    override fun onStreamStopped() {
        Logger.logTest("--->onStreamStopped")
    }

    override fun onDialogReady() {
        super.onDialogReady()
        // Finishes the hosting activity once the base class has handled onDialogReady.
        requireActivity().finish()
    }

    override fun onStreamUrlReady(url: String?) {
        if (url == null) {
            showErrorAndExit()
            return
        } else {
            bufferingViewModel.logScreen("torrent_streaming_success")
        }
        // A server that names the stream "video" gets the encoded torrent title there; the app's
        // stream server names it by torrent and file (/stream?torrent=..&file=..), so it stays.
        val path = url.replace("video", urlEncode(binding.titleText.text.toString()))
        Logger.logTest("--->$path")
        // Dismissing right after the fetch leaves playback to PlayerViewModel.
        playerViewModel.fetchMedia(path, true)
        dismiss()
    }

    private fun showErrorAndExit() {
        // Shows the toast, then finishes the activity, which also ends this dialog.
        showToast(R.string.download_error)
        requireActivity().finish()
    }

    override fun isTransparentStatusBar(): Boolean = true
}
