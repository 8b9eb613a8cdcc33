/*
 * Handles the settings screen's actions: ending the session, editing account fields, deleting the
 * account and changing the pseudo. Each action reports to the screen through the single state
 * LiveData. Navigation sets it directly, and IO coroutines post to it once a UserServices call
 * answers. Account data lives in the shared AppData object: successful update and pseudo calls
 * patch it in place, and clearAppData wipes it on disconnect or deletion. Network exceptions are
 * caught inside the coroutines and end as a failure state, or are ignored for the session kill.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalbera.zalbera.services.RetroInstance
import com.zalbera.zalbera.services.UserServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsVM: ViewModel(){

    /**
     * Set with value from main-thread calls and with postValue inside IO coroutines, because
     * LiveData.setValue must run on the main thread.
     */
    val state= MutableLiveData<SettingsState>()

    fun toSettings(){
        state.value = ToSettings
    }

    fun disconnectCurrentUser(){
        val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
        // This runs without blocking the caller, and any exception from killSession is dropped, so
        // the user is signed out locally whatever the server answers.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                userServices.killSession()
            }catch (e: Exception){ }
        }
        // Local data is cleared right away, without waiting for the server
        clearAppData()
        state.value = DisconnectUser
    }

    fun updateUserInfo(
        firstName: String,
        lastName: String,
        eMail: String,
        phone: String,
        statut: String,
        level: String
    ){
        // Shown at once, before the request starts; the coroutine later replaces it with a success
        // or failure state.
        state.value = SettingsLoading
        val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
        viewModelScope.launch (Dispatchers.IO){
            try {
                // A null session makes the !! throw inside the try, which ends as
                // SettingsModificationFailed.
                val response = userServices.updateaccountinfo (
                    lastName,
                    firstName,
                    eMail,
                    phone,
                    statut,
                    level,
                    AppData.session!!
                )
                // An empty name, mail or phone leaves the stored value untouched, while statut and
                // level are copied even when empty. For example, an empty firstName with level "2"
                // keeps the old first name but sets level to "2".
                if(response.update){
                    if(firstName.isNotEmpty()) AppData.userInfo?.firstName = firstName
                    if(lastName.isNotEmpty()) AppData.userInfo?.lastName = lastName
                    if(eMail.isNotEmpty()) AppData.userInfo?.mail= eMail
                    if(phone.isNotEmpty()) AppData.userInfo?.tel = phone
                    AppData.userInfo?.statut = statut
                    AppData.userInfo?.level = level
                    state.postValue(SettingsModificationSucceed)
                }
                else {
                    state.postValue(SettingsModificationFailed)
                }
            }catch (e: Exception){
                state.postValue(SettingsModificationFailed)
            }
        }
    }

    fun deleteAccount(){
        // With no session, no request is sent, but local data is still cleared at once.
        AppData.session?.let{ sessionKey ->
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO){
                try {
                    if(!userServices.deleteaccount(sessionKey).signOut) {
                        state.postValue(SettingsModificationFailed)
                        return@launch
                    }
                }catch (e:Exception){
                    // The account stays, on the server and here, and the screen shows the failure.
                    state.postValue(SettingsModificationFailed)
                    return@launch
                }
                try {
                    // Cleared only once the server has deleted the account.
                    clearAppData()
                    state.postValue(DisconnectUser)
                }catch (e:Exception){

                }
            }
        } ?: clearAppData()
    }

    /**
     * Uses postValue for musicListened and playingSong so it can run from the IO coroutine in
     * deleteAccount. Playlists gets a new LiveData, so observers still on the old instance see no
     * later updates.
     */
    private fun clearAppData(){
        AppData.userInfo=null
        AppData.playlistNames = ArrayList()
        AppData.playlists= MutableLiveData()
        AppData.musicListened.postValue(ArrayList())
        AppData.session=null
        AppData.premiumStatus=null
        AppData.playingSong.postValue(null)
        AppData.isPaused=true
        AppData.isRepeating = false
    }

    fun toRecordList(){
        state.value = ToRecordList
    }

    fun setUserPseudo(pseudo: String){
        // Without a session, nothing is sent and no state is posted.
        AppData.session?.let{ sessionKey ->
            val userServices = RetroInstance.getRetroInstance().create(UserServices::class.java)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = userServices.setPseudo(sessionKey,pseudo)
                    if(response.success){
                        AppData.userInfo?.pseudo=pseudo
                    }
                    // Posted on success and failure alike; an exception posts a failure too.
                    state.postValue(SettingProfilPseudo(response.success,response.message))
                }catch (e: Exception){ state.postValue(SettingProfilPseudo(false,"Problème de connexion")) }
            }
        }
    }
}
