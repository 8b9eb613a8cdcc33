/*
 * Sets ImageGridFragment.glideInstance from a RequestManager provider. create and the constructor
 * only keep the provider, and nothing is read from it until injectMembers runs.
 */
package com.zalbera.zalbera.activities.insideapp.ImageGrid;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGridFragment_MembersInjector implements
    MembersInjector<ImageGridFragment> {
  private final Provider<RequestManager> glideInstanceProvider;

  public ImageGridFragment_MembersInjector(Provider<RequestManager> glideInstanceProvider) {
    this.glideInstanceProvider = glideInstanceProvider;
  }

  public static MembersInjector<ImageGridFragment> create(
      Provider<RequestManager> glideInstanceProvider) {
    return new ImageGridFragment_MembersInjector(glideInstanceProvider);
  }

  @Override
  public void injectMembers(ImageGridFragment instance) {
    // Reads the provider once per injection and assigns the result through injectGlideInstance.
    // Running this on a fragment again replaces its existing RequestManager.
    injectGlideInstance(instance, glideInstanceProvider.get());
  }

  public static void injectGlideInstance(ImageGridFragment instance, RequestManager glideInstance) {
    instance.glideInstance = glideInstance;
  }
}
