/*
 * Singleton PremiumScreenState case emitted by openPremiumSheet, with media left null.
 */
package com.zalbera.zalbera.viewmodels

object OpenPremiumSheet : PremiumScreenState()
