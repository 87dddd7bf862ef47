package player.injection

import android.app.Application
import com.gallavo.torrentplayer.player.base.PlayerManager

abstract class PlayerManagerModule {

    companion object {
        fun providePlayerManager(application: Application): PlayerManager {
            // Delegates to getOrCreateInstance, so the module creates no manager of its own.
            return PlayerManager.getOrCreateInstance(application)
        }
    }
}
