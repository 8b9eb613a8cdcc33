package com.zalbera.zalbera.viewmodels

/**
 * Loading has no stamp but still reports isASuccess = false, so it differs from a failure
 * only by type.
 */
class InitialFetchStateLoading: InitialFetchVMState(isASuccess = false) {

}
