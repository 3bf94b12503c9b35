/*
 * Dagger factory with no dependencies that builds Constants through AppModule.provideConstants on
 * each get.
 */
package com.galrolin.matatiele.app;

import com.galrolin.matatiele.helper.Constants;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideConstantsFactory implements Factory<Constants> {
  private final AppModule module;

  public AppModule_ProvideConstantsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Constants get() {
    // Returns a new Constants on every call. The component's DoubleCheck wrapper is what makes it
    // a single instance.
    return provideConstants(module);
  }

  public static AppModule_ProvideConstantsFactory create(AppModule module) {
    return new AppModule_ProvideConstantsFactory(module);
  }

  /**
   * Rejects a null module result with NullPointerException, since the provider method is not
   * marked Nullable.
   */
  public static Constants provideConstants(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
