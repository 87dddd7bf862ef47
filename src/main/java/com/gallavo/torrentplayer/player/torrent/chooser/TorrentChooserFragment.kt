package com.gallavo.torrentplayer.player.torrent.chooser

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import app.binding2.FileListBindingBase

import app.ui.binding.BaseBindingBottomSheetFragment

import com.github.se_bastiaan.torrentstreamserver.TorrentStreamServer
import com.gallavo.torrentplayer.core.utils.FileType
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.base.PlayerManager

import f5.e_2

import app.chooser.TorrentChooserAdapter
import app.chooser.TorrentFileItem

class TorrentChooserFragment : BaseBindingBottomSheetFragment<FileListBindingBase>(R.layout.torrent_chooser_fragment) {

    private companion object {

        val TAG: String = TorrentChooserFragment::class.java.simpleName

        fun create(): TorrentChooserFragment {
            return TorrentChooserFragment()
        }


    }


    override fun isWideScreen() = true

    /**
     * Looked up on every access, so each call sees the current server or null if PlayerManager has
     * none.
     */
    private val streamServer: TorrentStreamServer?
        get() = PlayerManager.getInstance()?.streamServer()

    private val torrentChooserAdapter: TorrentChooserAdapter by lazy { TorrentChooserAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            fileList.adapter = torrentChooserAdapter
            buttonStreaming.setOnClickListener {
                // Does nothing when no server or torrent is present, so the sheet stays open.
                streamServer
                    ?.currentTorrent
                    ?.let { torrent ->
                        torrent.o(torrentChooserAdapter.selectedFileIndex())
                        torrent.p()
                        N2()
                    }
            }
        }
        loadTorrentFiles()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing without a choice still calls p() on the torrent, as when one or no file is
        // found.
        streamServer?.currentTorrent?.p()
    }

    private fun loadTorrentFiles() {
        val torrent = streamServer?.currentTorrent
        if (torrent == null) {
            // With no torrent there is nothing to choose, so the sheet closes at once.
            N2()
            return
        }
        val files = mutableListOf<TorrentFileItem>()
        val torrentFiles: e_2? = torrent.d()?.q()?.c()
        torrentFiles?.let { fileStorage ->
            val count = fileStorage.d()
            for (index in 0 until count) {
                val name = fileStorage.a(index)
                val size = fileStorage.c(index)
                val fileType = FileType.isSupported(fileStorage.b(index))
                // A file is listed only if it has a name, a nonzero size and a supported type; its
                // storage index is kept so the choice maps back.
                if (name != null && name.isNotEmpty() && size != 0L && fileType) {
                    files.add(TorrentFileItem(name, size, index))
                }
            }
            // A choice is shown only for two or more files; with one or none the torrent goes
            // ahead without asking.
            if (files.size > 1) {
                (torrentChooserAdapter.setFiles(files))
            } else {
                torrent.p()
                N2()
            }


        }
    }



}
