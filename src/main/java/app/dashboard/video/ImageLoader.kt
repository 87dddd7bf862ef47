/*
 * Fills an ImageView from a string source through Glide, with a rounded gray drawable shown while
 * loading, on error and when the value is null.
 */
@file:JvmName("ImageLoader")

package app.dashboard.video

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.TorrentItem
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gallavo.torrentplayer.dashboard.R
import dashboard.bindings.dpToPxRounded

fun loadImage(iconLeft: ImageView, listener: TorrentItem?, value: String?) {
    val placeholder =
        ContextCompat.getDrawable(iconLeft.context, R.drawable.round_gray_5c5e65_corners_4)
    // Does nothing when listener is null; otherwise the image is center-cropped and then rounded
    // by 4 dp, both source and result are cached on disk, and it loads at immediate priority.
    listener?.asDrawable()
        ?.load(value)
        ?.placeholder(placeholder)
        ?.error(placeholder)
        ?.fallback(placeholder)
        ?.transform(
            CenterCrop(),
            RoundedCorners(iconLeft.context.dpToPxRounded(4f))
        )
        ?.diskCacheStrategy(DiskCacheStrategy.ALL)
        ?.priority(Priority.IMMEDIATE)
        ?.into(iconLeft)
}
