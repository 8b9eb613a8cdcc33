/*
 * Success UserVMResponseState that sets message and stamp by name, keeping isLoading defaulted.
 */
package com.zalbera.zalbera.viewmodels

class UserVMResponseSuccess(message: String, stamp: String) : UserVMResponseState(stamp = stamp,message = message)
