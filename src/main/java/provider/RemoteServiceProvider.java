/*
 * Makes the RemoteApi: get resolves an OkHttp client and a Moshi instance, and
 * provideRemoteService builds a Retrofit from them. That Retrofit reads and writes bodies with the
 * given Moshi and sends its calls through the given client, and it is then asked for an
 * implementation of RemoteApi.
 */
package provider;

import com.squareup.moshi.Moshi;

import injection.Factory;
import injection.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import remote.RemoteApi;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the Retrofit service over the given client and Moshi. Every RemoteApi call passes an
 * absolute URL, so the loopback base URL is only there because Retrofit requires one.
 */
public final class RemoteServiceProvider implements Factory<RemoteApi> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Moshi> moshiProvider;

  public RemoteServiceProvider(Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RemoteApi get() {
    return provideRemoteService(clientProvider.get(), moshiProvider.get());
  }

  public static RemoteServiceProvider create(Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    return new RemoteServiceProvider(clientProvider, moshiProvider);
  }

  public static RemoteApi provideRemoteService(OkHttpClient client, Moshi moshi) {
    // Retrofit rejects a base URL whose path does not end in a slash, so the trailing slash must
    // stay; each call builds a fresh Retrofit and service.
    return Preconditions.checkNotNull(new Retrofit.Builder()
        .baseUrl("http://127.0.0.1/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()
        .create(RemoteApi.class));
  }
}
