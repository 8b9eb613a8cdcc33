/*
 * Sealed root for HomeVM state values, allowing exhaustive when checks.
 */
package com.zalbera.zalbera.viewmodels

sealed class HomeVMStates
