/*
 * Image-loading extensions that build a request through ImageLoader and deliver it into the
 * receiving ImageView, each adding its own placeholder, cross-fade, caching, priority or bitmap
 * transformations. loadImageStyled turns attribute-like arguments into one RequestOptions and
 * sometimes the view's own scale type. loadBlurredImage crops before it blurs.
 */
package dashboard.bindings

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.gallavo.torrentplayer.core.base.ImageRequestBuilder
import app.binding.ImageLoader
import com.gallavo.torrentplayer.R
import jp.wasabeef.glide.transformations.BlurTransformation

fun ImageView.loadImage(url: String, vararg transforms: Transformation<Bitmap>) {
    // Skip loading into a view whose activity is already destroyed
    if (context is AppCompatActivity && (context as AppCompatActivity).isDestroyed) return
    // The varargs are copied into a list so they can be wrapped in one MultiTransformation. That
    // wrap happens only when at least one transform was passed.
    val transformList: MutableList<Transformation<Bitmap>> = ArrayList()
    for (transform in transforms) transformList.add(transform)
    // A translucent black colour resource shows until the image arrives, then fades in over 200
    // ms.
    var builder: ImageRequestBuilder<Drawable> = ImageLoader.with(this).load(url).placeholder(R.color.color_black_o70).transition(DrawableTransitionOptions.withCrossFade(200))
    if (transformList.size > 0) builder = builder.transform(MultiTransformation(transformList))
    builder.into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadColor(color: Int) {
    // A solid ColorDrawable is loaded with no transform or animation at IMMEDIATE priority, so the
    // colour replaces any earlier image at once.
    ImageLoader.with(this).load(ColorDrawable(color)).dontTransform().dontAnimate().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadImageStyled(url: String?, placeholder: Drawable?, errorDrawable: Drawable?, scaleType: ImageView.ScaleType?, disableScaling: Boolean, roundCorners: Boolean, cornerRadius: Float) {
    // Glide's option setters change this instance and return it, which is why their results are
    // ignored and CheckResult is suppressed.
    val options = RequestOptions()
    if (placeholder != null) options.placeholder(placeholder)
    if (errorDrawable != null) options.error(errorDrawable)
    if (disableScaling) options.dontTransform()
    // The corner radius is in dp and is truncated by dpToPxRounded. CenterCrop runs first, so the
    // corners are cut from the already-cropped bitmap. A radius of 0 or less skips both.
    if (roundCorners && cornerRadius > 0) options.transform(CenterCrop(), RoundedCorners(context.dpToPxRounded(cornerRadius)))
    // When disableScaling is set, scaleType is ignored entirely and the view keeps its current
    // scale type.
    if (!disableScaling) {
        scaleType?.let {
            when (it) {
                ImageView.ScaleType.MATRIX -> this.scaleType = ImageView.ScaleType.MATRIX
                ImageView.ScaleType.FIT_XY -> this.scaleType = ImageView.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_START -> this.scaleType = ImageView.ScaleType.FIT_START
                // With a URL, the fit is done by the Glide option. The view's own scale type
                // changes only when url is null or empty, so a placeholder or error drawable is
                // then scaled by the view.
                ImageView.ScaleType.FIT_CENTER -> { options.fitCenter(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.FIT_CENTER }
                ImageView.ScaleType.FIT_END -> this.scaleType = ImageView.ScaleType.FIT_END
                ImageView.ScaleType.CENTER -> this.scaleType = ImageView.ScaleType.CENTER
                ImageView.ScaleType.CENTER_CROP -> { options.centerCrop(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.CENTER_CROP }
                ImageView.ScaleType.CENTER_INSIDE -> { options.centerInside(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.CENTER_INSIDE }
            }
        }
    }
    // A null or empty url is passed straight to the loader. Every load uses a 200 ms cross-fade,
    // IMMEDIATE priority and full disk caching.
    ImageLoader.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade(200)).dontTransform().apply(options).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadBlurredImage(url: String, placeholder: Drawable?) {
    // The crop runs before the radius-50 blur, so the blur works on the cropped bitmap.
    val transforms = listOf<Transformation<Bitmap>>(CenterCrop(), BlurTransformation(50))
    // This matches the view's scale type to the crop, so the placeholder is shown the same way as
    // the result.
    this.scaleType = ImageView.ScaleType.CENTER_CROP
    ImageLoader.with(this).load(url).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade(500)).transform(MultiTransformation(transforms)).into(this)
}

/** Tints the image with one colour; the view's own drawable is left as it is. */
fun ImageView.setTintColor(color: Int) {
    // ColorStateList.valueOf gives every state the same colour, so pressed or disabled states are
    // not tinted differently.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}
