/*
 * Dagger factory for ServiceCaller: get asks its three providers for a Utility, an SPUtils and a
 * Context, in that order, and hands them with the module to NetworkModule.getServiceCaller. The
 * static getServiceCaller throws a NullPointerException if the module returns null. The
 * ServiceCaller it returns is raw, as the module declares it.
 */
package com.galrolin.matatiele.network;

import android.content.Context;

import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_GetServiceCallerFactory implements Factory<ServiceCaller> {
  private final NetworkModule module;

  private final Provider<Utility> utilFunctionsProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_GetServiceCallerFactory(
      NetworkModule module,
      Provider<Utility> utilFunctionsProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.utilFunctionsProvider = utilFunctionsProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceCaller get() {
    // Nothing is cached here, so each get yields a new ServiceCaller with its own
    // CompositeSubscription rather than sharing one.
    return getServiceCaller(
        module, utilFunctionsProvider.get(), spUtilsProvider.get(), contextProvider.get());
  }

  public static NetworkModule_GetServiceCallerFactory create(
      NetworkModule module,
      Provider<Utility> utilFunctionsProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_GetServiceCallerFactory(
        module, utilFunctionsProvider, spUtilsProvider, contextProvider);
  }

  public static ServiceCaller getServiceCaller(
      NetworkModule instance, Utility utilFunctions, SPUtils spUtils, Context context) {
    return Preconditions.checkNotNull(
        instance.getServiceCaller(utilFunctions, spUtils, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
