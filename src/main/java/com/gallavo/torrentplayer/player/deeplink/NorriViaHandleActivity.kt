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
import extensions.observeNonNull
import extensions.showTextToastWithDefaults
import injection.inject
import javax.inject.Inject
import logging.Logger
import navigation.dismiss
import permissions.PermissionRequest
import state.InfoState

@OutAppDeepLink
class NorriViaHandleActivity : BaseBindingActivity<DeepLinkBinding>(R.layout.deep_link_handle_activity) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NorriViaHandleViewModel by viewModels { viewModelFactory }
    private val downloadUrl: String? by lazy { intent?.extras?.get("download_url") as? String? }
    private val callbackUrl: String? by lazy { intent?.extras?.get("callback_url") as? String? }
    private val subtitleUrl: String? by lazy { intent?.extras?.get("subtitle_url") as? String? }
    private val langName: String? by lazy { intent?.extras?.get("lang_name") as? String? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        if (downloadUrl == null) {
            finish()
            return
        }
        binding.viewModel = viewModel
        Logger.Debug(
            "$downloadUrl" +
                "$callbackUrl" +
                "$subtitleUrl" +
                "$langName"
        )
        viewModel.setup(downloadUrl = downloadUrl, callbackUrl = callbackUrl, subtitleUrl = subtitleUrl, langName = langName)
        observeViewModel()
    }

    @SuppressLint("MissingPermission")
    private fun observeViewModel() {
        viewModel.checkRestriction()
        observeNonNull(viewModel.dismissLiveData) {
            dismiss("download")
        }
        observeNonNull(viewModel.message) {
            if (it.isNotEmpty()) {
                showTextToastWithDefaults(it)
            }
            finish()
        }
        observeNonNull(viewModel.info) {
            if (it == InfoState.Queued) startDownload()
        }
    }

    private fun startDownload() = requestStoragePermission { viewModel.startDownload() }

    private fun requestStoragePermission(onGranted: () -> Unit) {
        PermissionRequest.from(this@NorriViaHandleActivity).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .callback { all, grantedList, deniedList ->
                handlePermissionRequest(onGranted, all, grantedList, deniedList)
            }
    }

    private fun handlePermissionRequest(onGranted: () -> Unit, allGranted: Boolean, grantedPermissions: List<String>, deniedPermissions: List<String>) {
        if (allGranted) {
            onGranted.invoke()
            return
        }
        finish()
    }
}
