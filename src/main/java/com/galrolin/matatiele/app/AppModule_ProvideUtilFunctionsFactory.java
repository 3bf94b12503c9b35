/*
 * Dagger factory for Utility that combines a Context and a MatatieleConfig and passes them to
 * AppModule.provideUtilFunctions. It fetches each from its provider at call time.
 */
package com.galrolin.matatiele.app;

import android.content.Context;

import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.network.MatatieleConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUtilFunctionsFactory implements Factory<Utility> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  /**
   * In the component this is the same provider that feeds the Retrofit builder, so Utility and
   * networking share one MatatieleConfig.
   */
  private final Provider<MatatieleConfig> allUrlsProvider;

  public AppModule_ProvideUtilFunctionsFactory(AppModule module,
      Provider<Context> contextProvider, Provider<MatatieleConfig> allUrlsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.allUrlsProvider = allUrlsProvider;
  }

  @Override
  public Utility get() {
    // Both providers are resolved before the module method runs; if either throws, no Utility is
    // built.
    return provideUtilFunctions(module, contextProvider.get(), allUrlsProvider.get());
  }

  public static AppModule_ProvideUtilFunctionsFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<MatatieleConfig> allUrlsProvider) {
    return new AppModule_ProvideUtilFunctionsFactory(module, contextProvider, allUrlsProvider);
  }

  public static Utility provideUtilFunctions(AppModule instance, Context context,
      MatatieleConfig allUrls) {
    return Preconditions.checkNotNull(instance.provideUtilFunctions(context, allUrls), "Cannot return null from a non-@Nullable @Provides method");
  }
}
