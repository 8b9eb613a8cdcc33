package com.zalbera.zalbera.viewmodels

/**
 * A failure keeps its time stamp and always reports isASuccess = false.
 */
class InitialFetchStateFailure(stamp: String): InitialFetchVMState(stamp = stamp, isASuccess = false) {}
