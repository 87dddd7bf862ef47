package com.gallavo.torrentplayer.core.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import j3.d_2;

/**
 * Narrows the return type of the request builder's chained calls so a chain keeps this class and
 * its added friendly-named methods.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        // All four arguments go straight to the superclass; this class holds no state of its own.
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets the transition for when the load completes; only the return type is narrowed.
        return (ImageRequestBuilder) super.U0(transitionOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> w0(boolean isTransformationRequired) {
        // Each override casts the superclass result; the cast holds only while the superclass
        // returns this builder or a clone of this class.
        return (ImageRequestBuilder) super.w0(isTransformationRequired);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> x0(c4.b_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder) super.x0(requestListener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Named wrapper over the superclass call f; it keeps the narrowed return type.
     */
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder) super.f();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The clone must be of this class for the cast to succeed, otherwise ClassCastException is
        // thrown.
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> j(m3.c_2 skipMemoryCache) {
        return (ImageRequestBuilder) super.j(skipMemoryCache);
    }

    /**
     * Named wrapper over the superclass call k, kept with the narrowed return type.
     */
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> m(Drawable drawable) {
        return (ImageRequestBuilder) super.m(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> n(Drawable drawable) {
        return (ImageRequestBuilder) super.n(drawable);
    }

    /**
     * Passes the given factory through to L0 unchanged and keeps the builder type.
     */
    public ImageRequestBuilder<TranscodeType> transitionWith(c4.b_2<TranscodeType> factory) {
        return (ImageRequestBuilder) super.L0(factory);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap resource) {
        return (ImageRequestBuilder) super.load(resource);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Drawable resource) {
        return (ImageRequestBuilder) super.load(resource);
    }

    /**
     * Takes any model object; which models can be loaded is left to the superclass and registered
     * loaders.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> Q0(Object model) {
        return (ImageRequestBuilder) super.Q0(model);
    }

    /**
     * The string is passed through unchanged; this class does no parsing of it.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> V() {
        return (ImageRequestBuilder) super.V();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> W() {
        return (ImageRequestBuilder) super.W();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> X() {
        return (ImageRequestBuilder) super.X();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height go through as given; no range is checked here.
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d0(int drawableRes) {
        return (ImageRequestBuilder) super.d0(drawableRes);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e0(Drawable drawable) {
        return (ImageRequestBuilder) super.e0(drawable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    /**
     * The type parameter ties the option to its value, so a mismatched pair fails at compile time.
     */
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> m0(d_2<Y> option, Y value) {
        return (ImageRequestBuilder) super.m0(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> n0(j3.b_2 signature) {
        return (ImageRequestBuilder) super.n0(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> q0(boolean isCacheable) {
        return (ImageRequestBuilder) super.q0(isCacheable);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> s0(j3.g_2<Bitmap> transformation) {
        return (ImageRequestBuilder) super.s0(transformation);
    }

    public ImageRequestBuilder transformations(j3.g_2... transformations) {
        return (ImageRequestBuilder) super.v0(transformations);
    }
}
