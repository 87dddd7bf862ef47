// Stand-in for DKVideoPlayer's VideoView (the library is not served), written from what the app
// calls on it (PlayerActivity, PlayerManager, ExoVideoView, the controller). A FrameLayout that
// owns an engine made by its PlayerFactory, renders on a TextureView, keeps the play state
// (STATE_*) and screen mode (PLAYER_*), tells its controller and listeners about them, saves and
// restores positions through a ProgressManager, and on an engine error asks playNextSource
// (ExoVideoView tries its next quality there before the error shows).
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import playerfactory.PlayerFactory;
import v4.BaseVideoController;
import v4.MediaPlayerControl;

public class VideoView<P extends AbstractPlayer> extends FrameLayout
        implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /** Told about play state (STATE_*) and screen mode (PLAYER_*) changes. */
    public interface PlayStateListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** A PlayStateListener that ignores both; override what you need. */
    public static class SimpleOnStateChangeListener implements PlayStateListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    protected P player;
    protected PlayerFactory<P> playerFactory;
    protected BaseVideoController controller;
    protected String url;
    protected Map<String, String> headers;
    protected String movieId;
    protected ProgressManager progressManager;

    protected final FrameLayout playerContainer;
    protected RenderView renderView;

    protected int currentPlayState = STATE_IDLE;
    protected int currentPlayerState = PLAYER_NORMAL;
    /** Position (ms) to seek to once the media is prepared. */
    protected long currentPosition;
    /** Key (movie id or url) of the media last prepared, so a new one is noticed on start(). */
    protected String preparedKey;
    protected boolean fullScreen;
    protected int screenScaleType = SCREEN_SCALE_DEFAULT;
    protected float speed = 1.0f;
    protected boolean looping;
    protected int[] videoSize = {0, 0};

    private final List<PlayStateListener> playStateListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerContainer = new FrameLayout(getContext());
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        this.playerFactory = playerFactory;
    }

    public void addPlayStateListener(PlayStateListener listener) {
        playStateListeners.add(listener);
    }

    public void removePlayStateListener(PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    public void setProgressManager(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    /** The controller is laid over the video and learns the current state at once. */
    public void setVideoController(BaseVideoController videoController) {
        if (controller != null && controller != videoController) {
            playerContainer.removeView(controller);
        }
        controller = videoController;
        if (videoController != null) {
            ViewGroup parent = (ViewGroup) videoController.getParent();
            if (parent != null && parent != playerContainer) parent.removeView(videoController);
            if (videoController.getParent() == null) {
                playerContainer.addView(videoController, new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            videoController.setMediaPlayer(this);
            videoController.setPlayerState(currentPlayerState);
            videoController.setPlayState(currentPlayState);
        }
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    /** The key under which this media's position is kept (the url when unset). */
    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getMovieId() {
        return movieId;
    }

    protected String progressKey() {
        return !TextUtils.isEmpty(movieId) ? movieId : url;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    public int getCurrentPlayerState() {
        return currentPlayerState;
    }

    public P getPlayer() {
        return player;
    }

    // ---- playback -------------------------------------------------------------------------

    /**
     * Starts the media: prepares it when nothing is prepared yet, when the last one failed or
     * completed, or when another media (movie id or url) was set since; otherwise resumes it.
     */
    @Override
    public void start() {
        boolean otherMedia = preparedKey != null && !TextUtils.equals(preparedKey, progressKey());
        if (player == null || otherMedia || currentPlayState == STATE_IDLE
                || currentPlayState == STATE_ERROR || currentPlayState == STATE_START_ABORT
                || currentPlayState == STATE_PLAYBACK_COMPLETED) {
            startPlay();
        } else if (isInPlaybackState()) {
            // This stub does not request audio focus or keep the screen on while playing;
            // DKVideoPlayer does both when playback starts or resumes.
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    protected void startPlay() {
        saveProgress();
        currentPosition = progressManager != null && progressKey() != null
                ? progressManager.getSavedProgress(progressKey()) : 0;
        if (player == null) {
            initPlayer();
        }
        startPrepare(true);
    }

    /** Makes the engine, hands it the components and the render surface. */
    protected void initPlayer() {
        if (playerFactory == null) {
            throw new IllegalStateException("no PlayerFactory set");
        }
        player = playerFactory.create(getContext());
        player.setPlayerEventListener(this);
        attachPlayerComponents();
        player.initPlayer();
        player.setLooping(looping);
        addRenderView();
    }

    /** Hook to configure the engine before it is built; subclasses add their own parts. */
    public void attachPlayerComponents() {
    }

    protected void addRenderView() {
        if (renderView != null) {
            playerContainer.removeView(renderView);
        }
        renderView = new RenderView(getContext());
        playerContainer.addView(renderView, 0, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setVideoView(renderView);
    }

    /** Prepares the current media again; reset drops what the engine holds first. */
    public void prepare(boolean reset) {
        if (player == null) {
            initPlayer();
        } else if (isInPlaybackState()) {
            currentPosition = player.getCurrentPosition();
        }
        startPrepare(reset);
    }

    protected void startPrepare(boolean reset) {
        if (reset) {
            player.reset();
        }
        if (prepareDataSource()) {
            preparedKey = progressKey();
            player.setSpeed(speed);
            player.prepareAsync();
            setPlayState(STATE_PREPARING);
            setPlayerState(fullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        } else {
            setPlayState(STATE_START_ABORT);
        }
    }

    /** Gives the engine what to play; false when there is nothing. */
    protected boolean prepareDataSource() {
        if (tryPrepareMediaSource()) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        prepareSource(url, headers);
        tryPrepareMediaSource();
        return true;
    }

    /** A subclass that builds its own media hands it to the engine here and returns true. */
    public boolean tryPrepareMediaSource() {
        return false;
    }

    /** Turns a url into what the engine plays. */
    public void prepareSource(String url, Map<String, String> headers) {
        player.setDataSource(url, headers);
    }

    /** Called when the engine fails; a subclass may switch to another source first. */
    public void playNextSource() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            setPlayState(STATE_PAUSED);
            saveProgress();
        }
    }

    @Override
    public void resume() {
        if (isInPlaybackState() && !player.isPlaying()) {
            player.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            saveProgress();
            player.release();
            player = null;
        }
        if (renderView != null) {
            playerContainer.removeView(renderView);
            renderView = null;
        }
        preparedKey = null;
        currentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            currentPosition = 0;
        } else if (player != null && isInPlaybackState()) {
            currentPosition = player.getCurrentPosition();
        }
        if (player == null) {
            initPlayer();
        }
        startPrepare(true);
    }

    protected boolean isInPlaybackState() {
        return player != null
                && currentPlayState != STATE_ERROR
                && currentPlayState != STATE_IDLE
                && currentPlayState != STATE_PREPARING
                && currentPlayState != STATE_START_ABORT
                && currentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    protected void saveProgress() {
        if (progressManager == null || player == null || preparedKey == null) return;
        if (!isInPlaybackState()) return;
        long position = player.getCurrentPosition();
        if (position > 0) {
            progressManager.saveProgress(preparedKey, position);
        }
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return player.getCurrentPosition();
        }
        return currentPosition;
    }

    /** Seeks now when playing or paused, otherwise once the media is prepared. */
    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            player.seekTo(pos);
        } else {
            currentPosition = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return player != null ? player.getBufferedPercentage() : 0;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) player.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return player != null ? player.getSpeed() : speed;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    /**
     * The mute setting is not stored, so muting before the engine exists has no effect here;
     * DKVideoPlayer keeps it and applies it when the engine is built.
     */
    public void setMute(boolean mute) {
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    @Override
    public int getAudioSessionId() {
        return player != null ? player.getAudioSessionId() : 0;
    }

    @Override
    public long getSubtitleOffset() {
        return 0;
    }

    @Override
    public void setSubtitleOffset(long offset) {
    }

    @Override
    public Bitmap doScreenShot() {
        return renderView != null && renderView.isAvailable() ? renderView.getBitmap() : null;
    }

    @Override
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
        if (renderView != null) renderView.requestLayout();
    }

    @Override
    public int getScreenScaleType() {
        return screenScaleType;
    }

    public int[] getVideoSize() {
        return videoSize;
    }

    // ---- screen modes ---------------------------------------------------------------------

    /** Moves the video over the whole activity window. */
    @Override
    public void startFullScreen() {
        if (fullScreen) return;
        ViewGroup content = contentView();
        if (content == null) return;
        fullScreen = true;
        removeView(playerContainer);
        content.addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    /** Brings the video back into this view. */
    @Override
    public void stopFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        ViewGroup parent = (ViewGroup) playerContainer.getParent();
        if (parent != null) parent.removeView(playerContainer);
        playerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The window the video goes full screen in: the controller's activity first, since this view
     * may be made with the application context (and outlive one player screen), then its own.
     */
    private ViewGroup contentView() {
        Activity activity = controller != null ? scanForActivity(controller.getContext()) : null;
        if (activity == null) activity = scanForActivity(getContext());
        if (activity == null) return null;
        return activity.findViewById(android.R.id.content);
    }

    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Back goes to the controller first (it leaves full screen or shows locked controls). */
    public boolean onBackPressed() {
        return controller != null && controller.onBackPressed();
    }

    // ---- state ----------------------------------------------------------------------------

    protected void setPlayState(int playState) {
        currentPlayState = playState;
        if (controller != null) {
            controller.setPlayState(playState);
        }
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (controller != null) {
            controller.setPlayerState(playerState);
        }
        for (PlayStateListener listener : new ArrayList<>(playStateListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    // ---- engine events --------------------------------------------------------------------

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
            currentPosition = 0;
        }
        if (player != null && player.isPlaying()) {
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case AbstractPlayer.MEDIA_INFO_BUFFERING_START:
                setPlayState(STATE_BUFFERING);
                break;
            case AbstractPlayer.MEDIA_INFO_BUFFERING_END:
                setPlayState(STATE_BUFFERED);
                break;
            case AbstractPlayer.MEDIA_INFO_RENDERING_START:
                if (currentPlayState == STATE_PREPARED || currentPlayState == STATE_BUFFERED
                        || currentPlayState == STATE_BUFFERING || currentPlayState == STATE_PAUSED) {
                    setPlayState(STATE_PLAYING);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion() {
        currentPosition = 0;
        if (progressManager != null && preparedKey != null) {
            progressManager.saveProgress(preparedKey, 0);
        }
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        playNextSource();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        videoSize[0] = width;
        videoSize[1] = height;
        if (renderView != null) renderView.requestLayout();
    }

    /** The surface the engine draws on, sized by the screen scale type and the video size. */
    protected class RenderView extends TextureView {
        public RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int videoWidth = videoSize[0];
            int videoHeight = videoSize[1];
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                switch (screenScaleType) {
                    case SCREEN_SCALE_MATCH_PARENT:
                        break;
                    case SCREEN_SCALE_ORIGINAL:
                        width = videoWidth;
                        height = videoHeight;
                        break;
                    case SCREEN_SCALE_16_9:
                        height = width * 9 / 16;
                        break;
                    case SCREEN_SCALE_4_3:
                        height = width * 3 / 4;
                        break;
                    case SCREEN_SCALE_CENTER_CROP:
                        if (videoWidth * height > width * videoHeight) {
                            width = height * videoWidth / videoHeight;
                        } else {
                            height = width * videoHeight / videoWidth;
                        }
                        break;
                    default:
                        if (videoWidth * height > width * videoHeight) {
                            height = width * videoHeight / videoWidth;
                        } else {
                            width = height * videoWidth / videoHeight;
                        }
                        break;
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
