package com.zalbera.zalbera.viewmodels

/**
 * Premium-screen state whose only data is the media string, stored as media.
 */
class GoToSocial(media: String) : PremiumScreenState(media = media)
