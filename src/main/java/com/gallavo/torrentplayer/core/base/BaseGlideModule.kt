/*
 * Sets Glide's defaults from one device check, which asks for a device that is not flagged
 * low-RAM, has at least four processors and has a per-app memory class of at least 128. A device
 * that passes decodes bitmaps as ARGB_8888 with the HIGH memory category, and any other device
 * uses RGB_565 with NORMAL. Both callbacks run the check on their own.
 */
package com.gallavo.torrentplayer.core.base

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

class BaseGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        builder.setLogLevel(Log.ERROR)

        // RGB_565 uses two bytes per pixel against four for ARGB_8888, which halves bitmap memory
        // on weaker devices.
        builder.setDefaultRequestOptions(
            RequestOptions().format(
                if (isHighEndDevice(context))
                    DecodeFormat.PREFER_ARGB_8888
                else
                    DecodeFormat.PREFER_RGB_565
            )
        )
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        glide.setMemoryCategory(
            if (isHighEndDevice(context))
                MemoryCategory.HIGH
            else
                MemoryCategory.NORMAL
        )
    }

    // ---------- DEVICE DETECTION ----------

    fun isHighEndDevice(context: Context): Boolean {
        // If the ActivityManager service can't be obtained, the device counts as not high-end.
        val am = ContextCompat.getSystemService(context.applicationContext, ActivityManager::class.java)
            ?: return false

        // Example: a non-low-RAM device with 8 cores and memoryClass 256 passes, while the same
        // device with memoryClass 96 fails.
        return !am.isLowRamDevice &&
                Runtime.getRuntime().availableProcessors() >= 4 &&
                am.memoryClass >= 128
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
