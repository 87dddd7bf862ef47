/*
 * Subclasses Glide's RequestOptions and declares its chained setters again so that each one
 * returns ImageRequestOptions, which keeps a chain of option calls typed as this class. Each
 * method only delegates to the superclass and casts the result back. The class adds no fields. A
 * finished options object can be passed to ImageRequestBuilder.apply, which returns the builder
 * type in turn.
 */
package com.gallavo.torrentplayer.core.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {
    @Override
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Copies into this object every option that was set on the other object, overwriting
        // values for the same option.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions autoClone() {
        // After this call, any further change is made on a copy, so the options can be shared as a
        // default without being altered.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public ImageRequestOptions centerCrop() {
        // Sets a crop that fills the target and cuts off any overflow; the optional variants below
        // skip the transformation for resource types it cannot apply to.
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @Override
    public ImageRequestOptions clone() {
        // The copy can be changed freely; the source keeps its values.
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    public ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions error(Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @Override
    public ImageRequestOptions fallback(Drawable drawable) {
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        // The decode format chooses the bitmap pixel configuration; for example, a format without
        // alpha uses less memory per pixel.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @Override
    public ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    public ImageRequestOptions override(int width, int height) {
        // The size is in pixels and is used instead of the target's measured size.
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions placeholder(int drawableRes) {
        return (ImageRequestOptions) super.placeholder(drawableRes);
    }

    @Override
    public ImageRequestOptions placeholder(Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestOptions set(Option<Y> option, Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    @Override
    public ImageRequestOptions signature(Key signature) {
        return (ImageRequestOptions) super.signature(signature);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the target size; for example, 0.25 applied to 400 by 400 loads at
        // 100 by 100.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions skipMemoryCache(boolean skip) {
        // With skip set to true, the in-memory cache is bypassed while the disk cache still
        // applies.
        return (ImageRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions transform(Transformation<Bitmap>... transformations) {
        // @SafeVarargs is only permitted on methods that cannot be overridden, which is why this
        // one is final.
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    public ImageRequestOptions useAnimationPool(boolean flag) {
        // Only takes effect for loads where the image is not animated and transformation is turned
        // off.
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }
}
