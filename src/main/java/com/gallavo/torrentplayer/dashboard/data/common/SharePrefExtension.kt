/*
 * Turns changes to one preference key into a Flow: each collection registers its own listener, and
 * the flow starts with one signal so collectors read the current value at once.
 */
package com.gallavo.torrentplayer.dashboard.data.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import logging.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Forwards the change callback to one flow's channel; a null changed key never matches.
 */
private class KeyChangeListener(
    private val key: String,
    private val channel: SendChannel<Unit>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, s: String?) {
        // Other keys are ignored; trySend never suspends inside the callback.
        if (s == key) channel.trySend(Unit)
    }
}

// Holds a reference to every listener while its flow is being collected.
private val listeners = ConcurrentHashMap<SharedPreferences.OnSharedPreferenceChangeListener, Unit>()

fun SharedPreferences.observe(key: String): Flow<Unit> {
    return callbackFlow {
        val listener = KeyChangeListener(key, channel)
        listeners[listener] = Unit
        registerOnSharedPreferenceChangeListener(listener)
        // Runs once collection is cancelled, undoing the registration and dropping the held
        // reference.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
            listeners.remove(listener)
            Logger.log("Remove listener $listener. Listeners count: ${listeners.size}")
        }
    }.onStart { emit(Unit) }
}

/**
 * Rereads on each signal, so defValue appears while the key is absent.
 */
fun SharedPreferences.observeString(key: String, defValue: String): Flow<String?> {
    return this.observe(key).map { getString(key, defValue) }
}
