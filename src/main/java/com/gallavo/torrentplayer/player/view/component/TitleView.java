/*
 * Top bar of the player's control overlay. It inflates its layout, wires each button to a handler,
 * and shows or hides itself from the ControlComponent callbacks for visibility, lock, play state,
 * screen state and cast. Most handlers forward to the ControlWrapper given to attach; the rest
 * open dialog fragments on the host activity. Play-state changes rebuild the picture-in-picture
 * action, a broadcast whose control type mediaControlReceiver turns back into start, pause or
 * replay, so registerMediaReceiver must have run for those buttons to act. setMedia decides which
 * stream or torrent buttons appear.
 */
package com.gallavo.torrentplayer.player.view.component;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gallavo.torrentplayer.core.utils.BitmapFileUtils;
import com.gallavo.torrentplayer.player.PlayerNotificationService;
import com.gallavo.torrentplayer.player.R;
import com.gallavo.torrentplayer.player.audio.equalizer.AudioEqualizerFragment;
import com.gallavo.torrentplayer.player.base.PlayerManager;
import com.gallavo.torrentplayer.player.domain.media.model.MediaType;
import com.gallavo.torrentplayer.player.movies.episodes.EpisodesFragment;
import com.gallavo.torrentplayer.player.movies.info.MovieInfoFragment;
import com.gallavo.torrentplayer.player.subtitle.chooser.SubtitleChooserFragment;
import com.gallavo.torrentplayer.player.torrent.info.TorrentInfoFragment;
import com.gallavo.torrentplayer.player.utils.PopupMenuUtils;

import app.data.mapper.MediaViewData;
import app.binding.ImageLoader;
import app.utils.NetworkUtils;

import a5.ActivityUtils;
import app.player.settings.PlayerControlSettingViewData;
import audio.PlaybackFlags;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.permission.AndPermission;
import controls.MenuListener;
import logging.Logger;
import v4.ControlComponent;
import v4.ControlWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TitleView extends RelativeLayout implements ControlComponent {

    /**
     * Set only by attach; the click handlers, the receiver and the speed and subtitle helpers
     * expect it to be set before they run.
     */
    public ControlWrapper controlWrapper;

    public TextView titleText, sysTime, speedText, subtitleDelayText;

    public ImageView pipButton, equalizerButton, backgroundPlayButton, captureImage, loopButton;

    public ImageView captureButton, speedButton, speedUpButton, speedDownButton;

    public ConstraintLayout speedLayout;

    public LinearLayout subtitleDelayLayout;

    public ImageView moreButton, subtitleButton, infoButton, torrentButton, episodesButton, rotationButton, subtitleUpButton, subtitleDownButton;

    public MenuListener menuListener;

    /**
     * Item passed to setMedia; onSubtitleClick returns early while it is still null.
     */
    public MediaViewData media;

    /**
     * Created in init only on API 26 and later. enterPip and addPipAction reuse the same builder,
     * so the aspect ratio and the action list set earlier carry into every later build().
     */
    public PictureInPictureParams.Builder pipParamsBuilder;

    public PopupMenuUtils popupMenu;

    /**
     * File from the last successful capture; it stays null until one succeeds, and tapping the
     * thumbnail shares it.
     */
    public File captureFile;

    /**
     * Receives the broadcasts built by addPipAction: control type 1 starts, 2 pauses, 3 replays. A
     * missing extra reads as 0 and, like any other unmatched value, changes nothing.
     */
    public BroadcastReceiver mediaControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            } else {
                if ("media_control".equals(intent.getAction())) {
                    int controlType = intent.getIntExtra("control_type", 0);
                    switch (controlType) {
                        case 1:
                            controlWrapper.start();
                            break;
                        case 2:
                            controlWrapper.pause();
                            break;
                        case 3:
                            controlWrapper.replay(true);
                            break;
                    }
                }
            }
        }
    };

    /**
     * Every constructor funnels into init, so the view is wired the same way whether it is built
     * in code or inflated from XML.
     */
    public TitleView(Context context) {
        super(context);
        init(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Starts hidden; onVisibilityChanged, onLockStateChanged and onScreenStateChanged decide
        // when it appears.
        this.setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_title_view, this, true);
        this.popupMenu = new PopupMenuUtils(getContext());

        LinearLayout titleContainer = findViewById(R.id.title_container);

        findViewById(R.id.button_back).setOnClickListener(view -> onBackClick(view));

        // The layout must be inflated before bindViews so findViewById can resolve the children,
        // and bindClickListeners must follow bindViews because it dereferences the fields that
        // method fills.
        bindViews();
        bindClickListeners();

        // PictureInPictureParams exists only from API 26, so on older devices the builder stays
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        }

        // Runs last because it toggles containers from the inflated layout.
        applyFeatureVisibility();
    }

    private void onBackClick(View view) {
        // If no activity can be found from the context, the tap does nothing.
        Activity activity = ActivityUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void onSpeedUpClick(View view) {
        // Steps up by 0.2. A result above 5.0 is refused, not clamped, so from 4.9 the tap gives
        // 5.1 and the speed stays at 4.9.
        float speed = controlWrapper.getSpeed() + 0.2F;
        if (speed > 5.0F) return;
        setSpeed(speed);
    }

    private void onLoopClick(View view) {
        // The flag lives only in this view and starts false, so it is pushed to the player and to
        // the button's selected state together.
        loopEnabled = !loopEnabled;
        controlWrapper.setLooping(loopEnabled);
        loopButton.setSelected(loopEnabled);
    }

    private void onEqualizerClick(View view) {
        // The equalizer is built around a live audio session id. An id of 0 is treated as no
        // session, so only a debug line is written.
        if (controlWrapper != null && controlWrapper.getAudioSessionId() != 0) {
            AudioEqualizerFragment fragment = new AudioEqualizerFragment.Builder()
                    .setAudioSessionId(controlWrapper.getAudioSessionId())
                    .build();
            // The host is cast to FragmentActivity to reach its support fragment manager; the
            // other dialog handlers below rely on the same cast.
            FragmentManager fm = ((FragmentActivity) ActivityUtils.scanForActivity(getContext())).getSupportFragmentManager();
            fragment.show(fm, null);
        } else {
            Logger.debug("Equalizer mControlWrapper.getAudioSessionId() = " + controlWrapper.getAudioSessionId());
        }
    }

    private void onBackgroundPlayClick(View view) {
        // Flips the local flag for the button state, then asks the notification service to toggle.
        // Neither side is read back from the other.
        backgroundPlayEnabled = !backgroundPlayEnabled;
        backgroundPlayButton.setSelected(backgroundPlayEnabled);
        PlayerNotificationService.Companion.toggle(getContext());
    }

    private void onSpeedClick(View view) {
        speedLayout.setVisibility(VISIBLE);
        // Shows the current rate with one decimal, e.g. 1.5 as "1.5X". The panel is hidden again
        // when the bar hides.
        speedText.setText(String.format("%.1fX", controlWrapper.getSpeed()));
        controlWrapper.startFadeOut();
    }

    private void onCaptureClick(View view) {
        // Saving needs write-storage permission. The callback runs only after the user answers,
        // and allGranted is true only if the single requested permission was granted.
        PermissionX.init((FragmentActivity) ActivityUtils.scanForActivity(getContext()))
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // save screenshot to device
                try {
                    Bitmap newBitmap = controlWrapper.doScreenShot();
                    // A null screenshot ends the callback quietly and leaves captureFile as it
                    // was.
                    if (newBitmap == null) {
                        return;
                    }
                    captureFile = BitmapFileUtils.BitmapFileSaver.saveBitmap(getContext(), newBitmap);

                    // show thumbnail
                    captureImage.setVisibility(VISIBLE);
                    // The bitmap is shown straight from memory with both the disk and the memory
                    // cache skipped, so a new capture never shows an older cached image.
                    ImageLoader.with(this)
                            .load(newBitmap)
                            .transition(DrawableTransitionOptions.withCrossFade(200))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(captureImage);
                    controlWrapper.startFadeOut();
                } catch (Exception error) {
                    Logger.error(error);
                    FirebaseCrashlytics.getInstance().recordException(error);
                }

            } else {
                Toast.makeText(getContext(), R.string.permission_screenshot, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onShareCaptureClick(View view) {
        // Before any capture succeeds, tapping the thumbnail does nothing.
        if (captureFile != null) {
            BitmapFileUtils.BitmapFileSaver.share(getContext(), captureFile);
        }
    }

    private void onSubtitleClick(View view) {
        if (media == null) {
            return;
        }
        // The chooser is built from the media URL, so it works only after setMedia.
        SubtitleChooserFragment fragment = SubtitleChooserFragment.Companion.newInstance(media.getUrl());
        FragmentManager fm = ((FragmentActivity) ActivityUtils.scanForActivity(getContext())).getSupportFragmentManager();
        fragment.show(fm, SubtitleChooserFragment.Companion.getTAG());
    }

    private void onInfoClick(View view) {
        // Info, torrent and episodes dialogs take no data from this view; each is shown under its
        // own tag on the host's fragment manager.
        MovieInfoFragment fragment = MovieInfoFragment.Companion.newInstance();
        FragmentManager fm = ((FragmentActivity) ActivityUtils.scanForActivity(getContext())).getSupportFragmentManager();
        fragment.show(fm, MovieInfoFragment.Companion.getTAG());
    }

    private void onTorrentClick(View view) {
        TorrentInfoFragment fragment = TorrentInfoFragment.create();
        FragmentManager fm = ((FragmentActivity) ActivityUtils.scanForActivity(getContext())).getSupportFragmentManager();
        fragment.show(fm, TorrentInfoFragment.Companion.getTAG());
    }

    private void onSpeedDownClick(View view) {
        // Steps of 0.2 down, refused below half a step, so 0.2 is the lowest speed reached.
        float speed = controlWrapper.getSpeed() - 0.2F;
        if (speed < 0.1F) return;
        setSpeed(speed);
    }

    private void onEpisodesClick(View view) {
        EpisodesFragment fragment = EpisodesFragment.newInstance();
        FragmentManager fm = ((FragmentActivity) ActivityUtils.scanForActivity(getContext())).getSupportFragmentManager();
        fragment.show(fm, EpisodesFragment.TAG);
    }

    private void onRotationClick(View view) {
        // Delegates to onRotationAction, which is also public for callers outside this view.
        onRotationAction();
    }

    private void onSpeedResetClick(View view) {
        // Tapping the speed text resets the rate to normal.
        setSpeed(1.0F);
    }

    private void onSubtitleUpClick(View view) {
        // Moves the subtitle offset by 100 ms with no bound. From 0, three taps up give 300 ms,
        // shown as "0.3s".
        setSubtitleDelay(controlWrapper.getSubtitleOffset() + 100);
    }

    private void onSubtitleDownClick(View view) {
        setSubtitleDelay(controlWrapper.getSubtitleOffset() - 100);
    }

    private void onSubtitleResetClick(View view) {
        // Tapping the delay text sets the offset back to 0, shown as "0.0s".
        setSubtitleDelay(0);
    }

    /**
     * Runs when the overlay permission is granted in the fallback path of onPipClick. It releases
     * the player, resets the PiP state of the PlayerManager, then finishes the activity. If no
     * PlayerManager instance exists, nothing happens.
     */
    private void onExitConfirmed(Void ignored) {
        if (PlayerManager.findInstance() != null) {
            controlWrapper.release();
            PlayerManager.findInstance().resetPip();
            ActivityUtils.scanForActivity(getContext()).finish();
        }
    }

    private void onPipClick(View view) {
        // The SDK test comes first, so isPipSupported is reached only on API 26 and later. If
        // overlay permission is denied, onIgnored runs and nothing else happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isPipSupported(ActivityUtils.scanForActivity(getContext()))) {
            // picture-in-picture is unavailable here
            AndPermission.with(getContext())
                    .overlay()
                    .onGranted(ignored -> onExitConfirmed(ignored))
                    .onDenied(ignored -> onIgnored(ignored))
                    .start();
        } else {
            enterPip();
        }
    }

    /**
     * Must run after inflation; a field is null if the layout lacks its id. The cast button is
     * wired through the Cast framework with the application context.
     */
    public final void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        sysTime = (TextView) findViewById(R.id.sys_time);

        pipButton = findViewById(R.id.button_pip);

        speedText = findViewById(R.id.text_speed);
        subtitleDelayText = findViewById(R.id.text_subtitle_delay);
        loopButton = findViewById(R.id.button_loop);
        equalizerButton = findViewById(R.id.button_equalizer);
        backgroundPlayButton = findViewById(R.id.button_background_play);
        speedButton = findViewById(R.id.button_speed);
        speedUpButton = findViewById(R.id.button_speed_up);
        speedDownButton = findViewById(R.id.button_speed_down);
        speedLayout = findViewById(R.id.layout_speed);
        subtitleDelayLayout = findViewById(R.id.layout_subtitle_delay);

        captureButton = findViewById(R.id.button_capture);
        captureImage = findViewById(R.id.image_capture);
        moreButton = findViewById(R.id.button_more);
        subtitleButton = findViewById(R.id.button_sub);
        infoButton = findViewById(R.id.button_info);
        torrentButton = findViewById(R.id.button_torrent);
        episodesButton = findViewById(R.id.button_episodes);
        rotationButton = findViewById(R.id.button_rotation);
        subtitleUpButton = findViewById(R.id.button_subtitle_up);
        subtitleDownButton = findViewById(R.id.button_subtitle_down);

        CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), (MediaRouteButton) findViewById(R.id.button_cast));
    }

    public final void bindClickListeners() {
        // The speed and subtitle-delay text views double as reset buttons.
        speedUpButton.setOnClickListener(view -> onSpeedUpClick(view));
        speedDownButton.setOnClickListener(view -> onSpeedDownClick(view));
        speedText.setOnClickListener(view -> onSpeedResetClick(view));
        subtitleUpButton.setOnClickListener(view -> onSubtitleUpClick(view));
        subtitleDownButton.setOnClickListener(view -> onSubtitleDownClick(view));
        subtitleDelayText.setOnClickListener(view -> onSubtitleResetClick(view));
        pipButton.setOnClickListener(view -> onPipClick(view));
        loopButton.setOnClickListener(view -> onLoopClick(view));
        equalizerButton.setOnClickListener(view -> onEqualizerClick(view));
        backgroundPlayButton.setOnClickListener(view -> onBackgroundPlayClick(view));
        speedButton.setOnClickListener(view -> onSpeedClick(view));
        captureButton.setOnClickListener(view -> onCaptureClick(view));
        captureImage.setOnClickListener(view -> onShareCaptureClick(view));
        moreButton.setOnClickListener(view -> onMoreClick(view));
        subtitleButton.setOnClickListener(view -> onSubtitleClick(view));
        infoButton.setOnClickListener(view -> onInfoClick(view));
        torrentButton.setOnClickListener(view -> onTorrentClick(view));
        episodesButton.setOnClickListener(view -> onEpisodesClick(view));
        rotationButton.setOnClickListener(view -> onRotationClick(view));
    }

    /**
     * This bar shows no progress, so updates are ignored.
     */
    @Override
    public void setProgress(int duration, int position) {}

    /**
     * Acts only on a real change: showing while visible or hiding while gone does nothing, so the
     * animation is not replayed.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            if (getVisibility() == GONE) {
                // The clock text is refreshed only when the bar appears, so it shows the time of
                // the last show.
                sysTime.setText(ActivityUtils.getCurrentSystemTime());
                setVisibility(VISIBLE);
                if (anim != null) {
                    startAnimation(anim);
                }
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                if (anim != null) {
                    startAnimation(anim);
                }
                // Hiding also closes the speed and subtitle panels and the screenshot thumbnail,
                // so the bar always reappears without them.
                speedLayout.setVisibility(GONE);
                subtitleDelayLayout.setVisibility(GONE);
                captureImage.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locked hides the bar; unlocked shows it and refreshes the system time.
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            sysTime.setText(ActivityUtils.getCurrentSystemTime());
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 0, 1, 2 and 8 hide the bar. 3, 4 and 5 replace the PiP action with pause,
        // play or replay; their control types 2, 1 and 3 match the receiver, and 5 also hides the
        // bar. 6, 7 and any other value change nothing.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;

            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addPipAction(R.drawable.dkplayer_ic_action_pause, "pause", 2, 2);
                }
                break;
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addPipAction(R.drawable.dkplayer_ic_action_play_arrow, "play", 1, 1);
                }
                break;

            case 6:
            case 7:
                break;
            case 5:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    addPipAction(R.drawable.dkplayer_ic_action_replay, "replay", 3, 3);
                }
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stores the controller that every handler and callback here depends on.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // Does nothing until attach has run.
        if (controlWrapper == null) {
            return;
        }
        // The bar reappears only while the controller is showing and unlocked.
        if (controlWrapper.isShowing() && !controlWrapper.isLocked()) {
            setVisibility(VISIBLE);
            sysTime.setText(ActivityUtils.getCurrentSystemTime());
        }
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        titleText.setSelected(true);

        Activity activity = ActivityUtils.scanForActivity(getContext());
        // With a display cutout and a portrait orientation request, the layout is requested again.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestLayout();
            }
        }
    }

    public void unregisterMediaReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. The
        // catch logs it, so extra calls only write a log entry.
        try {
            getContext().unregisterReceiver(mediaControlReceiver);
        } catch (Exception error) {
            Logger.error(error);
        }
    }

    public void registerMediaReceiver() {
        IntentFilter filter = new IntentFilter("media_control");
        // From API 33 a runtime receiver must declare whether it is exported. NOT_EXPORTED accepts
        // broadcasts from this app only, which the package-scoped intents of addPipAction satisfy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(mediaControlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mediaControlReceiver, filter);
        }
    }

    @Override
    public void onCastVisibilityChanged(boolean isVisible) {
        // When casting becomes visible the bar hides; when casting is hidden again this method
        // does not bring the bar back.
        if (isVisible) {
            setVisibility(GONE);
        }
    }

    public final void onMoreClick(View anchor) {
        // Entries in the popup menu are handled by the listener given to setMenuListener.
        popupMenu.showMainMenu(anchor);
    }

    public final void onRotationAction() {
        Activity activity = ActivityUtils.scanForActivity(getContext());
        // Goes through the controller, which receives the activity found from the context.
        controlWrapper.toggleFullScreen(activity);
    }

    public final boolean isPipSupported(final Activity activity) {
        // Below API 26 the answer is false without touching the activity; on newer SDKs the
        // activity must be non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = activity.getPackageManager();
            return pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        } else {
            return false;
        }
    }

    /**
     * Enter pip mode
     */
    public void enterPip() {
        // The builder keeps this 16:9 ratio, so the build() passed below carries it.
        pipParamsBuilder.setAspectRatio(new Rational(16, 9));
        ActivityUtils.scanForActivity(getContext()).enterPictureInPictureMode(pipParamsBuilder.build());
    }

    /**
     * api >= oreo
     * add action to pip mode
     *
     * @param iconId    icon id
     * @param title     title
     * @param controlType action control type
     * @param requestCode request code
     */
    public final void addPipAction(int iconId, String title, int controlType, int requestCode) {
        // Each call replaces the whole action list with one action, so the PiP window shows only
        // the latest one. Any exception is printed and reported to Crashlytics instead of reaching
        // the play-state callback.
        try {
            if (!isPipSupported(ActivityUtils.scanForActivity(getContext()))) {
                return;
            }
            final List<RemoteAction> actions = new ArrayList<>();

            // The package restriction keeps the broadcast inside this app. A separate request code
            // per control type keeps each PendingIntent apart, because Android matches existing
            // PendingIntents by intent and request code, not by extras.
            PendingIntent intent = PendingIntent.getBroadcast(getContext(), requestCode, new Intent("media_control")
                    .setPackage(getContext().getPackageName())
                    .putExtra("control_type", controlType), PendingIntent.FLAG_IMMUTABLE);
            Icon icon = Icon.createWithResource(getContext(), iconId);
            actions.add(new RemoteAction(icon, title, title, intent));

            pipParamsBuilder.setActions(actions);

            // Pushed to the activity at once, so an open PiP window updates its button.
            ActivityUtils.scanForActivity(getContext()).setPictureInPictureParams(pipParamsBuilder.build());
        } catch (Exception error) {
            error.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    public void setMedia(MediaViewData media) {
        this.media = media;
        // The title is URL-decoded before it is shown.
        titleText.setText(NetworkUtils.INSTANCE.decodeUrl(media.getTitle()));

        // A type containing the STREAM name shows the info button, plus the episodes container
        // when the season is not 0. Otherwise a torrent source type shows the torrent button.
        if (this.media.getType().contains(MediaType.STREAM.name())) {
            if (this.media.getSeason() != 0) {
                findViewById(R.id.layout_episodes).setVisibility(VISIBLE);
            }
            infoButton.setVisibility(VISIBLE);
        } else if (PlayerManager.getOrCreateInstance(getContext()).getSourceType().equals("torrent")) {
            torrentButton.setVisibility(VISIBLE);
        }

        popupMenu.setMedia(media);

        // The selected state mirrors the shared PlaybackFlags.enabled flag; refreshEqualizerState
        // reads it again after it changes elsewhere.
        equalizerButton.setSelected(PlaybackFlags.enabled);
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
        // The listener is kept here and also handed to the popup menu that handles the entries of
        // the more button.
        popupMenu.setListener(listener);
    }

    public void refreshEqualizerState() {
        equalizerButton.setSelected(PlaybackFlags.enabled);
    }

    public static void onIgnored(Void ignored) {}

    private void setSpeed(float speed) {
        // Shared by every speed handler: it applies the rate, prints it with one decimal, e.g. 1.2
        // as "1.2X", then calls startFadeOut as the other control actions here do.
        controlWrapper.setSpeed(speed);
        speedText.setText(String.format("%.1fX", speed));
        controlWrapper.startFadeOut();
    }

    private void setSubtitleDelay(long milliseconds) {
        controlWrapper.setSubtitleOffset(milliseconds);
        // Milliseconds are shown as seconds with one decimal, e.g. -1500 as "-1.5s".
        subtitleDelayText.setText(String.format("%.1fs", milliseconds / 1000f));
        controlWrapper.startFadeOut();
    }

    public void showSubtitleDelay() {
        // Returns before attach has run. Otherwise it shows the controller first, so the panel
        // opens on a visible bar, then prints the current offset.
        if (controlWrapper == null) {
            return;
        }
        controlWrapper.show();
        subtitleDelayLayout.setVisibility(VISIBLE);
        subtitleDelayText.setText(String.format("%.1fs", controlWrapper.getSubtitleOffset() / 1000f));
        controlWrapper.startFadeOut();
    }

    /**
     * Set on window attach and cleared on detach.
     */
    public boolean attached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
        }
    }

    /**
     * Both flags start false and change only through their buttons; nothing reads them back from
     * the player or the service.
     */
    public boolean loopEnabled = false;

    public boolean backgroundPlayEnabled = false;

    /**
     * Reads the control settings from the PlayerManager instance. If there are none, every feature
     * container keeps its layout default. Otherwise each flag makes its container VISIBLE or GONE,
     * so a disabled feature takes no space.
     */
    public final void applyFeatureVisibility() {
        PlayerControlSettingViewData config = PlayerManager.findInstance().getSubtitleTrack();
        if (config == null) {
            return;
        }

        findViewById(R.id.layout_playback_speed).setVisibility(config.isPlaybackSpeed() ? VISIBLE : GONE);
        findViewById(R.id.layout_equalizer).setVisibility(config.isEqualizer() ? VISIBLE : GONE);
        findViewById(R.id.layout_loop).setVisibility(config.isLoop() ? VISIBLE : GONE);
        findViewById(R.id.layout_pip).setVisibility(config.isPip() ? VISIBLE : GONE);
        findViewById(R.id.layout_rotation).setVisibility(config.isScreenRotation() ? VISIBLE : GONE);
        findViewById(R.id.layout_capture).setVisibility(config.isCapture() ? VISIBLE : GONE);
        findViewById(R.id.layout_cast).setVisibility(config.isCast() ? VISIBLE : GONE);

        findViewById(R.id.layout_background_play).setVisibility(config.isBackgroundPlay() ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
