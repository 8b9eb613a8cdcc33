/*
 * Retrofit contract for record endpoints: one GET that sends a message about a record, and three
 * form-encoded POSTs that create, update and delete records, each carrying the session and
 * recordID fields. Every method is a suspend function, so callers run it in a coroutine and get
 * the decoded RecordServiceResponse back. A failed HTTP status or a network error surfaces as a
 * thrown exception.
 */
package com.zalbera.zalbera.services

import com.zalbera.zalbera.services.responses.RecordServiceResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecordService{
    @GET("messageRecord")
    suspend fun messageRecord(@Query("userID") userID:String, @Query("mail") mail:String, @Query("message") message:String) : RecordServiceResponse

    @FormUrlEncoded
    @POST("newRecord")
    suspend fun newRecord(
        @Field("session") session: String,
        @Field("fileLocation") fileLocation: String?,
        @Field("recordID") recordID: String,
        @Field("title") title:String,
        @Field("lyrics") lyrics:String?,
        @Field("level") level:String,
        @Field("subject") subject:String
    ) : RecordServiceResponse

    @FormUrlEncoded
    @POST("updateRecord")
    suspend fun updateRecord(
        @Field("session") session: String,
        @Field("fileLocation") fileLocation: String?,
        @Field("recordID") recordID: String,
        @Field("title") title:String,
        @Field("lyrics") lyrics:String,
        @Field("level") level:String,
        @Field("subject") subject:String
    ) : RecordServiceResponse

    @FormUrlEncoded
    @POST("deleteRecord")
    suspend fun deleteRecord(
        @Field("session") session: String,
        @Field("recordID") recordID: String
    ) : RecordServiceResponse
}
