/*
 * Dagger factory for the module's OkHttpClient: get pulls the interceptor from its provider and
 * calls NetworkModule.getClient with it. The static getClient throws a NullPointerException with a
 * fixed message if the module returns null. The factory keeps no instance, so every get builds a
 * new client.
 */
package com.galrolin.matatiele.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_GetClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_GetClientFactory(
      NetworkModule module, Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return getClient(module, interceptorProvider.get());
  }

  public static NetworkModule_GetClientFactory create(
      NetworkModule module, Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_GetClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient getClient(NetworkModule instance, Interceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.getClient(interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
