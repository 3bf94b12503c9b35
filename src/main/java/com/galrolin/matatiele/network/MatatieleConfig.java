package com.galrolin.matatiele.network;

import com.galrolin.matatiele.helper.SPUtils;

import javax.inject.Inject;

/**
 * Resolves the base and image URLs from the static environment switch, or from the system
 * property matatiele.server when it is set.
 */
public class MatatieleConfig {

    /**
     * This is static and shared across all instances. Changing it affects later getter calls, but
     * not a Retrofit instance that is already built.
     */
    public static Environment environment = Environment.DEV;

    public static String BASE_URL;
    private static String IMAGE_URL = null;

    /**
     * setUrls runs on every call, so the result follows the current environment.
     */
    String getBaseUrl() {
        setUrls();
        return BASE_URL;
    }

    public String getImageUrl() {
        setUrls();
        return IMAGE_URL;
    }

    /**
     * The switch has no default branch. An unlisted environment leaves the previous values
     * unchanged. A set matatiele.server property replaces both values, whatever the environment.
     */
    void setUrls() {
        switch (environment) {

            case DEV:
                BASE_URL = "https://dev-portal.example/wp-json/complaintapi/";
                IMAGE_URL = "https://dev-portal.example/wp-json/complaintapi/";
                break;

            case PRO:
                BASE_URL = "https://www.prod-site.example/website/";
                IMAGE_URL = "https://images-host.example/dashboard/";
                break;
        }
        String server = System.getProperty("matatiele.server");
        if (server != null) BASE_URL = IMAGE_URL = server;
    }

    public enum Environment {
        DEV, PRO
    }

    @Inject
    public MatatieleConfig(SPUtils spUtils) {
        setUrls();
    }
}
