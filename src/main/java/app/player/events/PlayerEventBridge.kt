/*
 * Control dispatcher that posts PLAY_WHEN_READY to the default EventBus on every play or pause
 * request, then lets the default dispatcher handle it.
 */
package app.player.events

import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import org.greenrobot.eventbus.EventBus

class PlayerEventBridge:DefaultControlDispatcher() {

    override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
        EventBus.getDefault().post(PlayerEvent.PLAY_WHEN_READY)
        return super.dispatchSetPlayWhenReady(player, playWhenReady)
    }

}
