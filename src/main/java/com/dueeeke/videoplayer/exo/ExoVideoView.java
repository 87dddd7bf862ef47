/*
 * Video view driving an ExoMediaPlayer that the instance initializer's player factory creates.
 * When player components are attached, the view hands that player a load control, a renderers
 * factory that also holds the subtitle offset, and a track selector. Sources come either from a
 * URL built by the shared MediaSourceFactory or from a quality list whose first entry is current.
 * playNextSource drops that entry and prepares the next one, and falls back to the parent once the
 * list is exhausted. A play-state listener re-applies the chosen track id at state 2, and cues
 * received through TextOutput reach the controller as subtitles.
 */
package com.dueeeke.videoplayer.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.List;
import java.util.Map;

import exomedia.ExoMediaPlayer;
import exomedia.MediaSourceFactory;

import renderers.SubtitleRenderersFactory;

import playerfactory.PlayerFactory;

/**
 * ExoPlayer播放器
 */

public class ExoVideoView extends VideoView<ExoMediaPlayer> implements TextOutput {

    /**
     * Obtained in the initializer; prepareSource uses it to turn a URL and headers into
     * mediaSource.
     */
    public MediaSourceFactory sourceFactory;
    public MediaSource mediaSource;
    /**
     * Each pair holds a quality value and its source; entry 0 is the current one, and
     * playNextSource consumes entries from the front.
     */
    public List<Pair<Integer, MediaSource>> mediaSourcesQuality;
    public Integer currentQuality;
    public LoadControl loadControl;
    public TrackSelector trackSelector;
    public String trackId;
    public RenderersFactory renderersFactory;

    /**
     * Read on each prepareSource call, so it must be set before the URL is prepared to take
     * effect.
     */
    public boolean cacheEnabled;

    {
        // Instance initializers run after the VideoView constructor returns, so getContext() is
        // already valid here for all three constructors.
        setPlayerFactory(new PlayerFactory<ExoMediaPlayer>() {
            @Override
            public ExoMediaPlayer create(Context context) {
                return new ExoMediaPlayer(context);
            }
        });
        sourceFactory = MediaSourceFactory.getInstance(getContext());
        addPlayStateListener(new PlayStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // state 2: re-apply the chosen track
                    case 2:
                        // Reads the field when the event fires, so setTrackId must run before this
                        // state is reached.
                        applyTrackId(trackId);
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });

        // Players pick this up only in attachPlayerComponents, so a selector set later affects
        // players attached afterwards.
        trackSelector = new DefaultTrackSelector(getContext(), new AdaptiveTrackSelection.Factory());

        // getSubtitleOffset and setSubtitleOffset cast this field, so a replacement passed to
        // setRenderersFactory must be a SubtitleRenderersFactory or those calls throw
        // ClassCastException.
        renderersFactory = new SubtitleRenderersFactory(getContext()).setExtensionRendererMode(2);
    }

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean tryPrepareMediaSource() {
        // Returns false when no source is set or the player is not created yet.
        if (mediaSource != null && player != null) {
            player.prepare(mediaSource);
            return true;
        }
        return false;
    }

    @Override
    public void prepareSource(String url, Map<String, String> headers) {
        // Only builds the source; the player is prepared with it later through
        // tryPrepareMediaSource.
        mediaSource = sourceFactory.getMediaSource(url, headers, cacheEnabled);
        this.url = url;
    }

    public void reload() {
        prepare(false);
    }

    // Switches to the first remaining quality entry; returns false when none is left
    public final boolean refreshSource() {
        // The entry is not removed here; playNextSource removes the head first. Example: with
        // [(720,a),(480,b)] it drops 720, then this picks b and sets quality 480.
        if (mediaSourcesQuality == null || mediaSourcesQuality.isEmpty())
            return false;
            mediaSource = mediaSourcesQuality.get(0).second;
            currentQuality = mediaSourcesQuality.get(0).first;
            return true;
    }

    public void applyTrackId(String trackId) {
        if (player != null && trackId != null) {
            ((ExoMediaPlayer) player).selectTrack(trackId);
        }
    }

    public void restart() {
        start();
        reload();
    }

    @Override
    public void attachPlayerComponents() {
        super.attachPlayerComponents();
        // These are read from the fields after the parent attach, so setters must be called before
        // components are attached; loadControl stays null unless setLoadControl was called.
        player.setLoadControl(loadControl);
        player.setRenderersFactory(renderersFactory);
        player.setTrackSelector(trackSelector);
        player.setSubtitleOffsetControl(this);
    }

    @Override
    public void playNextSource() {
        if (mediaSourcesQuality != null && !mediaSourcesQuality.isEmpty())
            mediaSourcesQuality.remove(0);
        // Once no quality entry is left, the parent decides what plays next.
        if (refreshSource())
            prepare(false);
        else
            super.playNextSource();
    }

    public Integer getCurrentQuality() {
        return currentQuality;
    }

    public SimpleExoPlayer getMediaPlayer() {
        // Null until the player has been created.
        return player != null ? ((ExoMediaPlayer) player).exoPlayer : null;
    }

    @Override
    public long getSubtitleOffset() {
        return ((SubtitleRenderersFactory) renderersFactory).getOffset();
    }

    public TrackSelector getTrackSelector() {
        return trackSelector;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMediaSourcesQuality(List<Pair<Integer, MediaSource>> mediaSourcesQuality) {
        this.mediaSourcesQuality = mediaSourcesQuality;
        // An empty list is stored but leaves mediaSource and currentQuality unchanged; a null list
        // throws NullPointerException here.
        if (mediaSourcesQuality.isEmpty()) return;

        setMediaSource(mediaSourcesQuality.get(0).second);
        currentQuality = mediaSourcesQuality.get(0).first;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public void setSubtitleOffset(long offset) {
        ((SubtitleRenderersFactory) renderersFactory).setOffset(offset);
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    @Override
    public void onCues(List<Cue> cues) {
        // Cues are dropped when no controller is set.
        if(controller != null)
            controller.setSubtitles(cues);
    }
}
