/*
 * Shows a dialog with two tabs, one for streaming from a URL and one for streaming from a local
 * source, and hands its URL argument to the view model as the initial magnet link. The fragment
 * observes three view-model values. A stream link opens the player and a download link opens the
 * add-torrent screen or is queued as a download. A dismiss event closes the dialog. For both kinds
 * of link, resolveLink decides whether the link is a torrent, first by a local check and then, if
 * needed, by asking the server.
 */
package com.gallavo.torrentplayer.dashboard.stream.addstream

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.github.se_bastiaan.torrentstream.TorrentStream
import com.google.android.material.tabs.TabLayoutMediator
import com.gallavo.torrentplayer.dashboard.R
import com.gallavo.torrentplayer.dashboard.addtorrent.AddTorrentActivity
import com.gallavo.torrentplayer.dashboard.stream.addstream.fromlocal.StreamFromLocalFragment
import com.gallavo.torrentplayer.dashboard.stream.addstream.fromurl.StreamFromUrlFragment
import app.ui.binding.BaseBindingDialogFragment
import app.ui.binding.BaseBindingFragment
import app.dashboard.stream.inject
import app.databinding.StreamAddBinding
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.getServerResponse
import app.utils.NetworkUtils
import dashboard.bindings.logError
import dashboard.bindings.observeOtherNonNull
import dashboard.bindings.showToast
import ads.InterstitialAds
import app.home.pager.FragmentListAdapter
import app.navigation.openPlayer
import javax.inject.Inject
import org.proninyaroslav.libretorrent.core.exception.NormalizeUrlException

class StreamAddFragment :
    BaseBindingDialogFragment<StreamAddBinding>(R.layout.stream_add_fragment) {
    companion object {
        val TAG: String = StreamAddFragment::class.java.simpleName
        /**
         * The URL is stored under "ARG_URL" and defaults to an empty string, so urlArg below can
         * read it back.
         */
        fun newInstance(url: String = "") = StreamAddFragment()
            .apply {
                arguments = bundleOf("ARG_URL" to url)
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var streamConfig: InterstitialAds

    private val urlArg by lazy {
        arguments?.get("ARG_URL") as String
    }

    private val viewModel: StreamAddViewModel by viewModels { viewModelFactory }

    private lateinit var pagerAdapter: FragmentListAdapter

    /**
     * The list is lazy because getString needs an attached context. Its order fixes the pager
     * positions, and the tab titles are read back by the same index.
     */
    private val tabItems by lazy {
        listOf<Pair<BaseBindingFragment<out ViewDataBinding>, String>>(
            StreamFromUrlFragment.newInstance() to getString(R.string.stream_from_url),
            StreamFromLocalFragment.newInstance() to getString(R.string.stream_from_local)
        )
    }

    private var torrentStream: TorrentStream? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so the factory is set before the viewModels delegate is first
        // read in onViewCreated.
        inject()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = tabItems.map { it.first }
        pagerAdapter = FragmentListAdapter(
            fragment = this,
            fragments = items
        )
        binding.setViewModel(viewModel)
        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabItems[position].second
        }.attach()
        onViewModel()
    }

    /**
     * Each read fetches Fetch's default instance anew.
     */
    private val streamService: Fetch
        get() {
            return Fetch.getDefaultInstance()
        }

    override fun getBackgroundResId() = R.drawable.round_dialog_corners_6

    private fun onViewModel() {
        with(viewModel) {
            // With the default argument this seeds an empty string.
            magnetLink.value = urlArg
            streamLink.observe(viewLifecycleOwner) {
                // A null or empty link is ignored. A torrent opens the player in "torrent" mode,
                // and any other link opens it plainly; both then close the dialog.
                if (!it.isNullOrEmpty())
                    try {
                        resolveLink(it, {
                            activity?.openPlayer(listOf(it), mode = "torrent")
                            dismiss()
                        }, {
                            activity?.openPlayer(listOf(it))
                            dismiss()
                        })
                    } catch (e: Exception) {
                        e.logError()
                    }
            }
            this@StreamAddFragment.observeOtherNonNull(downloadLink) { torrentLink ->
                if (torrentLink.isNotEmpty())
                    try {
                        // A torrent link opens the add-torrent screen, which closes the dialog. Any
                        // other link is queued as an ordinary download; the download listener
                        // closes the dialog with its toast, so the view model lives until then.
                        resolveLink(torrentLink, { openUrlAsTorrent(torrentLink) }, {
                            enqueueDownload(torrentLink)
                        })
                    } catch (e: Exception) {
                        e.logError()
                    }
            }
            this@StreamAddFragment.observeOtherNonNull(dismissEvent) {
                this@StreamAddFragment.dismiss()
            }
        }
    }

    /**
     * Runs exactly one of the two callbacks, or neither when the link is neither a torrent nor a
     * valid URL, in which case the user sees an "invalid link" toast.
     */
    private fun resolveLink(url: String, onTorrent: () -> Unit, onUrl: () -> Unit) {
        try {
            if (NetworkUtils.isTorrentSource(url)) {
                onTorrent()
            } else {
                // The link is not recognised locally as a torrent source, so the server response
                // decides. The callbacks may run after this method returns.
                streamService.getServerResponse(
                    url, null,
                    { response ->
                        // The link is a torrent when the server names a .torrent file. Header
                        // names are case-insensitive (HTTP/2 sends them in lower case).
                        val contentDisposition: String? = response.responseHeaders.entries
                            .firstOrNull { it.key.equals("Content-Disposition", ignoreCase = true) }
                            ?.value?.getOrNull(0)
                        // For example, the header value `attachment; filename="movie.torrent"`
                        // splits into `attachment; ` and `movie.torrent"`. The second part
                        // contains ".torrent", so the link counts as a torrent. A header without
                        // `filename="` yields false.
                        val isTorrent = contentDisposition?.split("filename=\"")
                            ?.getOrNull(1)?.contains(".torrent") ?: false
                        if (isTorrent)
                            onTorrent()
                        else if (NetworkUtils.isUrl(url)) {
                            onUrl()
                        } else
                            showToast(com.gallavo.torrentplayer.R.string.link_invalid)
                    },
                    { error ->
                        if (NetworkUtils.isUrl(url)) {
                            // If the server request fails, the link is still treated as an
                            // ordinary URL whenever it is syntactically valid.
                            onUrl()
                        } else
                            showToast(com.gallavo.torrentplayer.R.string.link_invalid)
                    }
                )
            }
        } catch (e: Exception) {
            e.logError()
        }
    }

    private fun openUrlAsTorrent(url: String) {
        try {
            // normalizeUrl may throw NormalizeUrlException. In that case the dialog stays open and
            // shows the exception message in a toast, and it is dismissed only after the
            // add-torrent screen starts.
            val uri = Uri.parse(viewModel.normalizeUrl(url))
            AddTorrentActivity.start(requireActivity(), uri)
            dismiss()
        } catch (e: NormalizeUrlException) {
            showToast(
                getString(com.gallavo.torrentplayer.R.string.invalid_url, e.message)
            )
        }
    }

}
