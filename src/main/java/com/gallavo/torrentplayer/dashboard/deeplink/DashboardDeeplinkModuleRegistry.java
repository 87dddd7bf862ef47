/*
 * Registers this module's deep links with the DeepLinkDispatch registry. Three dashboard URIs open
 * DashboardActivity: an https address, a custom-scheme address and an in-app-scheme address. A
 * fourth in-app URI, which carries an {action} path segment, also opens DashboardActivity. One
 * custom-scheme splash URI opens SplashActivity. Every entry targets an activity class rather than
 * a method.
 */
package com.gallavo.torrentplayer.dashboard.deeplink;

import registry.DeepLinkRegistry;

import app.util.StringBytesKt;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.gallavo.torrentplayer.dashboard.DashboardActivity;
import com.gallavo.torrentplayer.ui.splash.SplashActivity;

import java.util.Arrays;
import java.util.Collections;

public final class DashboardDeeplinkModuleRegistry extends DeepLinkRegistry {

    public DashboardDeeplinkModuleRegistry() {
        // The entry list is wrapped as unmodifiable, so no entry can be added, removed or replaced
        // once it is passed to the base class.
        super(
            Collections.unmodifiableList(
                Arrays.asList(
                    new DeepLinkEntry(
                        "https://player.example/dashboard",
                        DeepLinkEntry.Type.CLASS, DashboardActivity.class, null
                    ),
                    new DeepLinkEntry(
                        "torrentplayer://dashboard",
                        DeepLinkEntry.Type.CLASS, DashboardActivity.class, null
                    ),
                    new DeepLinkEntry(
                        "torrentplayerinapp://dashboard",
                        DeepLinkEntry.Type.CLASS, DashboardActivity.class, null
                    ),
                    new DeepLinkEntry(
                        "torrentplayerinapp://dashboard/{action}",
                        DeepLinkEntry.Type.CLASS, DashboardActivity.class, null
                    ),
                    new DeepLinkEntry(
                        "torrentplayer://splash",
                        DeepLinkEntry.Type.CLASS, SplashActivity.class, null
                    )
                )
            ),
            StringBytesKt.toLatin1Bytes(new String[] { defaultSegment() }),
            new String[0]
        );
    }

    public static String defaultSegment() {
        return "";
    }
}
