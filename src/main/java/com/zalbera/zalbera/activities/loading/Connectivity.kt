/*
 * Two-state network flag: DISCONNECTED or CONNECTED.
 */
package com.zalbera.zalbera.activities.loading

enum class Connectivity {
    DISCONNECTED,
    CONNECTED
}
