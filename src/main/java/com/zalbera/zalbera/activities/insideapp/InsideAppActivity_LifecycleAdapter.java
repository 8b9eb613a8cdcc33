/*
 * Passes lifecycle events to InsideAppActivity. ON_STOP calls onAppBackgrounded and ON_START calls
 * onAppForegrounded, and all other events do nothing.
 */
package com.zalbera.zalbera.activities.insideapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter to delegate lifecycle method calls
 * to {@link InsideAppActivity}.
 */
public class InsideAppActivity_LifecycleAdapter implements GeneratedAdapter {
  final InsideAppActivity mReceiver;

  InsideAppActivity_LifecycleAdapter(InsideAppActivity receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      // The pass made for ON_ANY observers never dispatches here; only the pass for a specific
      // event can reach the receiver.
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // When a logger is present, approveCall must accept the method name with call type 1 first.
      // With no logger, the method is called directly.
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        mReceiver.onAppBackgrounded();
      }
      // Returning here keeps a stop event from also being tested against ON_START.
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        mReceiver.onAppForegrounded();
      }
    }
  }
}
