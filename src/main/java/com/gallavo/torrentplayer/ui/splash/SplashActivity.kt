/*
 * Starts the app. It shows the splash layout, loads settings through a one-off deep link receiver,
 * requests storage permission, and opens the dashboard when the request finishes, granted or not.
 * A deep link string passed to this activity is forwarded to the dashboard under the same extra
 * key.
 */
package com.gallavo.torrentplayer.ui.splash

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.media2.VideoLibrary
import app.navigation.AppIntents
import com.gallavo.torrentplayer.R
import com.gallavo.torrentplayer.ui.deeplink.DeepLinkReceiver
import com.permissionx.guolindev.PermissionX
import databinding.SplashActivityBinding
import deeplink.DeepLinkInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher: shows the splash, loads the settings as a received deep link does (the download
 * folder among them), asks for the storage the Application's video scan needs and, once it is
 * granted, scans; then opens the dashboard, handing it the deep link it was started with
 * (EXTRA_DEEP_LINK), if any.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SplashActivityBinding>(this, R.layout.splash_activity)
        DeepLinkReceiver().also { DeepLinkInjector.inject(it, this) }.loadSetting(this)

        // openDashboard runs after the scan because withContext suspends until the scan finishes;
        // without permission the scan is skipped and the dashboard opens at once.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request { allGranted, _, _ ->
            lifecycleScope.launch {
                if (allGranted) withContext(Dispatchers.IO) { VideoLibrary.getOrCreate(applicationContext).logAllVideos() }
                openDashboard()
            }
        }
    }

    private fun openDashboard() {
        val intent = AppIntents.dashboardIntent(null)
        getIntent().getStringExtra(EXTRA_DEEP_LINK)?.let { intent.putExtra(EXTRA_DEEP_LINK, it) }
        startActivity(intent)
        // finish removes the splash, so going back from the dashboard does not return here.
        finish()
    }

    companion object {
        const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"
    }
}
