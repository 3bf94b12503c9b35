/*
 * Declares the application-wide Dagger graph in singleton scope, built from AppModule and
 * NetworkModule. DaggerAppComponents implements it. Callers get the shared Retrofit, Apis, config,
 * helpers and ServiceCaller through its accessors.
 */
package com.galrolin.matatiele.app;

import com.galrolin.matatiele.helper.Constants;
import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.network.Apis;
import com.galrolin.matatiele.network.MatatieleConfig;
import com.galrolin.matatiele.network.NetworkModule;
import com.galrolin.matatiele.network.ServiceCaller;
import com.galrolin.matatiele.ui.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class,NetworkModule.class})

public interface AppComponents {
    void inject(AppController appController);
    void inject(BaseActivity baseActivity);

    // Each accessor returns the same scoped instance on every call within one graph.
    Retrofit getRetrofit();

    Apis getApis();

    MatatieleConfig config();

    Utility utils();

    SPUtils spUtils();

    ServiceCaller getServiceCaller();

    Constants constants();

}
