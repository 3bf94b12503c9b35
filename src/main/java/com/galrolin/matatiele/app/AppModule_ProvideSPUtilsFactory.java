/*
 * Dagger factory that builds SPUtils from SharedPreferences resolved through its provider, and
 * hands construction to AppModule. The component wraps it in DoubleCheck so one SPUtils is shared
 * by the config, interceptor and ServiceCaller providers.
 */
package com.galrolin.matatiele.app;

import android.content.SharedPreferences;

import com.galrolin.matatiele.helper.SPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSPUtilsFactory implements Factory<SPUtils> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideSPUtilsFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SPUtils get() {
    // Reads the preferences provider on every get, so any scoping of it is decided upstream.
    return provideSPUtils(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideSPUtilsFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideSPUtilsFactory(module, sharedPreferencesProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static SPUtils provideSPUtils(AppModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideSPUtils(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
