/*
 * Stand-in for GoogleSignIn of play-services-auth (not the real library, which is left out of the
 * build): the Google account chooser is not rebuilt here. GoogleSignInOptions and
 * GoogleSignInAccount are play-services-base's own; ApiException, Status and the Tasks are
 * play-services-basement's and play-services-tasks'.
 *
 * The intent contract:
 *  - GoogleSignInClient.getSignInIntent() is an Intent with action ACTION_SIGN_IN
 *    ("com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN") and the app's package, carrying the
 *    options asked for: extra "serverClientId" (requestIdToken's client id, or absent) and boolean
 *    extra "requestEmail". No screen answers it: a test or the start script plays the chooser.
 *  - The answer is the data Intent handed to onActivityResult, whose extras name the chosen account:
 *    "email" (required), "displayName", and optionally "givenName" and "familyName" (the display name
 *    defaults to "givenName familyName", then to the part of the mail before '@').
 *  - getSignedInAccountFromIntent(data) turns it into a GoogleSignInAccount for the options of the
 *    last sign-in intent made: its id token (when requestIdToken was asked) is an unsigned JWT whose
 *    payload holds iss, aud (the server client id), sub, email, name, given_name, family_name, iat
 *    and exp; the email is kept only when requestEmail was asked. A null intent fails the Task with
 *    ApiException(12501, sign-in cancelled); an intent without "email" with ApiException(10).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_GIVEN_NAME = "givenName";
    public static final String EXTRA_FAMILY_NAME = "familyName";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInOptions pendingOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    static void signInStarted(GoogleSignInOptions options) { pendingOptions = options; }

    static boolean wantsEmail(GoogleSignInOptions options) {
        return options.getScopes().contains(new Scope(Scopes.EMAIL));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "sign-in cancelled")));
        String email = data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty())
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "the answer has no \"email\" extra")));
        String given = data.getStringExtra(EXTRA_GIVEN_NAME), family = data.getStringExtra(EXTRA_FAMILY_NAME);
        String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            name = ((given == null ? "" : given) + " " + (family == null ? "" : family)).trim();
            int at = email.indexOf('@');
            if (name.isEmpty()) name = at < 0 ? email : email.substring(0, at);
        }
        GoogleSignInOptions options = pendingOptions;
        String id = UUID.nameUUIDFromBytes(email.toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        long now = System.currentTimeMillis() / 1000, expiry = now + 3600;
        String idToken;
        try {
            idToken = options.isIdTokenRequested() ? idToken(options.getServerClientId(), id, email, name, given, family, now, expiry) : null;
        } catch (JSONException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString())));
        }
        // play-services-base's factory: (id, idToken, email, displayName, givenName, familyName,
        // photoUrl, expirationTimeSecs, obfuscatedIdentifier, grantedScopes).
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, wantsEmail(options) ? email : null, name,
                given, family, null, expiry, id, new HashSet<>(options.getScopes()));
        return Tasks.forResult(account);
    }

    private static String idToken(String audience, String sub, String email, String name, String given, String family,
                                  long iat, long exp) throws JSONException {
        JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
        JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
                .put("sub", sub).put("email", email).put("email_verified", true).put("name", name)
                .put("given_name", given).put("family_name", family).put("iat", iat).put("exp", exp);
        return b64(header) + "." + b64(claims) + ".";
    }

    private static String b64(JSONObject o) {
        return Base64.encodeToString(o.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
