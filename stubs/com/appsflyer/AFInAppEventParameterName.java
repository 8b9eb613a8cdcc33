/*
 * Stand-in for the AppsFlyer SDK's in-app event parameter names (com.appsflyer:af-android-sdk),
 * not the real library: the app only names the type.
 */
package com.appsflyer;

public final class AFInAppEventParameterName {
    private AFInAppEventParameterName() {
    }
}
