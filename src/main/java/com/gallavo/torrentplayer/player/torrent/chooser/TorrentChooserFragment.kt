/*
 * Bottom sheet that lists the video files of the torrent held by the player's stream server and
 * lets the user pick one to stream. On view creation it reads the torrent's file storage and keeps
 * only named, non-empty video entries. It shows the list only when more than one file qualifies;
 * otherwise it starts the download itself and closes. Both the streaming button and cancelling end
 * in startDownload.
 */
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

import com.obmerix.jlibtorrent.FileStorage

import app.chooser.TorrentChooserAdapter
import app.chooser.TorrentFileItem

class TorrentChooserFragment : BaseBindingBottomSheetFragment<FileListBindingBase>(R.layout.torrent_chooser_fragment) {

    companion object {

        val TAG: String = TorrentChooserFragment::class.java.simpleName

        fun create(): TorrentChooserFragment {
            return TorrentChooserFragment()
        }


    }


    override fun isWideScreen() = true

    /**
     * Resolved through PlayerManager on every access rather than cached, so it is null whenever no
     * player instance exists.
     */
    private val streamServer: TorrentStreamServer?
        get() = PlayerManager.findInstance()?.streamServer

    private val torrentChooserAdapter: TorrentChooserAdapter by lazy { TorrentChooserAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            fileList.adapter = torrentChooserAdapter
            buttonStreaming.setOnClickListener {
                streamServer
                    ?.currentTorrent
                    ?.let { torrent ->
                        torrent.setSelectedFileIndex(torrentChooserAdapter.selectedFileIndex())
                        torrent.startDownload()
                        dismiss()
                    }
            }
        }
        loadTorrentFiles()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing without a choice still starts the download, as when one or no file is found.
        streamServer?.currentTorrent?.startDownload()
    }

    private fun loadTorrentFiles() {
        val torrent = streamServer?.currentTorrent
        // With no torrent there is nothing to choose from, so the sheet closes at once.
        if (torrent == null) {
            dismiss()
            return
        }
        val files = mutableListOf<TorrentFileItem>()
        val torrentFiles: FileStorage? = torrent.torrentHandle?.torrentFile()?.files()
        // If the handle or its file storage is null, no list is set and the sheet stays open until
        // the user acts.
        torrentFiles?.let { fileStorage ->
            val count = fileStorage.numFiles()
            for (index in 0 until count) {
                val name = fileStorage.fileName(index)
                val size = fileStorage.fileSize(index)
                val fileType = FileType.isVideoFile(fileStorage.filePath(index))
                // Entries with no name, zero size or a non-video path are dropped; each kept item
                // stores its file-storage index so the later selection still matches the torrent's
                // files.
                if (name != null && name.isNotEmpty() && size != 0L && fileType) {
                    files.add(TorrentFileItem(name, size, index))
                }
            }
            // Example: a torrent with one video and one subtitle file yields a single item,
            // because the subtitle fails the video check, so the else branch starts downloading
            // without showing a choice.
            if (files.size > 1) {
                (torrentChooserAdapter.setFiles(files))
            } else {
                torrent.startDownload()
                dismiss()
            }


        }
    }



}
