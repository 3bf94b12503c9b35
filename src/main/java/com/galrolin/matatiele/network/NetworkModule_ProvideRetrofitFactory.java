/*
 * Dagger factory for Retrofit: get obtains a Retrofit.Builder from its provider and lets
 * NetworkModule.provideRetrofit build it. The resulting Retrofit takes the base URL, client,
 * converter and call adapter already set on that builder. A null result throws a
 * NullPointerException with a fixed message.
 */
package com.galrolin.matatiele.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, builderProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<Retrofit.Builder> builderProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, builderProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
