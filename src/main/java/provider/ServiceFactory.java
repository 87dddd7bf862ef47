/*
 * Builds AdService on demand: each get reads both providers at that moment and constructs a new
 * AdService, keeping no instance between calls. The static provide builds one directly from ready
 * values, and create is the static way to obtain a factory.
 */
package provider;

import android.content.Context;

import app.ads2.AdSource;

import di.Factory;

import inject.Provider;

/**
 * Creates AdService instances from the given providers.
 */
public final class ServiceFactory implements Factory<AdService> {
    public final Provider<Context> contextProvider;

    public final Provider<AdSource> configProvider;

    public ServiceFactory(Provider<Context> contextProvider, Provider<AdSource> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public AdService get() {
        return provide(contextProvider.get(), configProvider.get());
    }

    public static ServiceFactory create(Provider<Context> contextProvider, Provider<AdSource> configProvider) {
        return new ServiceFactory(contextProvider, configProvider);
    }

    public static AdService provide(Context context, AdSource config) {
        return new AdService(context, config);
    }
}
