/*
 * Runs the login screen: the form's email and password go to UserViewModel.trySignIN, and the
 * screen redraws itself from the view model's observed state. A loading state hides the submit
 * button and shows the spinner, an error state does the reverse and shows the message, and a
 * success state saves the returned stamp and opens LoadingActivity. The observer is registered in
 * onCreate after sharedPrefs is set, so the success branch can write to it.
 */
package com.zalbera.zalbera.activities.onboarding.login

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zalbera.zalbera.activities.loading.LoadingActivity
import com.zalbera.zalbera.activities.onboarding.forgotpassword.ForgotPasswordActivity
import com.zalbera.zalbera.databinding.ActivityLoginBinding
import com.zalbera.zalbera.viewmodels.UserVMErrorResponseState
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserVMResponseState
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel

class LoginActivity : AppCompatActivity() {
    private lateinit var userViewModel: UserViewModel
    private lateinit var binding: ActivityLoginBinding
    /**
     * Opened on the "User" preferences file, the same name SignUpActivity opens; the success
     * branch writes the session stamp here.
     */
    lateinit var sharedPrefs : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)

        // initialiser sharepreff
        sharedPrefs = getSharedPreferences("User", MODE_PRIVATE)

        // mot de passe oublie
        binding.loginForgotPasswordButton.setOnClickListener {
            toForgotPasswordScreen()
        }

        //validation du formulaire
        binding.loginValidationButton.setOnClickListener {
            validationLoginForm()
        }

        //instanciation view model
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        //listenner de master viewModel
        userViewModel.state.observe(this) { observableState(it) }

        // Listeners and the observer are attached to views made by inflate, so they are ready
        // before the layout is shown.
        setContentView(binding.root)

    }

    /**
     * changement de l'etat du viewmodel
     */
    private fun observableState(response: UserVMResponseState) {
        // The submit button and the spinner are always toggled in opposite directions, so only one
        // is visible; any state not matched falls to the empty else branch.
        when(response){
            is UserVMErrorResponseState -> {
                binding.loginValidationButton.visibility = View.VISIBLE
                binding.loginLoadingSpinner.visibility = View.INVISIBLE
                binding.loginFlahsMessageText.text = response.message

            }
            UserVMLoadingState -> {
                Toast.makeText(applicationContext, "Chargement...", Toast.LENGTH_SHORT).show()
                binding.loginLoadingSpinner.visibility = View.VISIBLE
                // Hiding the button while loading keeps the user from sending a second sign-in
                // before the first answer arrives.
                binding.loginValidationButton.visibility = View.INVISIBLE

                // Clears any earlier error so an old message does not stay on screen during a new
                // attempt.
                binding.loginFlahsMessageText.text = ""
            }

            is UserVMResponseSuccess -> {
                binding.loginFlahsMessageText.text = response.message

                // ajout du cookies dans les preffs pour la dure de la session
                val editor = sharedPrefs.edit()
                // Stored under the key "session"; apply updates the in-memory preferences at once
                // and writes to disk in the background, so the next screen can read it right away.
                editor.putString("session", response.stamp)
                editor.apply()


                // lancement de la page home
                startActivity(Intent(this, LoadingActivity::class.java))
            }

            else -> {}
        }
    }

    private fun validationLoginForm(){
        val email = binding.loginEditTextMail.editText?.text.toString()
        // Mot de passe
        val password = binding.loginEditTextPassword.editText?.text.toString()

        // If either field is empty nothing is sent and no message is shown; the view model is
        // called only when both have text.
        if(email.isNotEmpty() && password.isNotEmpty()){
            userViewModel.trySignIN(email, password)
        }
    }

    // reidrection vers la page de mot de passe oublie
    private fun toForgotPasswordScreen(){
        // Starts the forgot-password screen on top of this one, which stays on the back stack.
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }
}
