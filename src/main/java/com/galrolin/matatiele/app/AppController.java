/*
 * Application subclass that, on start, stores itself in a static field and builds the Dagger graph
 * once. Other code then reads both through getInstance and getGraph.
 */
package com.galrolin.matatiele.app;

import androidx.multidex.MultiDexApplication;

import com.galrolin.matatiele.network.NetworkModule;

public class AppController extends MultiDexApplication {

    private static AppController appController;


    /**
     * Returns null until onCreate has run.
     */
    public static AppController getInstance() {
        return appController;
    }


    private AppComponents graph;

    public AppComponents getGraph() {
        return graph;
    }

    @Override
    public void onCreate() {
        super.onCreate();
            appController = this;
            initDagger();

    }

    /**
     * Supplies this application to AppModule as its Context source. Without an explicit
     * NetworkModule, the builder would create one anyway.
     */
    void initDagger(){
        graph=DaggerAppComponents.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
        graph.inject(this);
    }

}
