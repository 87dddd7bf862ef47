/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a local notification. The message's data map may name a deeplink URI. Tapping the
 * notification opens that URI as a VIEW intent, or the splash screen when the key is absent.
 * Data-only messages are only logged.
 */
package com.gallavo.torrentplayer.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.gallavo.torrentplayer.R

import logging.Logger

class MessageFirebaseService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug("From: " + remoteMessage.from)

        remoteMessage.data.isNotEmpty()
        Logger.debug("SocketMessage data payload: " + remoteMessage.data)

        // Check if message contains a notification payload.
        remoteMessage.notification?.also {
            Logger.debug("SocketMessage Notification Body: " + it.body)
            showNotification(remoteMessage)
        }
    }

    /**
     * Called when the registration token is updated.
     */
    override fun onNewToken(token: String) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    fun showNotification(remoteMessage: RemoteMessage) {
        Logger.debug("notification recieve: " + remoteMessage.data)
        // A missing deeplink key gives null, which falls back to the splash route.
        val deeplink = remoteMessage.data.get("deeplink") as String? ?: "torrentplayer://splash"
        Logger.info(("--- $deeplink"))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
            // CLEAR_TOP brings an existing instance of the target activity forward by closing the
            // activities above it in the task.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a later message with an equal intent
        // updates the existing PendingIntent instead of creating another.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // This channel id must match the one created below, or on Android 8.0 and later the
        // notification is not shown.
        val notificationBuilder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.ic_splayer_notification)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_splayer_notification))
            .setColor(ResourcesCompat.getColor(resources, R.color.color_green, null))
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
            as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is harmless, so this runs on every message.
            val channel = NotificationChannel("Default",
                "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new message replace the previous notification.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }
}
