/*
 * Static entry points that forward to Glide.with and cast the result to TorrentItem. The cast
 * holds only because Glide builds TorrentItem request managers; if it built a plain
 * RequestManager, the cast would throw ClassCastException.
 */
package app.binding;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * The app's entry to Glide (Glide's generated GlideApp): the same lookups as {@link Glide#with},
 * typed as the app's {@link TorrentItem} request manager. A request started for a fragment or a
 * view follows that fragment's (or the view's host's) lifecycle; one started for a context lives
 * as long as the application.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static TorrentItem with(Context context) {
        return (TorrentItem) Glide.with(context);
    }

    public static TorrentItem with(Fragment fragment) {
        return (TorrentItem) Glide.with(fragment);
    }

    public static TorrentItem with(View view) {
        return (TorrentItem) Glide.with(view);
    }
}
