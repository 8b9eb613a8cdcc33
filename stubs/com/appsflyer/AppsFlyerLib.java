/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), not the real library: the served
 * SDK can't load here without its optional add-ons, and attribution is a service that is not
 * rebuilt: nothing is sent and no conversion data ever arrives.
 */
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setDebugLog(boolean debugLog) {
    }

    public void start(Context context) {
    }
}
