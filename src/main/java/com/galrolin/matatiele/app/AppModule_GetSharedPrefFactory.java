/*
 * Dagger factory that produces SharedPreferences by asking the held AppModule. It passes a Context
 * taken from its provider on each call.
 */
package com.galrolin.matatiele.app;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetSharedPrefFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetSharedPrefFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No caching happens here; the component wraps this factory in DoubleCheck to give it
    // Singleton scope.
    return getSharedPref(module, contextProvider.get());
  }

  public static AppModule_GetSharedPrefFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_GetSharedPrefFactory(module, contextProvider);
  }

  /**
   * Static path that works without a factory instance. A null from the module method raises
   * NullPointerException with the given message.
   */
  public static SharedPreferences getSharedPref(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getSharedPref(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
