/*
 * Dagger factory for Test: get pulls a Context from its provider and calls the constructor through
 * newInstance, building a new Test on every call because nothing is cached.
 */
package com.galrolin.matatiele.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Test_Factory implements Factory<Test> {
  private final Provider<Context> contextProvider;

  public Test_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Test get() {
    return newInstance(contextProvider.get());
  }

  public static Test_Factory create(Provider<Context> contextProvider) {
    return new Test_Factory(contextProvider);
  }

  public static Test newInstance(Context context) {
    return new Test(context);
  }
}
