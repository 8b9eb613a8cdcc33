/*
 * Acts as the entry screen for authentication. Buttons open the login or mail sign-up screens, and
 * a Google button runs Google Sign-In followed by a Firebase credential sign-in. Once Firebase
 * succeeds, the user's email and display name go to UserViewModel.trySignInWIthSocial, whose
 * states drive the spinner, the clickability of the buttons and the info message. A success state
 * saves the state's stamp as the session in the "User" preferences and opens the loading screen.
 * Any cached Firebase session is signed out on each creation, so every visit starts
 * unauthenticated.
 */
package com.zalbera.zalbera.activities.onboarding.hompage

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.activities.onboarding.login.LoginActivity
import com.zalbera.zalbera.activities.onboarding.signup.SignUpActivity
import com.zalbera.zalbera.databinding.ActivityHomePageBinding
import com.zalbera.zalbera.viewmodels.HomeToCGV
import com.zalbera.zalbera.viewmodels.UserVMErrorResponseState
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserVMResponseState
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel
import timber.log.Timber

class HomePageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomePageBinding
    private lateinit var userViewModel: UserViewModel
    /**
     * Private preferences file named "User". Its "session" key receives the stamp from a
     * successful sign-in.
     */
    lateinit var sharedPrefs : SharedPreferences
    private lateinit var fAuth: FirebaseAuth
    private lateinit var googleSignInClient : GoogleSignInClient

    companion object {
        /**
         * Request code that lets onActivityResult recognise the result of the Google sign-in
         * screen.
         */
        private const val RC_SIGN_IN = 120
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomePageBinding.inflate(layoutInflater)
        sharedPrefs = getSharedPreferences("User", MODE_PRIVATE)
        binding.homeSigninButton.setOnClickListener {
            toLoginScreen()
        }
        binding.homeSignupMailButton.setOnClickListener{
            toSignupScreen()
        }
        /**
        L'objectif de ce code est de supprimer la persistance des données auth dans Google Auth.
        **/
        Firebase.auth.signOut()
        fAuth= FirebaseAuth.getInstance()

        // Requests an ID token for the web client ID, so the Google account can be exchanged for a
        // Firebase credential, and also requests the user's email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient= GoogleSignIn.getClient(this, gso)
        binding.homeSignupGmailButton.setOnClickListener{
            signWithGmail()
        }
        // The listener reads userViewModel only when it is clicked, which happens after the view
        // model is assigned below in onCreate.
        binding.homeToCgv.setOnClickListener{
            userViewModel.toCGV()
        }
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        userViewModel.state.observe(this, { state ->
            userVMObservable(state)
        })
        // Legacy HTML mode turns each <br> into a line break, and the font tags colour two words
        // red.
        binding.mainHomeMessage.setText(HtmlCompat.fromHtml("Brevet <br> Bac<br> Code de la route<br> En <font color='red'>rap</font> et <font color='red'>vocaux</font>.", HtmlCompat.FROM_HTML_MODE_LEGACY))
        setContentView(binding.root)
    }
    /**
     * Loading shows the spinner and makes the three sign-in buttons unclickable, and an error
     * hides the spinner and makes them clickable again with its message shown. Success and
     * HomeToCGV leave the spinner and the buttons as they are.
     */
    private fun userVMObservable(state: UserVMResponseState){
        if(state is UserVMErrorResponseState){
            binding.homeSpinner.visibility = View.GONE
            binding.homeSignupGmailButton.isClickable = true
            binding.homeSignupMailButton.isClickable = true
            binding.homeSigninButton.isClickable = true

            binding.homeMessageInfo.visibility = View.VISIBLE
            binding.homeMessageInfo.text = state.message
        } else if(state == UserVMLoadingState){
            Timber.d("On arrive ici et le chargement démarre")
            binding.homeSpinner.visibility = View.VISIBLE
            binding.homeSignupGmailButton.isClickable = false
            binding.homeSignupMailButton.isClickable = false
            binding.homeSigninButton.isClickable = false
        }  else if ( state is UserVMResponseSuccess){
            binding.homeMessageInfo.visibility = View.VISIBLE
            binding.homeMessageInfo.text = state.message
            var editor = sharedPrefs.edit()
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the stamp can already be read when LoadingActivity starts.
            editor.putString("session", state.stamp)
            editor.apply()
            Timber.d("Connexion succeed")
            startActivity(Intent(this, LoadingActivity::class.java))


        } else if (state == HomeToCGV) {
            // ACTION_VIEW hands the terms page URI to whichever installed app handles it,
            // typically a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/cgv")))
        }
    }
    private fun signWithGmail(){

        // The chosen account comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(googleSignInClient.signInIntent,RC_SIGN_IN)
   }

    /**
     * Results for other request codes are ignored here. getResult throws ApiException when the
     * Google sign-in did not succeed, and that failure is only logged, so the screen stays
     * unchanged with no message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)


            try {
                val account = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account.idToken!!)
            } catch (e: ApiException) {
                Timber.w("Google sign in failed $e")
            }
        }
    }

     /**
      * Builds a Google credential from the ID token alone, passing null as the access token.
      */
     private fun firebaseAuthWithGoogle(idToken: String){
         signWithCredentials(GoogleAuthProvider.getCredential(idToken,null))
     }

    /**
     * Sign-in runs asynchronously, and the listener is bound to this activity. On success, the
     * Firebase current user is the account just signed in, and its email and display name start
     * the app-level social sign-in. A null user sends nothing, and a failure is only logged with
     * no message shown.
     */
    private fun signWithCredentials(credential: AuthCredential){
        fAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, sign in to the app with the user's information
                    val user = fAuth.currentUser
                    if (user != null) {
                        userViewModel.trySignInWIthSocial(user.email!!, user.displayName!!)
                    }
                } else {
                    // If sign in fails, log the error.
                    Timber.w("signInWithCredential:failure ${task.exception}")

                }
            }
    }
    private fun toSignupScreen(){
        startActivity(Intent(this, SignUpActivity::class.java))
    }
    private fun toLoginScreen(){
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
