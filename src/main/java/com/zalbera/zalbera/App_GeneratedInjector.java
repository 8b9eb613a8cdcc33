package com.zalbera.zalbera;

/**
 * SingletonC implements this, so App receives its fields from the root component.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
