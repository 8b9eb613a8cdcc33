/*
 * Supplies a DefaultHttpDataSourceFactory to the dependency graph by having ServiceModule.INSTANCE
 * build one from a Context. Each get() pulls a Context from the stored provider and passes it to
 * the static provideDataSourceFactory, so the Context is resolved only when a factory is
 * requested.
 */
package com.zalbera.zalbera.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideDataSourceFactoryFactory implements Factory<DefaultHttpDataSourceFactory> {
  private final Provider<Context> contextProvider;

  /**
   * Only holds the provider; no Context is fetched and no factory is built until get() runs.
   */
  public ServiceModule_ProvideDataSourceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultHttpDataSourceFactory get() {
    return provideDataSourceFactory(contextProvider.get());
  }

  public static ServiceModule_ProvideDataSourceFactoryFactory create(
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideDataSourceFactoryFactory(contextProvider);
  }

  public static DefaultHttpDataSourceFactory provideDataSourceFactory(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null factory.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDataSourceFactory(context));
  }
}
