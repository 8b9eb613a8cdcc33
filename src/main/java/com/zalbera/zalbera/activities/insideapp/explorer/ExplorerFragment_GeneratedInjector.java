package com.zalbera.zalbera.activities.insideapp.explorer;

/**
 * Single entry point that takes an existing ExplorerFragment and fills its injected fields in
 * place.
 */
public interface ExplorerFragment_GeneratedInjector {
  void injectExplorerFragment(ExplorerFragment explorerFragment);
}
