package com.gallavo.torrentplayer.core.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c4.c_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import j3.d_2;
import j3.g_2;

/**
 * Narrows the return type of every chained option call so a chain keeps this class without a cast
 * at each step.
 */
public final class ImageRequestOptions extends c_2 {
    @Override
    public ImageRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        // Each override only casts the result of the superclass call; the cast holds as long as
        // the superclass returns this same object or a clone made of this class.
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public ImageRequestOptions f() {
        return (ImageRequestOptions) super.f();
    }

    /**
     * clone must yield this subclass for the cast to succeed; a copy of the plain superclass would
     * throw ClassCastException here.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions decode(Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    /**
     * Takes the caching option the superclass expects; this class adds no check on the value.
     */
    @Override
    public ImageRequestOptions j(m3.c_2 skipMemoryCache) {
        return (ImageRequestOptions) super.j(skipMemoryCache);
    }

    @Override
    public ImageRequestOptions downsample(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    @Override
    public ImageRequestOptions m(Drawable drawable) {
        return (ImageRequestOptions) super.m(drawable);
    }

    @Override
    public ImageRequestOptions n(Drawable drawable) {
        return (ImageRequestOptions) super.n(drawable);
    }

    @Override
    public ImageRequestOptions o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public ImageRequestOptions format(DecodeFormat format) {
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public ImageRequestOptions U() {
        return (ImageRequestOptions) super.U();
    }

    @Override
    public ImageRequestOptions V() {
        return (ImageRequestOptions) super.V();
    }

    @Override
    public ImageRequestOptions W() {
        return (ImageRequestOptions) super.W();
    }

    @Override
    public ImageRequestOptions X() {
        return (ImageRequestOptions) super.X();
    }

    /**
     * Width and height go through as given; no range is checked here.
     */
    @Override
    public ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public ImageRequestOptions d0(int drawableRes) {
        return (ImageRequestOptions) super.d0(drawableRes);
    }

    @Override
    public ImageRequestOptions e0(Drawable drawable) {
        return (ImageRequestOptions) super.e0(drawable);
    }

    @Override
    public ImageRequestOptions priority(Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    /**
     * The type parameter ties the option to its value, so a mismatched pair fails at compile time
     * rather than at load.
     */
    @Override
    public <Y> ImageRequestOptions m0(d_2<Y> option, Y value) {
        return (ImageRequestOptions) super.m0(option, value);
    }

    @Override
    public ImageRequestOptions n0(j3.b_2 signature) {
        return (ImageRequestOptions) super.n0(signature);
    }

    @Override
    public ImageRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions q0(boolean isCacheable) {
        return (ImageRequestOptions) super.q0(isCacheable);
    }

    @Override
    public ImageRequestOptions s0(g_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.s0(transformation);
    }

    @SafeVarargs
    @Override
    public final ImageRequestOptions v0(g_2... transformations) {
        return (ImageRequestOptions) super.v0(transformations);
    }

    @Override
    public ImageRequestOptions w0(boolean isTransformationRequired) {
        return (ImageRequestOptions) super.w0(isTransformationRequired);
    }
}
