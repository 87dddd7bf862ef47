/*
 * Handles the close action on the download notification by sending the download service its
 * shutdown request, which stops the service.
 */
package com.gallavo.torrentplayer.ui.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.gallavo.torrentplayer.ui.service.DownloadForegroundService

class TurnOffDownloadServiceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        DownloadForegroundService.stopService(context)
    }
}
