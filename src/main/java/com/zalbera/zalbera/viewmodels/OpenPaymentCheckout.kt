/*
 * Singleton PremiumScreenState case emitted by openStripeCheckOut, with media left null.
 */
package com.zalbera.zalbera.viewmodels

object OpenPaymentCheckout : PremiumScreenState()
