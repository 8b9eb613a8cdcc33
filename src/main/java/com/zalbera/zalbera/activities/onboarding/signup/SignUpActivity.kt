/*
 * Runs the sign-up screen: first name, last name and two email fields are read from the form and
 * sent to UserViewModel.trySignUp once all four have text. The view model's observed state drives
 * the screen in the same way as the login screen: loading shows the spinner and hides the button,
 * an error restores the button and shows the message, and success shows the message and opens
 * LoginActivity. A separate link opens the login screen directly for users who already have an
 * account.
 */
package com.zalbera.zalbera.activities.onboarding.signup

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zalbera.zalbera.activities.onboarding.login.LoginActivity
import com.zalbera.zalbera.databinding.ActivitySignUpBinding
import com.zalbera.zalbera.viewmodels.UserVMErrorResponseState
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserVMResponseState
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel
import timber.log.Timber

class SignUpActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignUpBinding

    // creating the viewModelf
    private lateinit var  userViewModel: UserViewModel
    lateinit var sharedPrefs : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)

        // initialisation du sharePref
        sharedPrefs = getSharedPreferences("User", MODE_PRIVATE)

        // Connctez-vous si vous avez un compte
        binding.signupToSignIn.setOnClickListener { toLoginScreen() }

        // validation du formmulaaire
        binding.signupValidationButton.setOnClickListener { getFormDataAndFetch() }

        //intanciation du viewModel
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]

        //listenner des changement de l'etat du viewModel
        userViewModel.state.observe(this){ observableState(it) }

        setContentView(binding.root)
    }

    /**
     * changement de l'etat du viewmodel
     */
    private fun observableState(response: UserVMResponseState) {
        // Button and spinner visibility are always set opposite to each other; states not listed
        // fall to the empty else branch.
        when(response){
            is UserVMErrorResponseState -> {
                binding.signupErrorTextView.text = response.message
                binding.signupLoadinSpinner.visibility = View.INVISIBLE
                binding.signupValidationButton.visibility = View.VISIBLE
            }

            UserVMLoadingState -> {
                Toast.makeText(applicationContext, "Chargement...", Toast.LENGTH_SHORT).show()
                binding.signupLoadinSpinner.visibility = View.VISIBLE
                binding.signupValidationButton.visibility = View.INVISIBLE
                // Clears the previous error so it is not shown while the new request is running.
                binding.signupErrorTextView.text = ""
            }

            is UserVMResponseSuccess -> {
                // The message is set and LoginActivity is started; this activity is not finished,
                // so Back returns to the filled form.
                binding.signupErrorTextView.text = response.message
                startActivity(Intent(this, LoginActivity::class.java))
            }

            else -> {}
        }
    }


    private fun getFormDataAndFetch(){
        val firstName = binding.signupEditTextFirstName.editText?.text.toString()
        val lastName = binding.signupEditTextLastName.editText?.text.toString()
        val email1 = binding.signupEditTextEmail1.editText?.text.toString()
        val email2 = binding.signupEditTextEmail2.editText?.text.toString()

        // Any empty field means nothing is sent and no feedback is given; the two email values are
        // passed exactly as typed, and this method does not compare them.
        if(firstName.isNotEmpty() && lastName.isNotEmpty() && email1.isNotEmpty() && email2.isNotEmpty()){
            userViewModel.trySignUp(firstName, lastName, email1, email2)
        }
    }

    // reidrection vers la page sign in
    private fun toLoginScreen(){
        // Debug log only, written through Timber when a logging tree is planted.
        Timber.d("Touch pour aller dans la page sign In")
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
