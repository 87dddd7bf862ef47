package com.gallavo.torrentplayer.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.navigation.AppIntents
import com.gallavo.torrentplayer.R
import databinding.SplashActivityBinding

/**
 * The launcher: shows the splash, then opens the dashboard, handing it the deep link it was
 * started with (EXTRA_DEEP_LINK), if any.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<SplashActivityBinding>(this, R.layout.splash_activity)

        val intent = AppIntents.dashboardIntent(null)
        getIntent().getStringExtra(EXTRA_DEEP_LINK)?.let { intent.putExtra(EXTRA_DEEP_LINK, it) }
        startActivity(intent)
        finish()
    }

    companion object {
        const val EXTRA_DEEP_LINK = "EXTRA_DEEP_LINK"
    }
}
