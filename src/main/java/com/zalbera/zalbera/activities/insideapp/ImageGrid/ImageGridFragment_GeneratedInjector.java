package com.zalbera.zalbera.activities.insideapp.ImageGrid;

/**
 * Contract for filling in an existing ImageGridFragment's injected members.
 */
public interface ImageGridFragment_GeneratedInjector {
  void injectImageGridFragment(ImageGridFragment imageGridFragment);
}
