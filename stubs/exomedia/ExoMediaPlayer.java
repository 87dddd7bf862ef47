// Stand-in for DKVideoPlayer's ExoPlayer engine (the library is not served; the code names it in
// package exomedia), written from ExoVideoView's calls: a DKVideoPlayer AbstractPlayer that hands
// every call to an ExoPlayer 2.14 SimpleExoPlayer built with the load control, renderers factory
// and track selector the video view gives it, and reports ExoPlayer's events back as prepared,
// buffering, playing, completion and error.
package exomedia;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;

import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Map;

public class ExoMediaPlayer extends AbstractPlayer implements Player.Listener {

    protected final Context appContext;
    /** The ExoPlayer doing the work; null until initPlayer. */
    public SimpleExoPlayer exoPlayer;
    protected MediaSource mediaSource;
    protected LoadControl loadControl;
    protected RenderersFactory renderersFactory;
    protected TrackSelector trackSelector;
    protected TextOutput textOutput;

    private boolean preparing;
    private boolean buffering;

    public ExoMediaPlayer(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void initPlayer() {
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(appContext,
                renderersFactory != null ? renderersFactory : new DefaultRenderersFactory(appContext));
        if (trackSelector != null) builder.setTrackSelector(trackSelector);
        if (loadControl != null) builder.setLoadControl(loadControl);
        exoPlayer = builder.build();
        exoPlayer.addListener((Player.Listener) this);
        if (textOutput != null) exoPlayer.addTextOutput(textOutput);
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    /** Where the cues go (with the subtitle delay already applied by the renderers). */
    public void setSubtitleOffsetControl(TextOutput output) {
        if (exoPlayer != null && textOutput != null) exoPlayer.removeTextOutput(textOutput);
        this.textOutput = output;
        if (exoPlayer != null && output != null) exoPlayer.addTextOutput(output);
    }

    /** The media to play next; prepareAsync starts loading it. */
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        mediaSource = MediaSourceFactory.getInstance(appContext).getMediaSource(path, headers, false);
    }

    @Override
    public void prepareAsync() {
        if (exoPlayer == null || mediaSource == null) return;
        preparing = true;
        buffering = false;
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void start() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if (exoPlayer != null) exoPlayer.stop(false);
    }

    @Override
    public void reset() {
        if (exoPlayer != null) {
            exoPlayer.stop(true);
            exoPlayer.setVideoSurface(null);
        }
        preparing = false;
    }

    @Override
    public boolean isPlaying() {
        if (exoPlayer == null) return false;
        int state = exoPlayer.getPlaybackState();
        return (state == Player.STATE_READY || state == Player.STATE_BUFFERING) && exoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) exoPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.removeListener((Player.Listener) this);
            exoPlayer.release();
            exoPlayer = null;
        }
        preparing = false;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        if (exoPlayer == null) return 0;
        long duration = exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferedPercentage() {
        return exoPlayer != null ? exoPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public void setVideoView(TextureView textureView) {
        if (exoPlayer != null) exoPlayer.setVideoTextureView(textureView);
    }

    @Override
    public void setVolume(float left, float right) {
        if (exoPlayer != null) exoPlayer.setVolume((left + right) / 2);
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (exoPlayer != null) {
            exoPlayer.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // A speed set while exoPlayer is null is dropped here, and getSpeed then reads 1;
        // DKVideoPlayer's ExoMediaPlayer keeps the speed and applies it when prepareAsync runs.
        if (exoPlayer != null) exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
    }

    @Override
    public float getSpeed() {
        return exoPlayer != null ? exoPlayer.getPlaybackParameters().speed : 1f;
    }

    @Override
    public int getAudioSessionId() {
        return exoPlayer != null ? exoPlayer.getAudioSessionId() : C.AUDIO_SESSION_ID_UNSET;
    }

    /**
     * Selects the text track whose format id is trackId (the subtitle sources are built with
     * their subtitle id as format id). Needs a DefaultTrackSelector; does nothing when no track
     * has that id.
     */
    public void selectTrack(String trackId) {
        if (!(trackSelector instanceof DefaultTrackSelector) || trackId == null) return;
        DefaultTrackSelector selector = (DefaultTrackSelector) trackSelector;
        MappingTrackSelector.MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        if (info == null) return;
        for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
            if (info.getRendererType(renderer) != C.TRACK_TYPE_TEXT) continue;
            TrackGroupArray groups = info.getTrackGroups(renderer);
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    Format format = group.getFormat(t);
                    if (trackId.equals(format.id)) {
                        selector.setParameters(selector.buildUponParameters()
                                .setRendererDisabled(renderer, false)
                                .setSelectionOverride(renderer, groups,
                                        new DefaultTrackSelector.SelectionOverride(g, t)));
                        return;
                    }
                }
            }
        }
    }

    // ---- ExoPlayer events -----------------------------------------------------------------

    @Override
    public void onPlaybackStateChanged(int state) {
        if (playerEventListener == null) return;
        switch (state) {
            case Player.STATE_READY:
                if (preparing) {
                    preparing = false;
                    playerEventListener.onPrepared();
                } else if (buffering) {
                    buffering = false;
                    playerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
                }
                break;
            case Player.STATE_BUFFERING:
                if (!preparing) {
                    buffering = true;
                    playerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
                }
                break;
            case Player.STATE_ENDED:
                playerEventListener.onCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying && playerEventListener != null) {
            playerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        preparing = false;
        if (playerEventListener != null) playerEventListener.onError();
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (playerEventListener != null) {
            playerEventListener.onVideoSizeChanged(videoSize.width, videoSize.height);
        }
    }

    static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
    }
}
