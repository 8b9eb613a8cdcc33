/*
 * Holds one user's entry; all fields except recordID and userID can be reassigned after creation.
 */
package com.zalbera.zalbera.models

data class Record(
    val recordID: String,
    val userID: String,
    var title: String,
    var theme: String,
    var level: String,
    var subject: String,
    var lyrics: String,
    var type: String,
    var position: Integer,
    var composition: String,
    var fileLocation: String
)
