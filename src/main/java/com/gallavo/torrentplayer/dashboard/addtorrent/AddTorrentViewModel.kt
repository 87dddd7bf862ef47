/*
 * Holds one add-torrent attempt, from reading the torrent to adding it. decode reads a magnet link
 * in memory, or loads torrent bytes on the IO dispatcher. It then fills options, metadata, the
 * file tree and currentDir, and moves state from Decoding to Ready or Failed. The files page
 * browses and selects through openDir, upDir and selectFile. addTorrent checks the inputs and
 * hands them to TorrentEngine, ending in Added or Failed, and every failure also records its
 * message in metadata.
 */
package com.gallavo.torrentplayer.dashboard.addtorrent

import addtorrent.AddTorrentOptions
import android.app.Application
import android.net.Uri
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.component.CoreComponentProvider
import app.core.PathStore
import app.torrent.filetree.TorrentFileTreeBuilder
import com.gallavo.torrentplayer.dashboard.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.proninyaroslav.libretorrent.core.model.data.metainfo.TorrentMetaInfo
import org.proninyaroslav.libretorrent.core.model.filetree.BencodeFileTree
import org.proninyaroslav.libretorrent.core.model.session.TorrentSession
import result.OperationResult
import torrent.TorrentEngine
import torrent.TorrentFile
import torrentinfo.TorrentMetadata
import java.io.File
import java.io.IOException
import java.net.URLDecoder

/**
 * The add-torrent screen's state, shared by its info and files pages: the torrent read from a
 * magnet link or a .torrent file (a path, a file or content Uri, or an http(s) link), the options
 * the info page edits, the file tree with the files chosen for download, and the add itself.
 */
class AddTorrentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until decode runs. Decoding covers the reading, Ready means a torrent was read, Failed
     * carries the message shown, and Added carries the info hash the engine returned.
     */
    sealed class State {
        object Decoding : State()
        object Ready : State()
        data class Failed(val message: String) : State()
        data class Added(val infoHash: String) : State()
    }

    /** What the info page edits; its binding reads and writes these options. */
    @JvmField
    val options = AddTorrentOptions()

    /** What the info page shows about the torrent; null until a torrent has been read. */
    @JvmField
    val metadata = ObservableField<TorrentMetadata>()

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /** The torrent's folders and files; null for a magnet link, whose files are not known yet. */
    var fileTree: BencodeFileTree? = null
        private set

    /** The file nodes by file index. */
    private var fileNodes: Array<BencodeFileTree> = emptyArray()

    private val _currentDir = MutableLiveData<BencodeFileTree?>()

    /** The folder the files page lists. */
    val currentDir: LiveData<BencodeFileTree?> = _currentDir

    private var infoHash: String? = null

    init {
        // The folder's name and free space follow the chosen folder.
        options.getDirPath().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Runs on every change of the chosen folder; a null Uri, or one without a path, is
                // skipped. Example: if Download/New does not exist yet, the name is New but the
                // free space is that of Download.
                val dir = options.getDirPath().get()?.path?.let(::File) ?: return
                options.setDirName(dir.name)
                // Measured on the nearest folder that exists; -1 when none does (free space unknown).
                options.setStorageFreeSpace(
                    generateSequence(dir) { it.parentFile }.firstOrNull { it.exists() }?.usableSpace ?: -1
                )
            }
        })
        // The callback is registered before this set, so this set can already fill in the saved
        // folder's name and free space.
        options.getDirPath().set(Uri.fromFile(File(PathStore.savedPath)))
    }

    /** Reads the torrent the screen was opened with; does nothing once a torrent has been read. */
    fun decode(uri: Uri) {
        // The state is null only before the first call, so any later call returns here, even one
        // after Failed.
        if (_state.value != null) return
        _state.value = State.Decoding
        viewModelScope.launch {
            try {
                // Magnet links are parsed in memory. Anything else is first read as bytes on the
                // IO dispatcher and then decoded.
                if (uri.scheme.equals("magnet", ignoreCase = true)) {
                    readMagnet(uri.toString())
                } else {
                    val data = withContext(Dispatchers.IO) { readTorrentBytes(uri) }
                    readTorrent(data)
                }
                _state.value = State.Ready
            } catch (e: IOException) {
                Logger.error("can't read torrent $uri: ${e.message}")
                fail(getApplication<Application>().getString(R.string.add_torrent_error_decode))
            }
        }
    }

    private fun readMagnet(link: String) {
        val hash = TorrentSession.magnetInfoHash(link) ?: throw IOException("not a magnet link")
        // Takes the first dn parameter: "magnet:?xt=urn:btih:H&dn=My%20Film" gives "My Film".
        // Without dn, the hash is used as the name.
        val name = link.substringAfter('?', "").split('&')
            .firstOrNull { it.startsWith("dn=") }
            ?.let {
                try {
                    URLDecoder.decode(it.removePrefix("dn="), "UTF-8")
                } catch (e: IllegalArgumentException) {
                    // Bad percent escapes make URLDecoder throw IllegalArgumentException; it is
                    // rethrown as IOException so that decode reports it.
                    throw IOException("bad magnet display name", e)
                }
            }
            ?: hash
        infoHash = hash
        options.setSource(link)
        options.setFromMagnet(true)
        options.setName(name)
        // A magnet link has no file list yet, so the tree, the nodes and the listed folder are
        // cleared, and the metadata sizes are 0.
        fileTree = null
        fileNodes = emptyArray()
        _currentDir.value = null
        metadata.set(TorrentMetadata(name, 0, 0, 0, hash, null))
    }

    private suspend fun readTorrent(data: ByteArray) {
        val info = TorrentMetaInfo(data)
        // The engine is handed the torrent by path, so what came from a link or a content Uri is
        // kept in the app's cache.
        val copy = withContext(Dispatchers.IO) {
            File(getApplication<Application>().cacheDir, "torrents").let { dir ->
                dir.mkdirs()
                File(dir, "${info.sha1Hash}.torrent").apply { writeBytes(data) }
            }
        }
        val files = info.fileList.map { TorrentFile(it.index, it.path, it.size) }
        val tree = TorrentFileTreeBuilder.buildTree(files)
        infoHash = info.sha1Hash
        options.setSource(copy.path)
        options.setFromMagnet(false)
        options.setName(info.torrentName)
        fileTree = tree.first
        fileNodes = tree.second
        // A single-file torrent lists its file at the top; a multi-file one opens in its folder.
        val top = tree.first.getChildren().singleOrNull()
        _currentDir.value = if (top != null && !top.isFile) top else tree.first
        updateMetadata(null)
    }

    @Throws(IOException::class)
    private suspend fun readTorrentBytes(uri: Uri): ByteArray {
        val context = getApplication<Application>()
        // Matched on the lowercased scheme. No scheme means the whole string is a file path, such
        // as /sdcard/a.torrent. "file" uses the Uri's path, and http and https download through
        // the network client. Any other scheme, such as content, goes through the content
        // resolver, where a null stream counts as a read error.
        return when (uri.scheme?.lowercase()) {
            null -> File(uri.toString()).readBytes()
            "file" -> File(uri.path ?: throw IOException("bad file Uri $uri")).readBytes()
            "http", "https" -> {
                val component = (context as CoreComponentProvider).getCoreComponent()
                // An error result becomes an IOException carrying its code; a success's data is
                // closed after its bytes are read.
                when (val result = component.getNetworkClient().fetchUrl(uri.toString())) {
                    is OperationResult.Success -> result.data.use { it.bytes() }
                    is OperationResult.Error -> throw IOException("download failed: ${result.errorCode}")
                }
            }
            else -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: throw IOException("can't open $uri")
        }
    }

    /** The files page lists this folder. */
    fun openDir(dir: BencodeFileTree) {
        // A file node is ignored, so only folders can be opened.
        if (!dir.isFile) _currentDir.value = dir
    }

    /** Goes up one folder; false when the page already lists the top of the torrent. */
    fun upDir(): Boolean {
        // The root has no parent, so at the top the value stays as it is and false is returned.
        val parent = _currentDir.value?.getParent() ?: return false
        _currentDir.value = parent
        return true
    }

    /** Chooses a file (or everything in a folder) for download, or leaves it out. */
    fun selectFile(node: BencodeFileTree, selected: Boolean) {
        node.select(selected)
        // Setting the same value again still notifies observers, so the files page rebinds its
        // rows and its total.
        _currentDir.value = _currentDir.value
        updateMetadata(null)
    }

    /** The indexes of the files chosen for download. */
    fun selectedFileIndexes(): List<Int> = fileNodes.filter { it.isSelected() }.map { it.getIndex() }

    /** The bytes of the files chosen for download. */
    fun selectedSize(): Long = fileTree?.selectedFileSize() ?: 0

    private fun updateMetadata(error: String?) {
        val tree = fileTree
        val current = metadata.get()
        metadata.set(
            if (tree == null) {
                current?.copy(error = error)
            } else {
                TorrentMetadata(
                    options.getName(), tree.getSize(), fileNodes.size, tree.selectedFileSize(), infoHash, error
                )
            }
        )
    }

    private fun fail(message: String) {
        updateMetadata(message)
        _state.value = State.Failed(message)
    }

    /**
     * Adds the torrent to the engine. It needs a name and, unless the torrent is a magnet link, at
     * least one chosen file and room for the chosen files (when free space is not ignored).
     */
    fun addTorrent() {
        val context = getApplication<Application>()
        // Ignored while reading, and before any torrent was read, because the source is set only
        // by a successful read.
        if (_state.value == State.Decoding || options.getSource() == null) return
        when {
            options.getName().isNullOrBlank() ->
                return fail(context.getString(R.string.error_field_required))
            fileTree != null && selectedFileIndexes().isEmpty() ->
                return fail(context.getString(R.string.add_torrent_error_no_files))
            // Example: free space 500 with a chosen size of 800 falls in 0 until 800 and fails. A
            // free space of -1 (unknown) or 800 passes.
            fileTree != null && !options.isIgnoreFreeSpace &&
                options.getStorageFreeSpace() in 0 until selectedSize() ->
                return fail(context.getString(R.string.add_torrent_error_no_space))
        }
        viewModelScope.launch {
            try {
                // null, not an empty list, for a magnet link, whose files are not known yet.
                val files = if (fileTree != null) selectedFileIndexes() else null
                val hash = withContext(Dispatchers.IO) { TorrentEngine.getInstance(context).addTorrent(options, files) }
                updateMetadata(null)
                _state.value = State.Added(hash)
            } catch (e: IOException) {
                Logger.error("can't add torrent: ${e.message}")
                fail(context.getString(R.string.add_torrent_error_add))
            }
        }
    }
}
