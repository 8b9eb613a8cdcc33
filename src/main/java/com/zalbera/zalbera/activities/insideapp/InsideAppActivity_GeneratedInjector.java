package com.zalbera.zalbera.activities.insideapp;

/**
 * Contract for filling in an existing InsideAppActivity's injected members.
 */
public interface InsideAppActivity_GeneratedInjector {
  void injectInsideAppActivity(InsideAppActivity insideAppActivity);
}
