/*
 * Opens from an outside link. Its extras carry a download URL plus optional callback, subtitle and
 * language values, which are handed to the view model before the screen follows the view model's
 * outputs. A link with no download URL closes the screen at once. On first creation the view model
 * runs its restriction check. A Queued info state asks for both storage permissions and starts the
 * download only if all are granted; any message closes the screen, and the bottom-sheet signal
 * opens the dashboard with "download".
 */
package com.gallavo.torrentplayer.player.deeplink

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.BaseBindingActivity
import com.gallavo.torrentplayer.player.R
import com.gallavo.torrentplayer.player.deeplink.viewmodel.NorriViaHandleViewModel
import com.gallavo.torrentplayer.ui.deeplink.type.OutAppDeepLink
import app.binding2.DeepLinkBinding
import dashboard.bindings.observeNonNull
import dashboard.bindings.showToast
import app.navigation.AppIntents
import com.permissionx.guolindev.PermissionX
import injection.inject
import javax.inject.Inject
import logging.Logger
import state.InfoState

@OutAppDeepLink
class NorriViaHandleActivity : BaseBindingActivity<DeepLinkBinding>(R.layout.deep_link_handle_activity) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NorriViaHandleViewModel by viewModels { viewModelFactory }
    /**
     * Each extra is read once, on first use; a missing key or a non-String value gives null.
     */
    private val downloadUrl: String? by lazy { intent?.extras?.get("download_url") as? String? }
    private val callbackUrl: String? by lazy { intent?.extras?.get("callback_url") as? String? }
    private val subtitleUrl: String? by lazy { intent?.extras?.get("subtitle_url") as? String? }
    private val langName: String? by lazy { intent?.extras?.get("lang_name") as? String? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first touched below, because the lazy viewModels delegate
        // reads the lateinit factory at that moment.
        inject()
        if (downloadUrl == null) {
            finish()
            return
        }
        binding.setViewModel(viewModel)
        Logger.debug(
            "$downloadUrl" +
                "$callbackUrl" +
                "$subtitleUrl" +
                "$langName"
        )
        // download_url is the movie; callback_url is told once it is queued; subtitle_url is its
        // subtitle, saved beside it with the suffix lang_name.
        viewModel.setup(sourceUrl = downloadUrl!!, torrentLink = callbackUrl, downloadUrl = subtitleUrl, fileSuffix = langName ?: "")
        observeViewModel(savedInstanceState)
    }

    @SuppressLint("MissingPermission")
    private fun observeViewModel(savedInstanceState: Bundle?) {
        // A recreated screen keeps the view model, whose check has already run or is running.
        if (savedInstanceState == null) viewModel.checkRestriction()
        observeNonNull(viewModel.dismissBottomSheet) {
            AppIntents.openDashboard(this, "download")
        }
        // Every message ends the screen; an empty one closes it without a toast.
        observeNonNull(viewModel.message) {
            if (it.isNotEmpty()) {
                showToast(it)
            }
            finish()
        }
        observeNonNull(viewModel.info) {
            // Only Queued leads anywhere; other info states are ignored.
            if (it == InfoState.Queued) startDownload()
        }
    }

    private fun startDownload() = requestStoragePermission { viewModel.startDownload() }

    private fun requestStoragePermission(onGranted: () -> Unit) {
        PermissionX.init(this@NorriViaHandleActivity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .request { all, grantedList, deniedList ->
                handlePermissionRequest(onGranted, all, grantedList, deniedList)
            }
    }

    private fun handlePermissionRequest(onGranted: () -> Unit, allGranted: Boolean, grantedPermissions: List<String>, deniedPermissions: List<String>) {
        if (allGranted) {
            onGranted.invoke()
            return
        }
        // If either permission is refused, the screen closes and the view model's download never
        // starts.
        finish()
    }
}
