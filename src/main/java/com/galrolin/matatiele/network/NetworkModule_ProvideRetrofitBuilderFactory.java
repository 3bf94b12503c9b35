/*
 * Dagger factory for the Retrofit.Builder: get fetches the MatatieleConfig and the OkHttpClient
 * from their providers and passes both, with the module, to NetworkModule.provideRetrofitBuilder.
 * The static provideRetrofitBuilder throws a NullPointerException if that call returns null. The
 * base URL is read from the config inside the module call, so it reflects the environment and
 * matatiele.server values at the moment get runs.
 */
package com.galrolin.matatiele.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<MatatieleConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(
      NetworkModule module,
      Provider<MatatieleConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(
      NetworkModule module,
      Provider<MatatieleConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(
        module, configProvider, okHttpClientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(
      NetworkModule instance, MatatieleConfig config, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(config, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
