/*
 * Dagger module that wires the network stack as singletons. The header interceptor feeds the
 * OkHttp client; that client and the MatatieleConfig base URL configure the Retrofit builder, and
 * the Retrofit built from it creates the Apis implementation. The base URL is read only when the
 * builder is first provided in a component, so later changes to the environment or to
 * matatiele.server do not reach that singleton Retrofit.
 */
package com.galrolin.matatiele.network;

import android.content.Context;

import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.subscriptions.CompositeSubscription;

@Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient getClient(Interceptor authInterceptor) {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // Request bodies carry credentials, so only the request line and status are logged
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order they are added, so the logger sees each request after the
        // header interceptor has changed it; the connect and read timeouts are 60 seconds each.
        return new OkHttpClient().newBuilder().addInterceptor(authInterceptor)
                .addInterceptor(logger)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Interceptor getInterceptor(final SPUtils spUtils) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                spUtils.getUserData();
                Request request = chain.request();
                // Rebuilds the request with its own method and body and adds two headers;
                // addHeader appends, so a header already on the request stays next to the new one.
                Request.Builder builder = request.newBuilder()
                        .addHeader("userToken", "")
                        .addHeader("Content-Type", "application/json")
                        .method(request.method(), request.body());
                return chain.proceed(builder.build());
            }
        };
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder) {
        return builder.build();
    }

    @Provides
    @Singleton
    MatatieleConfig provideAllurl(SPUtils spUtils) {
        return new MatatieleConfig(spUtils);
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder(MatatieleConfig matatieleConfig, OkHttpClient client) {
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so whatever
        // MatatieleConfig returns, including the matatiele.server override, must end with /.
        return new Retrofit.Builder()
                .baseUrl(matatieleConfig.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(client);
    }

    @Provides
    @Singleton
    Apis provideApis(Retrofit retrofit) {
        return retrofit.create(Apis.class);
    }

    @Provides
    @Singleton
    ServiceCaller getServiceCaller(Utility utility, SPUtils spUtils, Context context) {
        // Each ServiceCaller built here gets a fresh CompositeSubscription of its own.
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        return new ServiceCaller<>(compositeSubscription, utility, spUtils, context);
    }
}
