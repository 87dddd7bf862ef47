/*
 * Opens PlayerActivity directly with a torrent intent carrying a magnet link, keeps the main
 * looper running for two seconds, then checks that the player is still only buffering. stop() ends
 * the shared manager's torrent stream so the pending magnet does not stay active after the test.
 */
package com.gallavo.torrentplayer.player.torrent

import android.content.Intent
import android.net.Uri
import com.gallavo.torrentplayer.dashboard.Screen
import com.gallavo.torrentplayer.player.PlayerActivity
import com.gallavo.torrentplayer.player.base.PlayerManager
import com.gallavo.torrentplayer.player.torrent.buffering.TorrentBufferingFragment
import com.gallavo.torrentplayer.player.torrent.chooser.TorrentChooserFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A magnet link whose metadata nobody has keeps the player buffering: no file to choose,
 * no stream, no error that would close the player (the engine makes no swarm or DHT traffic).
 */
@RunWith(RobolectricTestRunner::class)
class TorrentStreamRulesTest {

    @After
    fun stop() {
        // The safe calls make stop() a no-op when no manager or stream server was created.
        PlayerManager.findInstance()?.streamServer?.stopTorrentStream()
    }

    @Test
    fun aMagnetWithoutMetadataWaitsInBuffering() {
        val app = RuntimeEnvironment.getApplication()
        // The intent carries type "torrent" and the magnet as link, the extras a player deep link
        // carries.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("torrentplayerinapp://player")).setClass(app, PlayerActivity::class.java)
            .putExtra("type", "torrent")
            .putExtra("link", "magnet:?xt=urn:btih:89abcdef0123456789abcdef0123456789abcdef&dn=Unknown")
        val player = Screen(Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get())
        val deadline = System.currentTimeMillis() + 2_000
        // The condition depends only on the clock, so this just keeps idling the looper for two
        // seconds before the checks.
        player.waitFor("two seconds") { System.currentTimeMillis() > deadline }

        val fragments = player.activity.supportFragmentManager
        // A buffering fragment with a view, no chooser and no current torrent together show that
        // the player is still waiting. Not finishing shows that no error closed it.
        assertNotNull(fragments.findFragmentByTag(TorrentBufferingFragment.TAG)?.view)
        assertNull(fragments.findFragmentByTag(TorrentChooserFragment.TAG))
        assertNull(PlayerManager.findInstance()!!.streamServer!!.currentTorrent)
        assertFalse(player.activity.isFinishing)
    }
}
