package com.gallavo.torrentplayer.ui.deeplink.type

/**
 * Marks an activity the app opens through its own deep links (torrentplayerinapp://...); value
 * lists extra paths. The link reaches DeepLinkActivity's intent filter, which dispatches it here.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AllDeepLink(vararg val value: String)
