/*
 * Holds a user's profile. Stamp, birthday and other cannot be reassigned, the rest can be, and
 * pseudo may be null.
 */
package com.zalbera.zalbera.models

data class User(
    val stamp: String,
    var firstName: String,
    var lastName: String,
    var mail: String,
    var tel: String,
    var statut: String,
    val birthday: String,
    var level: String,
    val other: OtherUserInfo,
    var pseudo: String?
)
