/*
 * Receives the result broadcast that DeepLinkDispatch sends after it dispatches a link. For each
 * broadcast it injects dependencies, copies the download path settings into PathStore, and loads
 * app settings in the background so it can register ad info with the interstitial ads listener.
 * After a successful dispatch, it can redirect to the splash screen with the link when the app is
 * not ready.
 */
package com.gallavo.torrentplayer.ui.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import ads.InterstitialAds
import deeplink.DeepLinkInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.usecase.SettingsRepository
import result.OperationResult
import fbads.toAdInfo
import app.core.PathStore

class DeepLinkReceiver : BroadcastReceiver() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var settingsListener: InterstitialAds

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must run first, because loadSetting reads the lateinit fields below.
        DeepLinkInjector.inject(this, context)

        val deepLinkUrl = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
        loadSetting(context)

        if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
            // isReady returns true, so as written the splash redirect inside this branch is
            // skipped.
            if (!isReady()) {
                // Redirect to home and do deep linking there
                val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse("torrentplayer://splash"))
                    .putExtra("EXTRA_DEEP_LINK", deepLinkUrl)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(newIntent)
            }
        } else {
            val errorMessage = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE")
            "Error deep linking: $deepLinkUrl with error message +$errorMessage"
        }
    }

    fun loadSetting(context: Context) {
        PathStore.savedPath = settingsRepository.getDownloadLocation()
        PathStore.path = settingsRepository.getDocumentTreeUri()
        // GlobalScope keeps the settings load running after onReceive returns; a failed result is
        // ignored and no listener is added.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                when (val result = settingsRepository.loadAppSettings()) {
                    is OperationResult.Success -> {
                        settingsListener.addListener(result.data.toAdInfo())
                    }
                    else -> Unit
                }
            }
        }
    }

    fun isReady(): Boolean = true
}
