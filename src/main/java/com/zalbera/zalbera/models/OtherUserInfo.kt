package com.zalbera.zalbera.models

/**
 * What the user gave at the onboarding form besides level and statut.
 */
data class OtherUserInfo(
    val age: String?
)
