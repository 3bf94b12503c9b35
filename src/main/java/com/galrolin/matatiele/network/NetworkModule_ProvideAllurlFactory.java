/*
 * Dagger factory that supplies MatatieleConfig through NetworkModule.provideAllurl rather than
 * through the config's injectable constructor. get takes an SPUtils from the provider, and the
 * module builds the config, whose constructor computes the URLs once. A null from the module
 * becomes a NullPointerException with a fixed message.
 */
package com.galrolin.matatiele.network;

import com.galrolin.matatiele.helper.SPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAllurlFactory implements Factory<MatatieleConfig> {
  private final NetworkModule module;

  private final Provider<SPUtils> spUtilsProvider;

  public NetworkModule_ProvideAllurlFactory(
      NetworkModule module, Provider<SPUtils> spUtilsProvider) {
    this.module = module;
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public MatatieleConfig get() {
    return provideAllurl(module, spUtilsProvider.get());
  }

  public static NetworkModule_ProvideAllurlFactory create(
      NetworkModule module, Provider<SPUtils> spUtilsProvider) {
    return new NetworkModule_ProvideAllurlFactory(module, spUtilsProvider);
  }

  public static MatatieleConfig provideAllurl(NetworkModule instance, SPUtils spUtils) {
    return Preconditions.checkNotNull(
        instance.provideAllurl(spUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
