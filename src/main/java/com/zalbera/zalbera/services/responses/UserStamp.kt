/*
 * Data holder wrapping a single stamp string from a service response.
 */
package com.zalbera.zalbera.services.responses

data class UserStamp (val stamp: String)
