package com.zalbera.zalbera.activities.insideapp.Studio;

/**
 * Single entry point that takes an existing RecordFragment and fills its injected fields in place.
 */
public interface RecordFragment_GeneratedInjector {
  void injectRecordFragment(RecordFragment recordFragment);
}
