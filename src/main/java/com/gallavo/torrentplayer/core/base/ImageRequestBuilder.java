/*
 * Extends Glide's RequestBuilder and declares its chained configuration and load methods again
 * with this class as the return type, so a call chain keeps the ImageRequestBuilder type from the
 * first call through to into(). Each override hands its arguments to the superclass method
 * unchanged and casts the result back. The class has no state of its own. Each cast requires the
 * superclass method to return an instance of this class, either this object or a copy of it.
 */
package com.gallavo.torrentplayer.core.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Narrows the return type of the request builder's chained calls so a chain keeps this class from
 * the first call to into().
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * The transcode class fixes what into() delivers; for example, Drawable.class gives a builder
     * whose targets receive Drawables.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The raw cast drops the type argument, and the declared return type restores
        // TranscodeType for the caller.
        return (ImageRequestBuilder) super.transition(transitionOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Unlike addListener below, this replaces any listeners already set with the single one
        // given.
        return (ImageRequestBuilder) super.listener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges options set on another options object, such as an ImageRequestOptions, into this
        // request.
        return (ImageRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Returns a separate copy, so one base request can be varied for several targets without
        // changing the original.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy chooses what Glide writes to its disk cache for this request: source data,
        // decoded resources, both or nothing.
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder) super.dontTransform();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        // This drawable is shown if the load fails.
        return (ImageRequestBuilder) super.error(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        // This drawable is shown when the model passed to load is null.
        return (ImageRequestBuilder) super.fallback(drawable);
    }

    /**
     * Adds the listener next to any set before, and keeps the builder type.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.addListener(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap resource) {
        return (ImageRequestBuilder) super.load(resource);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Drawable resource) {
        return (ImageRequestBuilder) super.load(resource);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Takes models that have no dedicated overload, such as a Uri or File; Glide chooses a
        // loader from the model's runtime class.
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and replace the size measured from the target view.
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int drawableRes) {
        return (ImageRequestBuilder) super.placeholder(drawableRes);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        // Priority only orders this request against others still waiting, not ones that are
        // already running.
        return (ImageRequestBuilder) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key signature) {
        return (ImageRequestBuilder) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the target size; for example, 0.5 on a 200 by 100 target loads the
        // image at 100 by 50.
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // With skip set to true, the result is neither read from nor written to the in-memory
        // cache, but the disk cache is still used.
        return (ImageRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.transform(transformation);
    }

    @SafeVarargs
    @Override
    public final ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // This method is final because Java allows @SafeVarargs only on methods that cannot be
        // overridden.
        return (ImageRequestBuilder) super.transform(transformations);
    }
}
