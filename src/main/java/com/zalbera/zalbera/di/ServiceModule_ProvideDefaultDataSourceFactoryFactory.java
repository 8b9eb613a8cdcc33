/*
 * Supplies a DefaultDataSourceFactory by passing a Context from the stored provider to
 * ServiceModule.INSTANCE.provideDefaultDataSourceFactory. get() resolves the Context lazily on
 * each call and delegates to the static method, which other code can also call directly with a
 * Context it already has.
 */
package com.zalbera.zalbera.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideDefaultDataSourceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    return provideDefaultDataSourceFactory(contextProvider.get());
  }

  public static ServiceModule_ProvideDefaultDataSourceFactoryFactory create(
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideDefaultDataSourceFactoryFactory(contextProvider);
  }

  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(Context context) {
    // A null return from the module method makes checkNotNullFromProvides throw instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDefaultDataSourceFactory(context));
  }
}
