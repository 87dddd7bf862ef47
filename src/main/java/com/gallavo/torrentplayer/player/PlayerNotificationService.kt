/*
 * Runs a foreground service that shows a media notification for the shared player held by
 * PlayerManager. onCreate creates the notification channel, then builds a
 * PlayerNotificationManager wired to a description adapter and a listener. The listener puts the
 * service in the foreground when a notification is posted and stops the service when it is
 * cancelled. Title and poster come from the manager's current torrentInfo, and the poster bitmap
 * is fetched asynchronously into the artwork field. The companion starts or stops the service
 * through intents, and a stop intent reaches stopPlayback from onStartCommand.
 */
package com.gallavo.torrentplayer.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.binding.ImageLoader
import app.data.mapper.MediaViewData
import app.navigation.AppIntents
import app.player.events.PlayerEventBridge
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.gallavo.torrentplayer.R
import com.gallavo.torrentplayer.player.base.PlayerManager
import dashboard.bindings.isServiceRunning
import java.util.concurrent.atomic.AtomicBoolean

class PlayerNotificationService : Service() {

    /**
     * Lazy load the player.
     */
    private val player by lazy {
        // Resolved from the shared PlayerManager instance on first use in initNotification, and
        // cached for later reads.
        PlayerManager.getOrCreateInstance(applicationContext).videoView.mediaPlayer
    }

    private var notificationManager: PlayerNotificationManager? = null

    private var notificationProvider: PlayerNotificationManager.MediaDescriptionAdapter? = null

    /**
     * Set by ArtworkTarget once the poster load finishes; while it is null, getCurrentLargeIcon
     * starts a load.
     */
    internal var artwork: Bitmap? = null

    private val running = AtomicBoolean()

    /**
     * Create notification channel.
     */
    private fun createNotificationChannel2() {
        // Notification channels exist only from Android O onward; on older versions the channel id
        // is still passed to the manager, but no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(PLAYER_NOTIFICATION_CHANNEL, PLAYER_NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Media currently handled by the player manager.
     */
    private val mediaItem: MediaViewData?
        get() = PlayerManager.getOrCreateInstance(applicationContext).torrentInfo

    /**
     * Initialise notification.
     */
    private fun initNotification() {
        val descriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): String {
                return mediaItem?.title ?: "Torrent Player media"
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending
                // intent and replace its extras; FLAG_IMMUTABLE keeps the intent from being
                // altered by its receiver.
                return PendingIntent.getActivity(
                        this@PlayerNotificationService,
                        0,
                        AppIntents.playerIntent(),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            override fun getCurrentContentText(player: Player): CharSequence? {
                return null
            }

            override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
                // With no cached artwork, this starts a load of the current poster and still
                // returns null, so the first notification has no large icon. The callback is not
                // used, so the bitmap shows up only when the notification is next rebuilt and this
                // method runs again.
                if (artwork == null) {
                    ImageLoader.with(this@PlayerNotificationService)
                            .asBitmap()
                            .load(mediaItem?.poster)
                            .into(ArtworkTarget(this@PlayerNotificationService))
                }
                return artwork
            }
        }
        notificationProvider = descriptionAdapter

        val notificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // Any cancellation ends the service, whether or not the user dismissed the
                // notification.
                stopSelf()
            }

            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                // Puts the service in the foreground with the posted notification, as
                // startForegroundService requires. Each repost calls this again with the same id.
                startForeground(notificationId, notification)
            }
        }

        val manager = PlayerNotificationManager(
                this,
                PLAYER_NOTIFICATION_CHANNEL,
                PLAYER_NOTIFICATION_ID,
                descriptionAdapter,
                notificationListener)

        notificationManager = manager
        // From here on, the notification follows this player's state; the setters below only
        // choose which actions it shows.
        manager.setPlayer(player)
        manager.setSmallIcon(R.drawable.ic_splayer_notification)
        manager.setUseChronometer(false)
        manager.setUsePlayPauseActions(true)
        manager.setUseStopAction(true)
        manager.setUseNavigationActions(true)

        // Play, pause, stop and navigation presses go through PlayerEventBridge instead of
        // straight to the player.
        manager.setControlDispatcher(PlayerEventBridge())
    }

    /**
     * Stop.
     */
    private fun stopPlayback() {
        running.set(false)

        // Passing true also removes the notification before the service stops.
        stopForeground(true)
        stopSelf()
    }

    //
    // Service.
    //

    override fun onCreate() {
        super.onCreate()
        // The channel must exist before initNotification builds the manager that posts to it.
        createNotificationChannel2()
        initNotification()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Unbinds the manager's player, then drops the references to the adapter and manager.
        notificationManager?.setPlayer(null)
        notificationProvider = null
        notificationManager = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the stop action is handled; a plain start intent needs nothing here, since setup
        // already ran in onCreate.
        when (intent?.action) {
            PLAYER_NOTIFICATION_ACTION_STOP -> {
                stopPlayback()
            }
        }

        // START_STICKY lets the system recreate the service after it is killed; the null intent it
        // gets then matches no action.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task from recents ends the service too.
        stopSelf()
    }

    companion object {

        private const val PLAYER_NOTIFICATION_CHANNEL = "PLAYER_NOTIFICATION_CHANNEL"

        private const val PLAYER_NOTIFICATION_ID = 121221

        private const val PLAYER_NOTIFICATION_ACTION_STOP =
                "com.gallavo.torrentplayer.player.PlayerNotificationService.PLAYER_NOTIFICATION_ACTION_STOP"

        /**
         * Start notification.
         */
        fun start(context: Context) {
            val intent = Intent(context, PlayerNotificationService::class.java)
            // Starting as a foreground service requires a prompt startForeground call, which the
            // listener makes when the first notification is posted.
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Starts the notification (background play) when it is not running, stops it when it is.
         */
        @JvmStatic
        fun toggle(context: Context) {
            if (context.isServiceRunning(PlayerNotificationService::class.java)) stop(context) else start(context)
        }

        /**
         * Stop notification.
         */
        fun stop(context: Context) {
            val intent = Intent(context, PlayerNotificationService::class.java)
            // The action is what routes this intent to stopPlayback in onStartCommand.
            intent.action = PLAYER_NOTIFICATION_ACTION_STOP
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
