/*
 * Loads a row's thumbnail from its url into an ImageView through the Glide request builder that
 * the TorrentItem supplies. The image is cropped with 4dp rounded corners, and a placeholder
 * covers loading, failure and a null url. A successful load marks the row animating, which
 * refreshItem reads to stop reloading the thumbnail on later progress updates.
 */
@file:JvmName("ThumbnailLoader")

package app.dashboard.home

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.TorrentItem
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gallavo.torrentplayer.R as CoreR
import dashboard.bindings.dpToPxRounded

fun loadThumbnail(
    imageView: ImageView,
    torrentItem: TorrentItem?,
    downloadItem: DownloadItem<*>?
) {
    // Get default placeholder
    val placeholderDrawable = ContextCompat.getDrawable(imageView.context, CoreR.drawable.ic_thumb)
    // With a null torrentItem, no request is made and the view keeps whatever it showed.
    torrentItem?.asDrawable()?.load(downloadItem?.getUrl())
        ?.placeholder(placeholderDrawable)
        ?.error(placeholderDrawable)
        ?.fallback(placeholderDrawable)
        ?.transform(CenterCrop(), RoundedCorners(imageView.context.dpToPxRounded(4f)))
        ?.diskCacheStrategy(DiskCacheStrategy.ALL)
        ?.priority(Priority.IMMEDIATE)
        ?.listener(
            object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide show the error drawable itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false below still lets Glide set the image on the view.
                    downloadItem?.setAnimating(true)
                    return false
                }
            }
        )
        ?.into(imageView)
}
