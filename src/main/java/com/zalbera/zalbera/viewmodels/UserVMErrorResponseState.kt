/*
 * Error UserVMResponseState that forwards only the message, leaving stamp and isLoading defaulted.
 */
package com.zalbera.zalbera.viewmodels

class UserVMErrorResponseState(message: String) : UserVMResponseState(message = message)
