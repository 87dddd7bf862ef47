/*
 * Finds deep link registries by class name and gives them to the DeepLinkDispatch delegate, which
 * routes the incoming intent to the matching screen. loadRegistry stores each resolved class in
 * RouteRegistry.routes, so later launches skip the reflection lookup. onCreate dispatches once and
 * then closes the activity.
 */
package com.gallavo.torrentplayer.ui.deeplink

import android.app.Activity
import android.os.Bundle

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate
import app.navigation.RouteRegistry
import registry.DeepLinkRegistry
import dashboard.bindings.logError

/**
 * Update Activity for implement deep link to open Activity from deep link URL
 * add your module registry to dispatcher
 */
class DeepLinkActivity : Activity() {

    fun loadRegistry(key: String): DeepLinkRegistry? {
        return try {
            var clazz = RouteRegistry.routes[key]
            if (clazz == null) {
                // If the class is missing, Class.forName throws; the catch turns that into null,
                // and listOfNotNull then drops it.
                clazz = Class.forName(key)
                RouteRegistry.routes[key] = clazz
            }

            var instance = clazz?.newInstance()
            if (instance is DeepLinkRegistry) {
                instance
            } else {
                null
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val moduleList = listOfNotNull(
            loadRegistry("com.gallavo.torrentplayer.dashboard.deeplink.DashboardDeeplinkModuleRegistry"),
            loadRegistry("com.gallavo.torrentplayer.player.deeplink.NorriViaModuleRegistry")
        )
        val dispatcher = BaseDeepLinkDelegate(moduleList)

        try {
            dispatcher.dispatchFrom(this)
        } catch (e: Exception) {
            e.logError()
        }

        // The activity finishes whether or not dispatch succeeded, so it never stays on screen.
        finish()
    }
}
