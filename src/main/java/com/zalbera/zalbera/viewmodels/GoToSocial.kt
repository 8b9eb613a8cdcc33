package com.zalbera.zalbera.viewmodels

/**
 * Premium-screen state whose only data is the media string, stored as mediaType.
 */
class GoToSocial(media: String) : PremiumScreenState(mediaType = media)
