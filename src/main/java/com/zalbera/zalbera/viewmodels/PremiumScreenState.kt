/*
 * Base for premium screen states; its mutable media field defaults to null.
 */
package com.zalbera.zalbera.viewmodels

abstract class PremiumScreenState (var media: String? = null)
