/*
 * Dagger factory for the header interceptor: get takes an SPUtils from its provider and passes it,
 * with the held module, to NetworkModule.getInterceptor. The static getInterceptor turns a null
 * result into a NullPointerException. Nothing is cached, so each get returns a new interceptor
 * bound to the SPUtils supplied at that moment.
 */
package com.galrolin.matatiele.network;

import com.galrolin.matatiele.helper.SPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_GetInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SPUtils> spUtilsProvider;

  public NetworkModule_GetInterceptorFactory(
      NetworkModule module, Provider<SPUtils> spUtilsProvider) {
    this.module = module;
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public Interceptor get() {
    return getInterceptor(module, spUtilsProvider.get());
  }

  public static NetworkModule_GetInterceptorFactory create(
      NetworkModule module, Provider<SPUtils> spUtilsProvider) {
    return new NetworkModule_GetInterceptorFactory(module, spUtilsProvider);
  }

  public static Interceptor getInterceptor(NetworkModule instance, SPUtils spUtils) {
    return Preconditions.checkNotNull(
        instance.getInterceptor(spUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
