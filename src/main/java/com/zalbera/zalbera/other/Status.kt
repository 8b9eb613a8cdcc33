/*
 * Three states for an operation: succeeded, failed or still loading.
 */
package com.zalbera.zalbera.other

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
