/*
 * Shows the casting screen over the player and moves playback between the local controller and a
 * Cast receiver. When PlayerManager reports that cast is available, the view takes the shared
 * CastPlayer and registers a session listener. Session events pause, resume or restart the local
 * controller, and a started session reapplies the current subtitle track on the receiver.
 * buildMediaInfo turns the current media and its subtitles into a queue item, serving local files
 * through MediaServer at the device's Wi-Fi address. setMedia and attach should supply media and
 * controller first, since many paths do nothing or return null without them, and releaseCast
 * removes both listeners.
 */
package com.gallavo.torrentplayer.player.view.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gallavo.torrentplayer.player.PlayerActivity;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.base.PlayerManager;
import com.gallavo.torrentplayer.player.cast.MediaServer;
import com.gallavo.torrentplayer.player.domain.media.model.MediaType;
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment;

import a5.ActivityUtils;

import app.data.mapper.MediaViewData;
import app.data.mapper.SubtitleSettingViewData;
import app.data.mapper.SubtitleViewData;

import app.core.Analytics;

import logging.Logger;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import on.SubtitleConverter;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;

import app.utils.DialogHelper;
import app.utils.MediaStorageHelper;
import app.utils.NetworkUtils;

import dashboard.bindings.MiscUtilsKt;
import dashboard.bindings.GlideUtilsKt;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import v4.ControlComponent;
import v4.ControlUtils;
import v4.ControlWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CastView extends ConstraintLayout implements ControlComponent {

  /**
   * Null until attach is called; most callers check for that before pausing, resuming or seeking
   * it.
   */
  public ControlWrapper controller;

  /**
   * Null until setMedia gets a non-null value; without it buildMediaInfo returns null and
   * prepareCast and onSessionStarted stop early.
   */
  public MediaViewData media;
  /**
   * One instance per view, so releaseCast removes the same listener object that init registered.
   */
  public final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();
  public CastPlayer castPlayer;
  public PlayerControlView playerControlView;
  public TextView titleView;
  public SessionManager sessionManager;
  public ImageView blurVerticalView;
  public ImageView blurHorizontalView;
  /**
   * Connecting dialog shown in onSessionStarting and hidden once the session starts or fails to
   * start.
   */
  public Dialog dialog;

  public CastView(Context context) {
    super(context);
    init();
  }

  public CastView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CastView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Inflates and wires the views first, so initCast can bind playerControlView. Cast objects are
   * fetched only when PlayerManager says cast is available; otherwise castPlayer and
   * sessionManager stay null and the methods that check castPlayer return early.
   */
  private void init() {
    Logger.debug("Cast--createCastView");
    LayoutInflater.from(getContext()).inflate(R.layout.player_cast_view, this, true);
    initViews();
    if (PlayerManager.findInstance().isCastAvailable()) {
      this.castPlayer = PlayerManager.findInstance().getCastPlayer();
      this.sessionManager = CastContext.getSharedInstance(getContext()).getSessionManager();
      // Paired with the removal in releaseCast.
      sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
      initCast();
    }
  }

  /**
   * Opens the subtitle chooser for the current media and does nothing when media is null. The
   * activity from ActivityUtils is cast to PlayerActivity to reach its fragment manager.
   */
  private void onCcClick(View v) {
    if (media != null) {
      SubtitleChooserFragment chooserFragment = SubtitleChooserFragment.Companion.newInstance(media.getId());
      chooserFragment.show(((PlayerActivity) ActivityUtils.getActivity(getContext())).getSupportFragmentManager(),
          SubtitleChooserFragment.Companion.getTAG());
    }
  }

  /**
   * Hands the player to picture-in-picture through PlayerManager, then finishes the hosting
   * activity.
   */
  private void onMinimizeClick(View v) {
    PlayerManager.findInstance().attachToPip();
    ActivityUtils.getActivity(getContext()).finish();
  }

  /**
   * Load chromecast subtitles
   */
  private void resumeRemotePlayback() {
    if (media != null) {
      loadRemoteMedia(media.getCurrentSubtitleId());
    }
  }

  /**
   * Get video poster
   */
  private String getPoster() {
    return PlayerManager.getOrCreateInstance(getContext()).getTorrentInfo().getPoster();
  }

  /**
   * Selects which text track the receiver shows. A subtitleId of -1 clears all active tracks. Any
   * other id activates the one track with that id, matching the ids buildMediaInfo gave the
   * MediaTracks; for example, 3 becomes {3}. The subtitle style from PlayerManager's listener is
   * then sent if one exists. Returns at once when no cast session is connected.
   */
  public void loadRemoteMedia(final int subtitleId) {
    if (!isCastAvailable()) return;
    RemoteMediaClient remoteMediaClient = sessionManager.getCurrentCastSession().getRemoteMediaClient();
    long[] subIds = new long[] { subtitleId };
    long[] emptyIds = new long[0];
    if (subtitleId == -1) {
      remoteMediaClient.setActiveMediaTracks(emptyIds);
    } else {
      remoteMediaClient.setActiveMediaTracks(subIds);
    }
    SubtitleSettingViewData settings = PlayerManager.findInstance().getListener();
    if (settings == null) return;
    remoteMediaClient.setTextTrackStyle(settings.applyTo(getContext()));
  }

  /**
   * Looks up the views and wires the cast route button and the subtitle and minimize buttons. It
   * runs from init before any cast setup, because initCast needs playerControlView.
   */
  public final void initViews() {
    playerControlView = findViewById(R.id.view_cast_control);
    titleView = findViewById(R.id.text_title);
    blurHorizontalView = findViewById(R.id.image_thumb_blur_hoz);
    blurVerticalView = findViewById(R.id.image_thumb_blur_ver);
    CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(),
        playerControlView.findViewById(R.id.button_cast));
    playerControlView.findViewById(R.id.button_cc).setOnClickListener(this::onCcClick);
    findViewById(R.id.button_minimize).setOnClickListener(this::onMinimizeClick);
  }

  /**
   * Form chromecast metadata
   */
  public final MediaQueueItem buildMediaInfo() {
    // Returns null without media, and again below when no playable URL can be resolved; callers
    // pass the result straight to loadItem.
    if (media == null) return null;

    // Each subtitle becomes a caption text track whose id is the subtitle id, which
    // loadRemoteMedia later activates. Resolving a local subtitle converts it and registers it
    // with MediaServer, and this happens even if the media URL then turns out to be missing.
    List<MediaTrack> tracks = new ArrayList<>();
    for (SubtitleViewData subtitle : media.getSubtitlesOrdered()) {
      Logger.debug("Cast sub " + subtitle.toString());
      MediaTrack track = new MediaTrack.Builder(subtitle.getId(), MediaTrack.TYPE_TEXT).setName(subtitle.getName())
          .setSubtype(MediaTrack.SUBTYPE_CAPTIONS)
          .setContentId(resolveSubtitleUrl(subtitle))
          .setLanguage(subtitle.getLanguage())
          .build();
      tracks.add(track);
    }

    MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
    movieMetadata.putString(MediaMetadata.KEY_TITLE, media.getTitle());

    String link = resolveMediaUrl(media);
    if (link == null) return null;

    // The content type is fixed to application/mp4 and the stream type to buffered, whatever the
    // media.
    MediaInfo mediaInfo = new MediaInfo.Builder(Uri.parse(link).toString()).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType("application/mp4")
        .setMetadata(movieMetadata)
        .setMediaTracks(tracks)
        .build();

    return new MediaQueueItem.Builder(mediaInfo).build();
  }

  /**
   * Mirrors the CastPlayer session state into the controller and does nothing until both objects
   * exist.
   */
  public final void updateCastState() {
    if (castPlayer != null && controller != null) {
      if (castPlayer.isCastSessionAvailable()) {
        controller.setCast(true);
      } else {
        controller.setCast(false);
      }
    }
  }

  /**
   * Chooses the URL the receiver will load. For a type containing STREAM, it is the first enabled
   * quality's URI, or null when none is enabled. A value NetworkUtils sees as a URL is passed
   * through unchanged. Anything else is a local path: it becomes MediaServer's video file, and the
   * URL is built from the device's Wi-Fi address and the media id.
   */
  public final String resolveMediaUrl(final MediaViewData mediaViewData) {
    final String type = mediaViewData.getType();
    if (type.contains(MediaType.STREAM.name())) {
      return mediaViewData.getEnabledQualities().isEmpty() ? null : mediaViewData.getEnabledQualities().get(0).getUri();
    } else {
      final String fullPath = mediaViewData.getUrl();
      if (NetworkUtils.INSTANCE.isUrl(fullPath)) {
        return mediaViewData.getUrl();
      } else {
        MediaServer.getInstance().setVideoFile(new File(fullPath));
        WifiManager wifiMgr = (WifiManager) getContext().getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // getIpAddress packs the IPv4 address into an int, which Formatter.formatIpAddress turns
        // into dotted form for the server URL.
        int ip = wifiInfo.getIpAddress();
        String ipAddress = Formatter.formatIpAddress(ip);
        final String videoUrl = MediaServer.getInstance().videoUrl(ipAddress, mediaViewData.getId());
        Logger.debug("local movie link: " + videoUrl);
        return videoUrl;
      }
    }
  }

  /**
   * Follows the same pattern as resolveMediaUrl for one subtitle. URLs pass through. Local files
   * are first rewritten as WebVTT by prepareSubtitleFile and registered with MediaServer under the
   * subtitle id, and the served URL also carries the subtitle's media URL.
   */
  public final String resolveSubtitleUrl(final SubtitleViewData subtitle){
    final String localPath = subtitle.getUrlSub();
    if (NetworkUtils.INSTANCE.isUrl(localPath)){
      return localPath;
    }else {
      MediaServer.getInstance().addSubtitle(subtitle.getId(), prepareSubtitleFile(localPath));
      WifiManager wifiMgr = (WifiManager) getContext().getApplicationContext()
          .getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
      int ip = wifiInfo.getIpAddress();
      String ipAddress = Formatter.formatIpAddress(ip);
      final String subtitleUrl = MediaServer.getInstance().subtitleUrl(ipAddress, subtitle.getId(), subtitle.getUrlMedia());
      Logger.debug("local sub link: " + subtitleUrl);
      return subtitleUrl;
    }
  }

  /**
   * Binds the on-screen controls to castPlayer and installs the availability listener. It runs
   * from init and again on every started session, setting a new listener on the same player each
   * time.
   */
  public final void initCast() {
    if (castPlayer == null) return;
    Logger.debug("Cast--initCast");
    playerControlView.setPlayer(castPlayer);
    castPlayer.setSessionAvailabilityListener(new SessionAvailabilityListener() {
      @Override public void onCastSessionAvailable() {
        try {
          Logger.debug("Cast--onCastSessionAvailable");
          startLocalServer();
          // A negative controller position is replaced by 0; for example, -1 loads at 0, while
          // 45000 loads at 45000.
          long currPosition = controller.getCurrentPosition() >= 0 ? controller.getCurrentPosition() : 0;
          castPlayer.loadItem(buildMediaInfo(), currPosition);
          controller.setCast(true);

          if (media != null) {
            GlideUtilsKt.loadImage(findViewById(R.id.image_thumb),
                media.getPoster(),
                new CenterCrop());
          }

          updatePosterLayout(controller.isFullScreen());
          Activity activity = ActivityUtils.getActivity(getContext());
          if (activity != null) activity.setRequestedOrientation(
              ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          Analytics.getInstance(getContext()).logEventWithRef("cast_connected", null);
        } catch (Exception e) {
          MiscUtilsKt.logError(e);
        }
      }

      @Override public void onCastSessionUnavailable() {
        Logger.debug("Cast--onCastSessionUnavailable");
      }
    });
  }

  /**
   * Delegates to PlayerManager; loadRemoteMedia uses it as its guard before touching the current
   * cast session.
   */
  public final boolean isCastAvailable() {
    return PlayerManager.getOrCreateInstance(getContext())
        .isCastConnected();
  }

  /**
   * Shows one blurred poster and hides the other: the horizontal view when isLandscape is true,
   * the vertical view otherwise. The image comes from the torrent info through getPoster, though
   * media must still be set. Errors are logged and reported to Crashlytics rather than thrown.
   */
  public final void updatePosterLayout(boolean isLandscape) {
    try {
      if (isLandscape) {
        blurVerticalView.setVisibility(GONE);
        blurHorizontalView.setVisibility(VISIBLE);
        if (media != null) {
          GlideUtilsKt.loadImage(blurHorizontalView,
              getPoster(),
              new CenterCrop(),
              new BlurTransformation(100));
        }
      } else {
        blurHorizontalView.setVisibility(GONE);
        blurVerticalView.setVisibility(VISIBLE);
        if (media != null) {
          GlideUtilsKt.loadImage(blurVerticalView,
              getPoster(),
              new CenterCrop(),
              new BlurTransformation(100));
        }
      }
    } catch (Exception e) {
      Logger.error(e);
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override public void onPlayStateChanged(int playState) {

  }

  @Override public void onScreenStateChanged(int screenState) {
    // 11: full screen
    updatePosterLayout(screenState == 11);
  }

  /**
   * When shown, the overlay is raised above sibling components and the controller leaves full
   * screen; when hidden, the overlay is simply gone.
   */
  @Override public void onCastVisibilityChanged(final boolean isVisible) {
    if (isVisible) {
      setVisibility(VISIBLE);
      bringToFront();
      controller.stopFullScreen();
    } else {
      setVisibility(GONE);
    }
  }

  /**
   * Writes a WebVTT copy into the app storage directory. The file name is built from
   * getFileExtension of the source, a hash of its path and ".vtt". If the conversion fails, the
   * original file is served instead.
   */
  public final File prepareSubtitleFile(final String localPath) {
    // The name depends only on the source path, so the same source always maps to the same .vtt
    // file; a path whose hash is 255 ends in _ff.vtt.
    final String subtitlePath = MediaStorageHelper.INSTANCE.getStorageDirectory(getContext()) + "/"
        + MediaStorageHelper.INSTANCE.getFileExtension(localPath) + "_"
        + Integer.toHexString(localPath.hashCode()) + ".vtt";

    final boolean parseSubtitle = SubtitleConverter.getInstance()
        .convert(localPath, subtitlePath);
    return new File(parseSubtitle ? subtitlePath : localPath);
  }

  /**
   * Starts casting the current media from the local position. The local player is paused and its
   * saved position read, the screen goes to portrait, and the server is started. The receiver is
   * then loaded with a fresh item that plays at once. With no controller, playback starts at 0.
   * Errors are logged, not thrown.
   */
  public void prepareCast() {
    try {
      if (castPlayer == null || media == null) return;
      long currTime = 0;

      if (controller != null) {
        controller.pause();
        currTime = controller.getSavePosition();
        updatePosterLayout(controller.isFullScreen());
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }

      Logger.debug("Cast--prepareCast" + media.getUrl() + "currTime" + currTime);
      startLocalServer();
      // Repeat is switched off and any current remote item is stopped before the new item is
      // loaded.
      castPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
      castPlayer.stop();
      castPlayer.loadItem(buildMediaInfo(), currTime);
      castPlayer.setPlayWhenReady(true);
      // One second later, resumeRemotePlayback reapplies the chosen subtitle track on the
      // receiver.
      postDelayed(this::resumeRemotePlayback, 1000);
    } catch (Exception e) {
      MiscUtilsKt.logError(e);
    }
  }

  /**
   * Stores the controller and immediately syncs its cast flag with the current session.
   */
  @Override public void attach(ControlWrapper controlWrapper) {
    this.controller = controlWrapper;
    updateCastState();
  }

  @Override public void onLockStateChanged(boolean isLocked) {

  }

  /**
   * Undoes init's registrations by clearing the availability listener and removing the session
   * listener. Skipped entirely when castPlayer was never obtained.
   */
  public void releaseCast() {
    if (castPlayer == null) return;

    Logger.debug("release");

    castPlayer.setSessionAvailabilityListener(null);
    sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
  }

  @Override public View getView() {
    return this;
  }

  @Override public void setProgress(int duration, int position) {

  }

  @Override public void onVisibilityChanged(boolean isChecked, Animation animation) {

  }

  @Override public void onDataChanged(Object data) {
    ControlUtils.onDataChanged(this, data);
  }

  /**
   * Starts MediaServer only when it is not already running, so the calls before each load start it
   * at most once; a start failure is only logged.
   */
  public final void startLocalServer(){
    try {
      if (!MediaServer.getInstance().isRunning()) {
        MediaServer.getInstance().start();
        Logger.debug("Cast local server start");
      }
    } catch (IOException e) {
      Logger.error(e);
    }
  }

  /**
   * A null argument leaves the current media in place. Otherwise it stores the media, shows its
   * title and thumbnail, and refreshes the blurred background once a controller is attached.
   */
  public void setMedia(MediaViewData media) {
    if(media == null) return;

    this.media = media;
    titleView.setText(media.getTitle());
    GlideUtilsKt.loadImage(findViewById(R.id.image_thumb),
        media.getPoster(),
        new CenterCrop());
    if(controller != null) updatePosterLayout(controller.isFullScreen());
  }

  /**
   * Reacts to Cast session changes. It pauses and shows a dialog while connecting, reapplies
   * subtitles once connected, and hands playback back to the local player when the session ends.
   */
  public class CastSessionListener implements SessionManagerListener<CastSession> {

    /**
     * Reapplies the media's current subtitle track on the receiver through loadRemoteMedia.
     */
    private void restoreRemotePosition() {
      if (media != null) {
        loadRemoteMedia(media.getCurrentSubtitleId());
      }
    }

    @Override public void onSessionStarting(CastSession castSession) {
      if (controller != null) controller.pause();
      // Stored in the dialog field so onSessionStarted and onSessionStartFailed can hide it.
      dialog = DialogHelper.INSTANCE.showConnectingDialog(getContext());
    }

    @Override public void onSessionResumeFailed(CastSession castSession, int i) {
    }

    /**
     * Hands playback back to the local player, which starts again and seeks to the receiver's last
     * position. That position is read before castPlayer is stopped. The media server is then
     * stopped and released. Nothing happens without an attached controller.
     */
    @Override
    public void onSessionEnded(CastSession castSession, int i) {
      Logger.debug("Cast--onSessionEnded");
      if (controller != null) {
        controller.setCast(false);
        if (castPlayer != null) {
          controller.start();
          controller.seekTo(castPlayer.getCurrentPosition());
          castPlayer.stop();
        }
        MediaServer.getInstance().stop();
        MediaServer.getInstance().release();
      }
    }

    @Override public void onSessionSuspended(CastSession castSession, int i) {
      Logger.debug("Cast--onSessionSuspended");
    }

    /**
     * Hides the connecting dialog. Then, only if media is set, it rebinds the cast player, syncs
     * the controller and schedules the subtitle restore one second later.
     */
    @Override public void onSessionStarted(final CastSession castSession, String s) {
      if (dialog != null) dialog.hide();
      if (media == null) return;
      Logger.debug("Cast--onSessionStarted" + media.getUrl());
      initCast();
      updateCastState();
      postDelayed(this::restoreRemotePosition, 1000);
    }

    @Override public void onSessionEnding(CastSession castSession) {

    }

    @Override public void onSessionResuming(CastSession castSession, String s) {

    }

    /**
     * Hides the connecting dialog, resumes the local player paused in onSessionStarting, and logs
     * a cast_fail analytics event.
     */
    @Override public void onSessionStartFailed(CastSession castSession, int i) {
      Logger.debug("Cast--onSessionStartFailed");
      if (dialog != null) dialog.hide();
      if (controller != null) controller.resume();
      Analytics.getInstance(getContext()).logEventWithRef("cast_fail", null);
    }

    @Override public void onSessionResumed(CastSession castSession, boolean b) {
      Logger.debug("Cast--onSessionResumed");
    }
  }
}
