/*
 * Singleton UserVMResponseState built entirely from the base class defaults, carrying no data.
 */
package com.zalbera.zalbera.viewmodels

object UserVMLoadingState : UserVMResponseState()
