package com.galrolin.matatiele.helper;

/**
 * Provided by AppModule as a singleton; it holds no values yet.
 */
public class Constants {
}
