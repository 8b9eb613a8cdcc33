/*
 * Stand-in for GoogleSignInClient of play-services-auth (not the real library): its sign-in intent
 * goes to the account chooser described in GoogleSignIn.java, which a test or the start script
 * answers.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        GoogleSignIn.signInStarted(options);
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN).setPackage(context.getPackageName());
        if (options.getServerClientId() != null) intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
        return intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, GoogleSignIn.wantsEmail(options));
    }
}
