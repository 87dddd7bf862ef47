/*
 * Sits in Glide's own package so it can override the package-private getRequestManagerFactory().
 * Every other hook passes straight to one BaseGlideModule created along with this object.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.gallavo.torrentplayer.core.base.BaseGlideModule;

import java.util.Collections;
import java.util.Set;

import app.binding.TorrentItem;

/**
 * The module Glide looks up by this name at start (what Glide's annotation processor generates
 * for the app's AppGlideModule): it hands Glide's set-up to {@link BaseGlideModule} and makes every
 * request manager a {@link TorrentItem}, which {@code app.binding.ImageLoader} relies on.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final BaseGlideModule appGlideModule;

    /** Glide calls this constructor reflectively with the application context. */
    public GeneratedAppGlideModuleImpl(Context context) {
        // The context argument is ignored, since the wrapped module is built with no arguments.
        appGlideModule = new BaseGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide runs this once while it is being built, before any request.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When the wrapped module returns true, Glide also reads module entries from the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no library module Glide finds is left out.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide's RequestManagerRetriever calls this for each new request manager it creates, so
        // Glide.with() hands back TorrentItem instances.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode,
                                        @NonNull Context context) {
                return new TorrentItem(glide, lifecycle, treeNode, context);
            }
        };
    }
}
