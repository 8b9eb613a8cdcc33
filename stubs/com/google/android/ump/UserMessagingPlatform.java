/* Stand-in for UserMessagingPlatform of Google's User Messaging Platform (com.google.android.ump), not
 * the real library: one ConsentInformation for the app; as no form is ever available here, loading one
 * fails (on the main thread) with a FormError. */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
            OnConsentFormLoadFailureListener onFailed) {
        new Handler(Looper.getMainLooper()).post(() ->
                onFailed.onConsentFormLoadFailure(new FormError(FormError.INVALID_OPERATION, "No available form can be built.")));
    }
}
