package dashboard.bindings

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.gallavo.torrentplayer.core.base.ImageRequestBuilder
import app.binding.ImageLoader
import j3.g_2
import res.R

/**
 * Each transform is applied in the order given; with none, only the placeholder and 200 ms
 * transition are used.
 */
fun ImageView.loadImage(url: String, vararg transforms: g_2<Bitmap>) {
    // Skip loading into a view whose activity is already destroyed
    if (context is f.b_2 && (context as f.b_2).isDestroyed) return
    val transformList: MutableList<g_2<Bitmap>> = ArrayList()
    for (transform in transforms) transformList.add(transform)
    var builder: ImageRequestBuilder<Drawable> = ImageLoader.with(this).load(url).placeholder(R.color.color_black_o70).transition(v3.c_2.j(200))
    // Transforms are merged into one so they run in sequence on the same bitmap.
    if (transformList.size > 0) builder = builder.transform(j3.c_2(transformList))
    builder.into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadColor(color: Int) {
    // Draws a plain colour through the loader so any pending image request on this view is
    // replaced.
    ImageLoader.with(this).load(ColorDrawable(color)).dontTransform().dontAnimate().priority(Priority.IMMEDIATE).diskCacheStrategy(m3.c_2.a).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadImageStyled(url: String?, placeholder: Drawable?, errorDrawable: Drawable?, scaleType: ImageView.ScaleType?, disableScaling: Boolean, roundCorners: Boolean, cornerRadius: Float) {
    val options = c4.c_2()
    if (placeholder != null) options.e0(placeholder)
    if (errorDrawable != null) options.m(errorDrawable)
    if (disableScaling) options.f()
    // The radius is taken in dp and converted to pixels, so 8 at density 2.0 becomes 16 px.
    if (roundCorners && cornerRadius > 0) options.v0(t3.e_2(), t3.m_2(context.dpToPxRounded(cornerRadius)))
    // With scaling disabled, the scaleType argument is ignored and the view keeps its current one.
    if (!disableScaling) {
        scaleType?.let {
            when (it) {
                ImageView.ScaleType.MATRIX -> this.scaleType = ImageView.ScaleType.MATRIX
                ImageView.ScaleType.FIT_XY -> this.scaleType = ImageView.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_START -> this.scaleType = ImageView.ScaleType.FIT_START
                // For the fit and crop modes the view's scaleType is set only when there is no
                // URL, so a placeholder or error drawable is laid out the same way.
                ImageView.ScaleType.FIT_CENTER -> { options.o(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.FIT_CENTER }
                ImageView.ScaleType.FIT_END -> this.scaleType = ImageView.ScaleType.FIT_END
                ImageView.ScaleType.CENTER -> this.scaleType = ImageView.ScaleType.CENTER
                ImageView.ScaleType.CENTER_CROP -> { options.d(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.CENTER_CROP }
                ImageView.ScaleType.CENTER_INSIDE -> { options.e(); if (url.isNullOrEmpty()) this.scaleType = ImageView.ScaleType.CENTER_INSIDE }
            }
        }
    }
    // dontTransform comes before apply(options), so the transforms set in options above still take
    // effect.
    ImageLoader.with(this).load(url).transition(v3.c_2.j(200)).dontTransform().apply(options).priority(Priority.IMMEDIATE).diskCacheStrategy(m3.c_2.a).into(this)
}

@SuppressLint("CheckResult")
fun ImageView.loadBlurredImage(url: String, placeholder: Drawable?) {
    // Crop first, then blur, so the blur covers only the visible region.
    val transforms = listOf<g_2<Bitmap>>(t3.e_2(), po.b_2(50))
    this.scaleType = ImageView.ScaleType.CENTER_CROP
    ImageLoader.with(this).load(url).placeholder(placeholder).transition(v3.c_2.j(500)).transform(j3.c_2(transforms)).into(this)
}
