package com.gallavo.torrentplayer.ui.deeplink.type

/**
 * Marks an activity that links from outside the app open (an external download link); value
 * lists extra paths. The link itself reaches the activity through its manifest intent filter.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OutAppDeepLink(vararg val value: String)
