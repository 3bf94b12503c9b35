/*
 * Injectable class whose constructor takes a Context and stores nothing.
 */
package com.galrolin.matatiele.network;

import android.content.Context;

import javax.inject.Inject;

public class Test {

    @Inject
    Test(Context context) {

    }

}
