/*
 * Shows a full-screen settings dialog where the user picks a concurrent download limit from a
 * spinner and a download folder from the system folder picker, and passes both to
 * SettingGeneralViewModel. The view model factory is injected in onAttach, before onViewCreated
 * first reads the lazy viewModel delegate. A folder choice goes from the click handler through the
 * result launcher to onDownloadFolderResult. That callback keeps a persistable read/write grant on
 * the picked tree, turns it into a filesystem path and saves it. Any failure is reported with a
 * toast and logged.
 */
package com.gallavo.torrentplayer.dashboard.setting.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.jaredrummler.materialspinner.MaterialSpinner
import app.callbacks.RefreshListener
import app.databinding.SettingGeneralBinding
import app.settings.SettingGeneralInjector
import app.ui.binding.BaseBindingDialogFragment
import com.gallavo.torrentplayer.app.util.UriPathResolver
import com.gallavo.torrentplayer.dashboard.R
import dashboard.bindings.logError
import dashboard.bindings.showToast
import com.gallavo.torrentplayer.dashboard.setting.general.viewmodel.SettingGeneralViewModel
import javax.inject.Inject

class SettingGeneralFragment :
    BaseBindingDialogFragment<SettingGeneralBinding>(R.layout.setting_general_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory lambda reads the lateinit field when the delegate is first accessed, so touching
     * viewModel before onAttach has injected would throw UninitializedPropertyAccessException.
     */
    private val viewModel by viewModels<SettingGeneralViewModel> { viewModelFactory }


    //==============================================================================================
    // Lifecycle callbacks
    //==============================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory; this has to happen before setupViews reads viewModel.
        SettingGeneralInjector.inject(this)
    }


    //==============================================================================================
    // Private functions
    //==============================================================================================

    override fun isFullScreen() = true

    private fun setupObservers() {

    }

    /**
     * Holds the values 1 to 10 inclusive, so spinner position 0 shows 1 and position 9 shows 10.
     */
    private val downloadConcurrentLimitList: List<Int> by lazy {
        buildList { (1..10).forEach { add(it) } }
    }
    private fun setupViews() = with(binding) {
        // Gives the layout's data-binding variable the view model held by this fragment.
        viewModel = this@SettingGeneralFragment.viewModel
        toolbar.withStyle(RefreshListener { dismiss() })
        container.setOnClickListener(::onSelectFolderClick)

        with(concurrentSpinner) {
            setItems(downloadConcurrentLimitList)
            // The listener is typed to Int, so the chosen value itself is saved, not its position.
            setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Int>(::onConcurrentLimitSelected))
        }
    }

    private fun onConcurrentLimitSelected(
        ignore: MaterialSpinner?, ignore2: Int, ignore3: Long, item: Int
    ) {
        viewModel.saveDownloadConcurrentLimit(item)
    }

    private fun onSelectFolderClick(ignore: View) {
        // On API 30 and above only a toast is shown and the picker never opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showToast("Android 11 do not support to write on the external storage")
        }
        else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            downloadFolderLauncher.launch(intent)
        }
    }

    /**
     * Set up in a property initializer so registration happens while the fragment is constructed,
     * which the Activity Result API requires.
     */
    private val downloadFolderLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onDownloadFolderResult
    )

    private fun onDownloadFolderResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result URI ends the callback silently.
            val uri = result.data?.data ?: return
            // Keeps read/write access to the chosen tree after the app restarts.
            requireActivity().applicationContext.contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Turns the tree URI into a document URI for the chosen root folder, which is the form
            // passed to UriPathResolver.
            val childrenUri =
                DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))

            // Both path resolution and saving are covered, so either failing shows the retry
            // toast.
            try {
                val path = UriPathResolver.resolve(childrenUri).path
                viewModel.saveDownloadFolder(path)
            } catch (e: Exception) {
                showToast(R.string.error_try_again)
                Exception("Error when change download folder $childrenUri").logError()
            }
        }
    }
    companion object{
        fun newInstance(): SettingGeneralFragment = SettingGeneralFragment()
    }
}
