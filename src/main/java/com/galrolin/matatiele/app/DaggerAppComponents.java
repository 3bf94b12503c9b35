/*
 * Concrete Dagger component that wires every provider once in initialize and then serves scoped
 * instances from the accessors. Each factory is wrapped in DoubleCheck, so an object is built on
 * its first get and reused after that; nothing is constructed until an accessor is called.
 * Providers are chained so that asking for Apis pulls in context, preferences, SPUtils, config,
 * interceptor, client, builder and Retrofit in dependency order. Builder checks the modules, then
 * the constructor runs initialize.
 */
package com.galrolin.matatiele.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrolin.matatiele.helper.Constants;
import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.network.Apis;
import com.galrolin.matatiele.network.MatatieleConfig;
import com.galrolin.matatiele.network.NetworkModule;
import com.galrolin.matatiele.network.NetworkModule_GetClientFactory;
import com.galrolin.matatiele.network.NetworkModule_GetInterceptorFactory;
import com.galrolin.matatiele.network.NetworkModule_GetServiceCallerFactory;
import com.galrolin.matatiele.network.NetworkModule_ProvideAllurlFactory;
import com.galrolin.matatiele.network.NetworkModule_ProvideApisFactory;
import com.galrolin.matatiele.network.NetworkModule_ProvideRetrofitBuilderFactory;
import com.galrolin.matatiele.network.NetworkModule_ProvideRetrofitFactory;
import com.galrolin.matatiele.network.ServiceCaller;
import com.galrolin.matatiele.ui.BaseActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponents implements AppComponents {
  /**
   * Fields are assigned only inside initialize, and each holds a DoubleCheck-wrapped provider.
   */
  private Provider<SharedPreferences> getSharedPrefProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SPUtils> provideSPUtilsProvider;

  private Provider<MatatieleConfig> provideAllurlProvider;

  private Provider<OkHttpClient> getClientProvider;

  private Provider<Interceptor> getInterceptorProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Apis> provideApisProvider;

  private Provider<Utility> provideUtilFunctionsProvider;

  private Provider<ServiceCaller> getServiceCallerProvider;

  private Provider<Constants> provideConstantsProvider;

  private DaggerAppComponents(AppModule appModuleParam, NetworkModule networkModuleParam) {
    initialize(appModuleParam, networkModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider field is assigned before a later statement reads it, so
   * factories receive live providers instead of null.
   */
  private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam) {
    // Reads inside out: context first, then SharedPreferences from it, then SPUtils, then the
    // config built from SPUtils. Each is assigned to its field as the expression unwinds.
    provideAllurlProvider = DoubleCheck.provider(NetworkModule_ProvideAllurlFactory.create(networkModuleParam, provideSPUtilsProvider = DoubleCheck.provider(AppModule_ProvideSPUtilsFactory.create(appModuleParam, getSharedPrefProvider = DoubleCheck.provider(AppModule_GetSharedPrefFactory.create(appModuleParam, provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam))))))));
    // The interceptor is built from the SPUtils provider assigned above, and the HTTP client is
    // built from the interceptor.
    this.getClientProvider = DoubleCheck.provider(NetworkModule_GetClientFactory.create(networkModuleParam, getInterceptorProvider = DoubleCheck.provider(NetworkModule_GetInterceptorFactory.create(networkModuleParam, provideSPUtilsProvider))));
    // The Retrofit builder takes the config and client, Retrofit is built from the builder, and
    // Apis from Retrofit.
    this.provideApisProvider = DoubleCheck.provider(NetworkModule_ProvideApisFactory.create(networkModuleParam, provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideRetrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModuleParam, provideAllurlProvider, getClientProvider))))));
    // Utility shares the context and config providers; ServiceCaller then takes Utility, SPUtils
    // and context.
    this.getServiceCallerProvider = DoubleCheck.provider(NetworkModule_GetServiceCallerFactory.create(networkModuleParam, provideUtilFunctionsProvider = DoubleCheck.provider(AppModule_ProvideUtilFunctionsFactory.create(appModuleParam, provideContextProvider, provideAllurlProvider)), provideSPUtilsProvider, provideContextProvider));
    // Constants has no dependencies, so it stands alone.
    this.provideConstantsProvider = DoubleCheck.provider(AppModule_ProvideConstantsFactory.create(appModuleParam));
  }

  @Override
  public void inject(AppController appController) {
    
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    
  }

  @Override
  public Retrofit getRetrofit() {
    // The first call triggers the whole chain under Retrofit; later calls return the cached
    // instance.
    return provideRetrofitProvider.get();
  }

  @Override
  public Apis getApis() {
    return provideApisProvider.get();
  }

  @Override
  public MatatieleConfig config() {
    return provideAllurlProvider.get();
  }

  @Override
  public Utility utils() {
    return provideUtilFunctionsProvider.get();
  }

  @Override
  public SPUtils spUtils() {
    return provideSPUtilsProvider.get();
  }

  @Override
  public ServiceCaller getServiceCaller() {
    return getServiceCallerProvider.get();
  }

  @Override
  public Constants constants() {
    return provideConstantsProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails immediately with NullPointerException rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * AppModule is required, and building without it throws IllegalStateException. NetworkModule
     * has a no-argument constructor and is created here when not supplied.
     */
    public AppComponents build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponents(appModule, networkModule);
    }
  }
}
