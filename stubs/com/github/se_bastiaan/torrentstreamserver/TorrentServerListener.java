/*
 * Stand-in for TorrentStreamServer's TorrentServerListener (the library is not served): the
 * stream's callbacks plus the url where the local server serves the video.
 */
package com.github.se_bastiaan.torrentstreamserver;

import com.github.se_bastiaan.torrentstream.listeners.TorrentListener;

public interface TorrentServerListener extends TorrentListener {
    void onServerReady(String url);
}
