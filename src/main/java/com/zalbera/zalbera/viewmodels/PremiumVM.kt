/*
 * Turns premium-screen UI actions into PremiumScreenState values on state. Each method assigns
 * exactly one value, and openLink wraps its social string in GoToSocial. Because the methods
 * assign value directly, callers must be on the main thread.
 */
package com.zalbera.zalbera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PremiumVM : ViewModel() {
    val state = MutableLiveData<PremiumScreenState>()

    fun contactSendEmail() {
        state.value = ContactSendMail
    }

    fun contactSendSMS() {
        state.value = ContactSendSMS
    }

    fun premiumSubscribe() {
        state.value = PremiumSubscribe
    }

    fun toSettingPage() {
        state.value = GotoSettingsFragement
    }

    fun toCGV() {
        state.value = GoToCGV
    }

    fun openLink(social: String) {
        state.value = GoToSocial(social)
    }

    fun openPremiumSheet() {
        state.value = OpenPremiumSheet
    }

    fun closePremiumSheet() {
        state.value = ClosePremiumSheet
    }

    fun openStripeCheckOut() {
        state.value = OpenPaymentCheckout
    }
}
