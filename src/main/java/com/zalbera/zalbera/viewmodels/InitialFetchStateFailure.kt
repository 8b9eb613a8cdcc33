package com.zalbera.zalbera.viewmodels

/**
 * A failure keeps its time stamp and always reports fetchSuccessful = false.
 */
class InitialFetchStateFailure(stamp: String): InitialFetchVMState(tStamp = stamp, fetchSuccessful = false) {}
