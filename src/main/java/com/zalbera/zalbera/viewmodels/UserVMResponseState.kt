/*
 * Sealed base whose defaulted fields let subclasses set only what they need.
 */
package com.zalbera.zalbera.viewmodels

sealed class UserVMResponseState(
    val stamp: String = "",
    val message: String = "",
    val isLoading: Boolean = false
)
