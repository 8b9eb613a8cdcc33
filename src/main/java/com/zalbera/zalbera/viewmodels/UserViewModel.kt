/*
 * Drives sign-up, social sign-in, password sign-in, password reset and profile saving for a
 * screen, and publishes each outcome through one LiveData of UserVMResponseState. Each try method
 * first sets a loading state on the calling thread and checks its input there. Bad input gets an
 * error state at once. Otherwise the method builds a UserServices client from RetroInstance and
 * calls it in a coroutine on Dispatchers.IO. Background results go through postValue, so observers
 * see loading before any network outcome. saveUserInfo instead updates AppData and sends the
 * change without touching state.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.UserServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserViewModel : ViewModel(){

    /**
     * Backing field written by every method except saveUserInfo.
     */
    private val _state = MutableLiveData<UserVMResponseState>()
    /**
     * Returns the same instance as _state, typed as MutableLiveData rather than LiveData.
     */
    val state : MutableLiveData<UserVMResponseState> get() =_state

    fun trySignUp(firstName:String, lastName:String,email1:String,email2:String)
    {
        // Assigning value directly requires the main thread, since LiveData's setValue asserts it;
        // the try methods must therefore be called from the UI thread.
        _state.value = UserVMLoadingState
        val mail1 = email1.filter { !it.isWhitespace() }
        val mail2 = email2.filter { !it.isWhitespace() }
        if(mail1!=mail2)
        {
            _state.value = UserVMErrorResponseState("Les adresses emails ne sont pas identiques")
        } else {
            // A new service proxy is created on every call that passes validation.
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only the cleaned first address is sent, and "false" is passed where
                    // trySignInWIthSocial passes "true".
                    val response = userServices.signup(firstName,lastName,mail1,"false")
                    // Success needs err false and a non-null user; the user's stamp is carried
                    // into UserVMResponseSuccess.
                    if(!response.err)
                    {
                        if(response.user!=null)
                        {
                            _state.postValue(UserVMResponseSuccess(response.info,response.user.stamp))
                        }
                        else{
                            _state.postValue(UserVMErrorResponseState("La connexion n'a pas fonctionnée"))
                        }
                    }
                    // err is tested both ways, so exactly one of these two branches posts a state.
                    if(response.err) {
                        _state.postValue(UserVMErrorResponseState(response.info))
                    }
                } catch (e:Exception) {
                    _state.postValue(UserVMErrorResponseState("Problème de connexion"))
                }
            }
        }
    }

    fun trySignInWIthSocial(email:String, name:String)
    {
        _state.value = UserVMLoadingState
        // Only emptiness is checked, and no whitespace is stripped, so a single space passes.
        if(email.length>0 && name.length>0)
        {

            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // name is sent as both the first and the last name.
                    val response = userServices.signup(name,name,email,"true")
                    if(!response.err)
                    {
                        if(response.user!=null)
                        {
                            _state.postValue(UserVMResponseSuccess(response.info,response.user.stamp))
                        }
                        else{
                            _state.postValue(UserVMErrorResponseState("La connexion n'a pas fonctionnée"))
                        }
                    }
                    if(response.err) {
                        _state.postValue(UserVMErrorResponseState(response.info))
                    }
                } catch (e:Exception) {
                    _state.postValue(UserVMErrorResponseState("Problème de connexion"))
                }
            }
        }
        else
        {
            _state.value=UserVMErrorResponseState("La connexion n'a pas fonctionnée")
        }
    }

    fun trySignIN(mail:String, password:String)
    {
        _state.value = UserVMLoadingState
        val cleanMail = mail.filter { !it.isWhitespace() }
        val cleanPassword = password.filter { !it.isWhitespace() }
        // Both values must exceed three characters after whitespace removal: "ab c" becomes "abc",
        // which has length 3 and is rejected.
        if(cleanMail.length>3 && cleanPassword.length>3)
        {
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                // The try expression yields the response, or it posts an error and leaves the
                // coroutine through return@launch, so the code below only runs with a response.
                val response = try {
                    userServices.signin(cleanMail, cleanPassword)
                } catch (e: Exception) {
                    _state.postValue(UserVMErrorResponseState("Problème de connexion"))
                    return@launch
                }
                try {
                    if(response.err) {
                        _state.postValue(UserVMErrorResponseState(response.info))
                    }
                    if(!response.err)
                    {
                        if(response.user!=null)
                        {
                            _state.postValue(UserVMResponseSuccess(response.info,response.user.stamp))
                        }
                        else{
                            _state.postValue(UserVMErrorResponseState("La connexion n'a pas fonctionnée"))
                        }
                    }
                }
                catch (e:Exception)
                {

                }
            }
        }
        else
        {
            _state.value=UserVMErrorResponseState("Problème avec le mail ou le mot de passe")
        }
    }

    fun tryForgotPassword(mail:String)
    {
        _state.value = UserVMLoadingState
        val cleanMail = mail.filter { !it.isWhitespace() }
        // Uses the same rule as sign-in: more than three characters once whitespace is removed.
        if(cleanMail.length>3)
        {
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = userServices.forgotpw(cleanMail)
                    if (response.err) {
                        _state.postValue(UserVMErrorResponseState(response.info))
                    }
                    if (!response.err) {
                        // Success is posted with an empty string in place of a stamp.
                        _state.postValue(UserVMResponseSuccess(response.info,""))
                    }
                } catch (e:Exception) {
                    _state.postValue(UserVMErrorResponseState("Problème de connexion"))
                }
            }
        }
        else
        {
            _state.value=UserVMErrorResponseState("Le mail n'est pas valide")
        }
    }

    /**
     * Puts a navigation value into the same LiveData, so observers must tell HomeToCGV apart from
     * the response states.
     */
    fun toCGV()
    {
        _state.value=HomeToCGV
    }

    fun saveUserInfo(genre:String,level:String,statut:String,age:String,interest:String)
    {
        // level and statut are written locally only when AppData.userInfo exists, and this happens
        // synchronously before any request starts.
        if(AppData.userInfo!=null) AppData.userInfo!!.level = level
        if(AppData.userInfo!=null) AppData.userInfo!!.statut = statut
        // With no session, nothing is sent, although the local fields above may already have
        // changed.
        if(AppData.session!=null)
        {
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // No result from this call is read or published to state.
                    userServices.setUserOtherInfo(AppData.session!!,level,statut,age)
                } catch (e:Exception) {

                }
            }
        }
    }
}
