/*
 * Shows a compact bar for a cast session, with a title read from the current cast media and
 * buttons that play or pause, seek ten seconds either way, stop, or pass a disconnect to the
 * dashboard view model. The constructor inflates the binding, registers this view as a listener on
 * the cast player, then wires the buttons in bindControls. After that, player callbacks keep the
 * play/pause icon and the title in step with the remote session. The view model is optional and
 * set later, and the stop and disconnect handlers reach it only through safe calls.
 */
package com.gallavo.torrentplayer.dashboard.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.gallavo.torrentplayer.core.utils.extensions.gone
import com.gallavo.torrentplayer.dashboard.viewmodel.DashboardViewModel
import app.dashboard.isCastAvailable
import app.databinding.CastMiniControlBinding
import launcher.ActivityLauncher

/**
 * Mini cast control bar. It listens for player events and routes its buttons to a cast player, but
 * every player use goes through getCastPlayer, which keeps one instance once cast is available.
 */
class CastMiniControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Player.EventListener {

    private var castPlayer: CastPlayer? = null

    // The player is created on the first call with cast available and reused afterwards
    private fun getCastPlayer(): CastPlayer? {
        // Availability is checked on every call, so null comes back whenever cast is unavailable,
        // even after a player was created, and every caller must handle null.
        return if (isCastAvailable(context)) {
            castPlayer ?: CastPlayer(CastContext.getSharedInstance(context)).also { castPlayer = it }
        } else {
            null
        }
    }

    /**
     * Set first in init; the layout is attached with this view as its parent.
     */
    lateinit var binding: CastMiniControlBinding
    private var viewModel: DashboardViewModel? = null
    /**
     * Without a view model, stop still stops playback and hides the bar but leaves bottom
     * navigation alone, and disconnect does nothing.
     */
    fun setDashboardViewModel(viewModel: DashboardViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * The binding must exist before bindControls touches its views, so inflation comes first.
     */
    init {
        binding = CastMiniControlBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is added to the kept player, so that instance reports events back to this
        // view.
        getCastPlayer()?.addListener(this)
        bindControls()
    }

    /**
     * get Name From Media Player for Cast
     */
    private fun getMovieNameCast(): String {
        // Follows the current session's remote media down to the title in its metadata; any
        // missing link yields null.
        val castContext: CastContext? = CastContext.getSharedInstance(context)
        var movieNameCast = castContext?.sessionManager
            ?.currentCastSession
            ?.remoteMediaClient
            ?.mediaInfo
            ?.metadata
            ?.getString("com.google.android.gms.cast.metadata.TITLE")
        // isBlank also covers whitespace-only titles, which fall back to the default name just as
        // null does.
        if (movieNameCast == null || movieNameCast.isBlank())
            movieNameCast = "Torrent Player Cast Video"
        return movieNameCast
    }


    fun bindControls() {
        // With no cast player, no click listeners are set, so the buttons do nothing until this
        // runs again while cast is available.
        if (getCastPlayer() == null) return

        // iconForward serves as the play/pause toggle, and its selected state mirrors
        // playWhenReady, which is false when there is no value.
        binding.iconForward.isSelected = getCastPlayer()?.playWhenReady ?: false
        binding.titleView.text = getMovieNameCast()
        binding.iconForward.setOnClickListener { onPlayPauseClick(this@CastMiniControlView, it) }
        binding.iconRewind.setOnClickListener { onRewindClick(this@CastMiniControlView, it) }
        // As the ids stand, iconPause triggers the forward seek and iconPlay triggers stop.
        binding.iconPause.setOnClickListener { onForwardClick(this@CastMiniControlView, it) }
        binding.iconPlay.setOnClickListener { onStopClick(this@CastMiniControlView, it) }
        binding.rightContainer.setOnClickListener { onDisconnectClick(this@CastMiniControlView, it) }
        binding.titleView.isSelected = true
    }

    /**
     * Flipping playWhenReady pauses or resumes, and the resulting player callback updates the
     * icon.
     */
    private fun onPlayPauseClick(miniControl: CastMiniControlView, clickedView: View) {
        if (miniControl.getCastPlayer() == null) return
        // Calls getCastPlayer three times; each call returns the same kept instance.
        miniControl.getCastPlayer()!!.playWhenReady = !miniControl.getCastPlayer()!!.playWhenReady
    }

    private fun onRewindClick(miniControl: CastMiniControlView, clickedView: View) {
        if (miniControl.getCastPlayer() == null) return
        // Positions are in milliseconds: at 60000, rewind seeks to 50000 and the forward handler
        // seeks to 70000.
        miniControl.getCastPlayer()!!.seekTo(miniControl.getCastPlayer()!!.currentPosition - 10000)
    }

    private fun onForwardClick(miniControl: CastMiniControlView, clickedView: View) {
        if (miniControl.getCastPlayer() == null) return
        miniControl.getCastPlayer()!!.seekTo(miniControl.getCastPlayer()!!.currentPosition + 10000)
    }

    private fun onStopClick(miniControl: CastMiniControlView, clickedView: View) {
        if (miniControl.getCastPlayer() == null) return
        miniControl.getCastPlayer()!!.stop()
        // Hides the bar and, when a view model is set, brings the bottom navigation back.
        miniControl.gone()
        miniControl.viewModel?.showBottomNavigation()
    }

    private fun onDisconnectClick(miniControl: CastMiniControlView, clickedView: View) {
        // Works only when the view's context is an AppCompatActivity; any other context ignores
        // the click.
        val activity = miniControl.context as? AppCompatActivity ?: return
        // The launch is handed to proceed as a callback, so whether and when it runs depends on
        // the view model.
        miniControl.viewModel?.proceed(activity) {
            ActivityLauncher.launch(activity)
        }
    }

    /**
     * Reaches this view only if init registered it on the player.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        binding.iconForward.isSelected = playWhenReady
    }

    /**
     * A new timeline may mean new media, so the title is read again from the session.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        binding.titleView.text = getMovieNameCast()
    }

}
