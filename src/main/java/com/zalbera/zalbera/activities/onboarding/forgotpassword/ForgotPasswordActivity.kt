/*
 * Lets a user ask for a password-reset mail. The typed address goes to
 * UserViewModel.tryForgotPassword, and the view model's state LiveData then drives the screen. A
 * loading state hides the validate button and shows a spinner, while error and success states
 * bring the button back and show the state's message. A separate button opens the login screen.
 */
package com.zalbera.zalbera.activities.onboarding.forgotpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zalbera.zalbera.R
import com.zalbera.zalbera.activities.onboarding.login.LoginActivity
import com.zalbera.zalbera.databinding.ActivityForgotPasswordBinding
import com.zalbera.zalbera.viewmodels.UserVMErrorResponseState
import com.zalbera.zalbera.viewmodels.UserVMLoadingState
import com.zalbera.zalbera.viewmodels.UserVMResponseState
import com.zalbera.zalbera.viewmodels.UserVMResponseSuccess
import com.zalbera.zalbera.viewmodels.UserViewModel
import timber.log.Timber

class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var userViewModel : UserViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(R.layout.activity_forgot_password)

        binding.fgpwToSignInButton.setOnClickListener {
            backtoLoginScreen()
        }
        binding.fgpwValidationButton.setOnClickListener {
            sendMailToForgotPassword()
        }

        // The observer is bound to this activity's lifecycle, so states only reach observableState
        // while the screen is active, and each new state overwrites the message text.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        userViewModel.state.observe(this, { state ->
            observableState(state)
        })

        // The inflated binding root becomes the displayed layout, so the listeners and observer
        // set above act on the visible views.
        setContentView(binding.root)
    }

    /**
     * Error and success set the same visibility and differ only in where the message comes from.
     * Loading blanks the message so an earlier error or success text does not stay on screen while
     * a new request runs.
     */
    private fun observableState(state : UserVMResponseState){
        if(state is UserVMErrorResponseState){
            binding.forgotpwLoadingSpinner.visibility = View.INVISIBLE
            binding.fgpwValidationButton.visibility = View.VISIBLE
            binding.forgotpwFlahsMessageText.text = state.message

        } else if ( state == UserVMLoadingState){
            binding.forgotpwLoadingSpinner.visibility = View.VISIBLE
            binding.fgpwValidationButton.visibility = View.INVISIBLE
            binding.forgotpwFlahsMessageText.text = ""

        } else if(state is UserVMResponseSuccess){
            binding.forgotpwLoadingSpinner.visibility = View.INVISIBLE
            binding.fgpwValidationButton.visibility = View.VISIBLE
            binding.forgotpwFlahsMessageText.text = state.message
        }
    }
    private fun backtoLoginScreen(){
        Timber.d("Touch pour aller dans la page sign In")
        startActivity(Intent(this, LoginActivity::class.java))
    }
    /**
     * Only a non-empty address starts a request. No trimming is done, so text made only of spaces
     * still counts as non-empty and is sent.
     */
    private fun sendMailToForgotPassword(){
        val mail = binding.fgpwEditTextMail.editText?.text.toString()
        if(mail.isNotEmpty()){
            closeKeyboard(binding.fgpwEditTextMail)
            userViewModel.tryForgotPassword(mail)}
    }
    /**
     * Hides the soft keyboard for the window that holds the given view, with no extra hide flags.
     */
    private fun closeKeyboard(view: View) {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
