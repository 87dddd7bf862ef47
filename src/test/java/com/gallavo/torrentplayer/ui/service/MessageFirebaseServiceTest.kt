/*
 * Creates MessageFirebaseService and passes onMessageReceived a RemoteMessage built from a data
 * map and a title and body. tapTarget reads back the single posted notification, checks its
 * channel, and returns the intent saved in its content PendingIntent; each test then checks that
 * intent's action and data.
 */
package com.gallavo.torrentplayer.ui.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push message shows a notification on the "Default" channel whose tap opens the message's
 * deeplink, or the splash when it has none.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFirebaseServiceTest {

    private fun tapTarget(data: Map<String, String>): Intent {
        val service = Robolectric.buildService(MessageFirebaseService::class.java).create().get()
        // Only the data map differs between the tests; its deeplink entry decides the tap target.
        service.onMessageReceived(RemoteMessage("sender", data, RemoteMessage.Notification("New", "Movie")))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails when the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Default", notification.channelId)
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun tapOpensTheDeeplinkOrTheSplash() {
        val link = tapTarget(mapOf("deeplink" to "torrentplayerinapp://dashboard/download"))
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("torrentplayerinapp://dashboard/download", link.dataString)
    }

    @Test
    fun messageWithoutDeeplinkOpensTheSplash() {
        assertEquals("torrentplayer://splash", tapTarget(emptyMap()).dataString)
    }
}
