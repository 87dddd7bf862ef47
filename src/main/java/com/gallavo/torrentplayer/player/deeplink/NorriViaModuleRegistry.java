/*
 * Registers the player module's two deep-link routes with the registry base class, which receives
 * them once at construction as a fixed, unmodifiable list.
 */
package com.gallavo.torrentplayer.player.deeplink;

import registry.DeepLinkRegistry;

import app.util.StringBytesKt;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.gallavo.torrentplayer.player.PlayerActivity;

import java.util.Arrays;
import java.util.Collections;

/**
 * Player module routes: the in-app player link (@AllDeepLink PlayerActivity) and the external
 * download link (@OutAppDeepLink NorriViaHandleActivity), whose query parameters download_url,
 * callback_url, subtitle_url and lang_name arrive as extras.
 */
public final class NorriViaModuleRegistry extends DeepLinkRegistry {

    public NorriViaModuleRegistry() {
        // Each DeepLinkEntry pairs a URI template with an activity class; with type CLASS and a
        // null method name, the dispatcher starts that activity itself instead of calling a static
        // intent method.
        super(
            Collections.unmodifiableList(
                Arrays.asList(
                    new DeepLinkEntry(
                        "torrentplayerinapp://player",
                        DeepLinkEntry.Type.CLASS, PlayerActivity.class, null
                    ),
                    new DeepLinkEntry(
                        "torrentplayer://download",
                        DeepLinkEntry.Type.CLASS, NorriViaHandleActivity.class, null
                    )
                )
            ),
            StringBytesKt.toLatin1Bytes(new String[] { "" }),
            new String[0]
        );
    }
}
