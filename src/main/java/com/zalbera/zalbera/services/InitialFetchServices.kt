/*
 * Retrofit contract for the single GET "initial" call, keyed by a session query parameter.
 */
package com.zalbera.zalbera.services

import com.zalbera.zalbera.services.responses.InitialFetchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface InitialFetchServices {
    @GET("initial")
    suspend fun initial(@Query("session") session : String):InitialFetchResponse
}
