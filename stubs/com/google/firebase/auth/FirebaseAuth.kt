// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library: the
// sign-in service is not rebuilt here. A Google credential's id token is the unsigned token that the
// GoogleSignIn stand-in mints (header.payload.signature, payload = base64url JSON with the standard
// "email", "name", "given_name" and "family_name" claims); signing in reads the account from it and
// currentUser reflects that account until signOut. Tasks are play-services-tasks' own.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import org.json.JSONObject

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signOut() { currentUser = null }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = try { credential.toUser() } catch (e: Exception) {
            return Tasks.forException(FirebaseException("The supplied auth credential is malformed: ${e.message}", e))
        }
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val displayName: String?, val email: String?)

class AuthResult internal constructor(val user: FirebaseUser?)

abstract class AuthCredential internal constructor() {
    internal abstract fun toUser(): FirebaseUser
}

class GoogleAuthProvider private constructor() {
    companion object {
        @JvmStatic
        fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleCredential(idToken) // no access token is needed to read the account
    }
}

private class GoogleCredential(val idToken: String?) : AuthCredential() {
    override fun toUser(): FirebaseUser {
        val parts = requireNotNull(idToken) { "no id token" }.split('.')
        require(parts.size >= 2) { "the id token is not a JWT" }
        val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8))
        val email = claims.optString("email").ifEmpty { throw IllegalArgumentException("the id token has no email claim") }
        val name = claims.optString("name").ifEmpty {
            listOf(claims.optString("given_name"), claims.optString("family_name")).filter { it.isNotEmpty() }.joinToString(" ")
        }.ifEmpty { null }
        return FirebaseUser(name, email)
    }
}
