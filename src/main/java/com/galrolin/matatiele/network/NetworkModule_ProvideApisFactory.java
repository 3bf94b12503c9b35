/*
 * Dagger factory for Apis: get takes the Retrofit instance from its provider and has
 * NetworkModule.provideApis create the interface's implementation from it. Nothing is cached here,
 * so each get calls Retrofit.create again; a null result throws a NullPointerException with a
 * fixed message.
 */
package com.galrolin.matatiele.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApisFactory implements Factory<Apis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApisFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Apis get() {
    return provideApis(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideApisFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApisFactory(module, retrofitProvider);
  }

  public static Apis provideApis(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApis(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
