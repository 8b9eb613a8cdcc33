/*
 * A single PremiumScreenState instance using the base's default constructor arguments.
 */
package com.zalbera.zalbera.viewmodels

object ContactSendMail: PremiumScreenState()
