/*
 * Lets the dependency graph obtain Glide's RequestManager. get() pulls a Context from the provider
 * and hands it to the static provideGlideInstance, which calls AppModule's provider method and
 * rejects a null result.
 */
package com.zalbera.zalbera.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Glide's RequestManager from AppModule.INSTANCE; the component keeps the one it gets.
 */
public final class AppModule_ProvideGlideInstanceFactory implements Factory<RequestManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideGlideInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlideInstance(contextProvider.get());
  }

  public static AppModule_ProvideGlideInstanceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideGlideInstanceFactory(contextProvider);
  }

  public static RequestManager provideGlideInstance(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a missing manager fails here
    // rather than at its first use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGlideInstance(context));
  }
}
