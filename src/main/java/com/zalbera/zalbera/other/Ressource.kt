/*
 * Holds a status, optional data and an optional message. The factories fix which parts each status
 * carries, so only error results have a message.
 */
package com.zalbera.zalbera.other

data class Ressource<T>(
    val status: Status,
    val data: T?,
    val message: String?
){
    companion object {
        fun <T> success(data: T): Ressource<T> {
            return Ressource(Status.SUCCESS, data, null)
        }
        fun <T> error(message: String, data : T?): Ressource<T> {
            return Ressource(Status.ERROR, data, message)
        }
        fun <T> loading(data: T?): Ressource<T> {
            return Ressource(Status.LOADING, data, null)
        }

    }
}
