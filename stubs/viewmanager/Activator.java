// Stand-in for DKVideoPlayer's VideoViewManager (the library is not served; the code names it
// viewmanager.Activator): keeps video views by tag so another part of the app (the floating
// window) can find the one that plays.
package viewmanager;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Activator {

    private static final Activator INSTANCE = new Activator();

    private final Map<String, VideoView<?>> videoViews = new LinkedHashMap<>();

    private Activator() {
    }

    public static Activator getInstance() {
        return INSTANCE;
    }

    /** Registers the view under tag, replacing (and releasing) another one kept there. */
    public synchronized void add(VideoView<?> videoView, String tag) {
        VideoView<?> old = videoViews.put(tag, videoView);
        if (old != null && old != videoView) {
            old.release();
        }
    }

    public synchronized VideoView<?> get(String tag) {
        return videoViews.get(tag);
    }

    public synchronized void remove(String tag) {
        videoViews.remove(tag);
    }

    /** Releases the view kept under tag and forgets it. */
    public synchronized void releaseByTag(String tag) {
        VideoView<?> videoView = videoViews.remove(tag);
        if (videoView != null) videoView.release();
    }
}
