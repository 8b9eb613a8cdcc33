/*
 * Stand-in for the AppsFlyer SDK's conversion listener (com.appsflyer:af-android-sdk), not the
 * real library: the callbacks the app implements.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
