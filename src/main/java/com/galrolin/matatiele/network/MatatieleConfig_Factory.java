/*
 * Dagger factory for MatatieleConfig's injectable constructor: each get builds a new config from
 * the SPUtils its provider yields, and the static newInstance builds one without needing a
 * Provider.
 */
package com.galrolin.matatiele.network;

import com.galrolin.matatiele.helper.SPUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatatieleConfig_Factory implements Factory<MatatieleConfig> {
  private final Provider<SPUtils> spUtilsProvider;

  public MatatieleConfig_Factory(Provider<SPUtils> spUtilsProvider) {
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public MatatieleConfig get() {
    return newInstance(spUtilsProvider.get());
  }

  public static MatatieleConfig_Factory create(Provider<SPUtils> spUtilsProvider) {
    return new MatatieleConfig_Factory(spUtilsProvider);
  }

  public static MatatieleConfig newInstance(SPUtils spUtils) {
    return new MatatieleConfig(spUtils);
  }
}
