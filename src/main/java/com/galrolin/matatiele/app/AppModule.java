/*
 * Dagger module that supplies app-level objects: the application as Context, a private
 * SharedPreferences file, and SPUtils, Utility and Constants built on them. Each provider is
 * Singleton-scoped, so the component creates it at most once.
 */
package com.galrolin.matatiele.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrolin.matatiele.helper.Constants;
import com.galrolin.matatiele.helper.SPUtils;
import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.network.MatatieleConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {


    private AppController application;

    public AppModule(AppController application){
        this.application=application;
    }

    @Provides
    @Singleton
    Context provideContext(){

        return this.application;
    }


    @Provides
    @Singleton
    SharedPreferences getSharedPref(Context context){
        // Opens the app-private preferences file named matatiele_app.
        return context.getSharedPreferences("matatiele_app",Context.MODE_PRIVATE);
    }


    @Provides
    @Singleton
    SPUtils provideSPUtils(SharedPreferences sharedPreferences){


        return new SPUtils(sharedPreferences);
    }

    @Provides
    @Singleton
    Utility provideUtilFunctions(Context context, MatatieleConfig config){
        return new Utility(context,config);
    }


    @Provides
    @Singleton
    Constants provideConstants(){
        return new Constants();
    }

}
