/*
 * Receives a Glide-loaded bitmap and stores it as the service's artwork, which later large-icon
 * lookups return; clearing the load does nothing.
 */
package com.gallavo.torrentplayer.player

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ArtworkTarget(
        private val service: PlayerNotificationService
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        service.artwork = resource
    }
}
