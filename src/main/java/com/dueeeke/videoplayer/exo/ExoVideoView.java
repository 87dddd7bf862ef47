package com.dueeeke.videoplayer.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.exoplayer2.u_2;

import f8.f_2;
import f8.m_2;

import j6.e0_2;
import j6.q0_2;

import java.util.List;
import java.util.Map;

import v7.b_2;
import v7.j_2;

import exomedia.ExoMediaPlayer;
import exomedia.MediaSourceFactory;

import renderers.SubtitleRenderersFactory;

import playerfactory.PlayerFactory;

/**
 * ExoPlayer播放器
 */

public class ExoVideoView extends VideoView<ExoMediaPlayer> implements j_2 {

    public MediaSourceFactory sourceFactory;
    public com.google.android.exoplayer2.source.j_2 mediaSource;
    public List<Pair<Integer, com.google.android.exoplayer2.source.j_2>> mediaSourcesQuality;
    public Integer currentQuality;
    public e0_2 loadControl;
    public m_2 trackSelector;
    public String trackId;
    public q0_2 renderersFactory;

    public boolean cacheEnabled;

    {
        // Runs after the View super constructor and before each constructor body, so getContext()
        // is already usable here.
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
                        applyTrackId(trackId);
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });

        trackSelector = new f_2(getContext(), new f8.a_2.d_2());

        renderersFactory = new SubtitleRenderersFactory(getContext()).i(2);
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
        // Returns false when either piece is missing, without touching the player.
        if (mediaSource != null && player != null) {
            player.prepare(mediaSource);
            return true;
        }
        return false;
    }

    @Override
    public void prepareSource(String url, Map<String, String> headers) {
        mediaSource = sourceFactory.getMediaSource(url, headers, cacheEnabled);
        this.url = url;
    }

    public void reload() {
        prepare(false);
    }

    // Switches to the first remaining quality entry; returns false when none is left
    public final boolean refreshSource() {
        // Only reads the head entry and never removes it; playNextSource does the removal.
        if (mediaSourcesQuality == null || mediaSourcesQuality.isEmpty())
            return false;
            mediaSource = mediaSourcesQuality.get(0).second;
            currentQuality = mediaSourcesQuality.get(0).first;
            return true;
    }

    public void applyTrackId(String trackId) {
        // A null trackId leaves the current track selection as it is.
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
        // The fields are copied into the player only here. Setters called after attachment do not
        // reach the current player.
        player.setLoadControl(loadControl);
        player.setRenderersFactory(renderersFactory);
        player.setTrackSelector(trackSelector);
        player.setSubtitleOffsetControl(this);
    }

    @Override
    public void playNextSource() {
        // Drops the current head entry; refreshSource then takes the new head. Once the list is
        // used up, the base class decides what plays next.
        if (mediaSourcesQuality != null && !mediaSourcesQuality.isEmpty())
            mediaSourcesQuality.remove(0);
        if (refreshSource())
            prepare(false);
        else
            super.playNextSource();
    }

    public Integer getCurrentQuality() {
        return currentQuality;
    }

    public u_2 getMediaPlayer() {
        // Returns null until a player exists.
        return player != null ? ((ExoMediaPlayer) player).exoPlayer : null;
    }

    @Override
    public long getSubtitleOffset() {
        // Requires renderersFactory to be a SubtitleRenderersFactory. Setting another type makes
        // this and setSubtitleOffset throw ClassCastException.
        return ((SubtitleRenderersFactory) renderersFactory).getOffset();
    }

    public m_2 getTrackSelector() {
        return trackSelector;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setLoadControl(e0_2 loadControl) {
        this.loadControl = loadControl;
    }

    public void setMediaSource(com.google.android.exoplayer2.source.j_2 mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setMediaSourcesQuality(List<Pair<Integer, com.google.android.exoplayer2.source.j_2>> mediaSourcesQuality) {
        this.mediaSourcesQuality = mediaSourcesQuality;
        // An empty list keeps the previous mediaSource and currentQuality. A null list throws here
        // after already being stored.
        if (mediaSourcesQuality.isEmpty()) return;

        setMediaSource(mediaSourcesQuality.get(0).second);
        currentQuality = mediaSourcesQuality.get(0).first;
    }

    public void setRenderersFactory(q0_2 renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public void setSubtitleOffset(long offset) {
        ((SubtitleRenderersFactory) renderersFactory).setOffset(offset);
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackSelector(m_2 trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    @Override
    public void A(List<b_2> cues) {
        // Cues are dropped when no controller is attached.
        if(controller != null)
            controller.setSubtitles(cues);
    }
}
