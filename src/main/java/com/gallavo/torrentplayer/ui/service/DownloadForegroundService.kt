/*
 * Runs a foreground service that stays alive while the Fetch download queue has items that are
 * downloading or queued. Callers start it through the companion's startService or update. Each
 * start command posts the foreground notification again if needed, then asks Fetch for active
 * downloads and stops the service when there are none. A shutdown request arrives as a start
 * command with ACTION_SHUTDOWN, sent by stopService, which the notification's close action
 * triggers through a broadcast receiver. The foregroundStarted flag is shared by onStartCommand
 * and stopSelfAndForeground, so the notification is posted again after a stop.
 */
package com.gallavo.torrentplayer.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Status
import com.gallavo.torrentplayer.R
import com.gallavo.torrentplayer.ui.broadcast.TurnOffDownloadServiceBroadcastReceiver
import com.gallavo.torrentplayer.ui.splash.SplashActivity
import logging.Logger
import dashboard.bindings.logError

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Foreground service that keeps running while downloads are in progress or queued
 */
class DownloadForegroundService : Service() {
    /**
     * onStartCommand sets this once per run and a stop clears it. onCreate posts the notification
     * without setting it, so the first start command posts it once more under the same id.
     */
    private val foregroundStarted: AtomicBoolean = AtomicBoolean()

    private var notification: Notification? = null

    companion object {
        private const val ACTION_SHUTDOWN =
            "com.gallavo.torrentplayer.ui.service.DownloadForegroundService.ACTION_SHUTDOWN"
        private val channelName = DownloadForegroundService::class.java.simpleName
        /**
         * Each access asks Fetch for its default instance instead of holding one in this object.
         */
        private val fetch: Fetch
            get() = Fetch.Impl.getDefaultInstance()

        /**
         * Called on every download state change: a start command makes the service re-check the
         * queue, and it stops itself when nothing is downloading or queued.
         */
        fun update(context: Context) = startService(context)

        /**
         * On API 26+ the started service must call startForeground promptly; onCreate does that.
         * From API 31 a start from the background may be refused; that is logged, not thrown, as
         * the download listener calls this on every state change.
         */
        fun startService(context: Context) {
            Logger.info("--->start")
            try {
                ContextCompat.startForegroundService(context, Intent(context, DownloadForegroundService::class.java))
            } catch (e: IllegalStateException) {
                e.logError()
            }
        }

        /**
         * Shutdown goes through startForegroundService. If the service is not running, it is
         * created, posts its notification in onCreate, and then stops in onStartCommand.
         */
        fun stopService(context: Context) {
            Logger.info("--->stop")
            try {
                ContextCompat.startForegroundService(
                    context,
                    Intent(context, DownloadForegroundService::class.java).apply {
                        action = ACTION_SHUTDOWN
                    }
                )
            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    fun createNotificationChannel3() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // This id must equal the channel id passed to NotificationCompat.Builder in
            // startForegroundNotification.
            val NOTIFICATION_CHANNEL_ID = "DownloadForegroundServiceNotification"
            val notificationChannel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance)
            getSystemService(NotificationManager::class.java)
                ?.createNotificationChannel(notificationChannel)
        }
    }

    fun startForegroundNotification() {
        try {
            // The close action broadcasts to TurnOffDownloadServiceBroadcastReceiver, which calls
            // stopService.
            val pendingIntent = PendingIntent
                .getBroadcast(
                    this,
                    0,
                    Intent(this, TurnOffDownloadServiceBroadcastReceiver::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )

            val notificationIntent = PendingIntent.getActivity(
                this,
                0,
                Intent(this, SplashActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(this, "DownloadForegroundServiceNotification")
                .setContentTitle(getString(R.string.download_notification_title))
                .setContentText(getString(R.string.download_notification_subtitle))
                .setSmallIcon(R.drawable.ic_splayer_notification)
                .setContentIntent(notificationIntent)
                .setPriority(0)
                .addAction(0, getString(R.string.download_notification_close), pendingIntent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_SERVICE)
            }

            notification = builder.build()

            // Using one fixed id means repeated calls replace the same notification instead of
            // adding another.
            startForeground(10011234, notification)
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun stopSelfAndForeground() {
        // Clearing the flag first lets a later start command post the foreground notification
        // again.
        foregroundStarted.set(false)
        stopForeground(true)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel3()
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_SHUTDOWN -> {
                stopSelfAndForeground()
                return START_NOT_STICKY
            }
            else -> Unit
        }
        if (foregroundStarted.compareAndSet(false, true)) {
            startForegroundNotification()
        }
        // If the Fetch instance is closed, no check runs and the service stays up until it is shut
        // down.
        if (!fetch.isClosed) {
            // The query answers through a callback, so the service may stop after onStartCommand
            // has already returned.
            fetch.getDownloadsWithStatus(listOf(Status.DOWNLOADING, Status.QUEUED)) { downloads ->
                if (downloads.isEmpty()) {
                    stopSelfAndForeground()
                }
            }
        }
        // START_STICKY lets the system recreate the service after a kill with a null intent. That
        // intent skips the shutdown branch and checks the queue again.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        notification = null
    }
}
