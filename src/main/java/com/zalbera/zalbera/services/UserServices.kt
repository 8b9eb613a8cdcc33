/*
 * Retrofit contract for account actions: sign-up, sign-in, password reset, profile updates, ending
 * the session and account deletion. Sign-up, reset, pseudo and other-info updates send their data
 * as URL query parameters over GET, while signin and updateaccountinfo post form fields. Every
 * method suspends and returns its decoded response type.
 */
package com.zalbera.zalbera.services

import com.zalbera.zalbera.services.responses.AuthResponse
import com.zalbera.zalbera.services.responses.DeleteAccountResponse
import com.zalbera.zalbera.services.responses.KillSessionResponse
import com.zalbera.zalbera.services.responses.SetPseudoResponse
import com.zalbera.zalbera.services.responses.UpdateUserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserServices{
    /**
     * social defaults to the string "false", so it is sent as "false" unless a caller overrides
     * it.
     */
    @GET("signup")
    suspend fun signup(@Query("firstName") firstName : String, @Query("name") name :String, @Query("mail") mail: String, @Query("social") social: String = "false"): AuthResponse

    /**
     * killSession sends no session or other parameter.
     */
    @GET("killSession")
    suspend fun killSession(): KillSessionResponse

    @FormUrlEncoded //les mots de passe passent dans le corps, pas dans l'URL
    @POST("signin")
    suspend fun signin(@Field("mail") mail : String, @Field("password") password: String): AuthResponse

    /**
     * The defaulted fields are sent as empty strings rather than omitted, because Retrofit skips
     * only null field values.
     */
    @FormUrlEncoded //les mots de passe passent dans le corps, pas dans l'URL
    @POST("updateaccountinfo")
    suspend fun updateaccountinfo(@Field("name") lastName : String,
                                  @Field("firstName") firstName : String,
                                  @Field("mail") mail: String,
                                  @Field("tel") tel: String,
                                  @Field("statut") statut : String,
                                  @Field("level") level:String,
                                  @Field("session") session:String,
                                  @Field("birthday") birthday:String = "",
                                  @Field("direction_street") direction_street:String = "",
                                  @Field("direction_cityzip") direction_cityzip:String = "",
                                  @Field("oldPassword") oldPassword:String = "",
                                  @Field("password0") password0:String = "",
                                  @Field("password") password:String = "",
    ): UpdateUserInfoResponse

    /**
     * Returns AuthResponse, the same shape as signin and signup.
     */
    @GET("forgotPW")
    suspend fun forgotpw(@Query("mail") mail: String): AuthResponse

    @GET("setPseudo")
    suspend fun setPseudo(@Query("session") session : String, @Query("pseudo") pseudo: String): SetPseudoResponse

    /**
     * age, level and statut all travel as query strings, and the reply shares
     * UpdateUserInfoResponse with updateaccountinfo.
     */
    @GET("setUserOtherInfo")
    suspend fun setUserOtherInfo(@Query("session") session : String, @Query("level") level: String,@Query("statut") statut: String,@Query("age") age: String): UpdateUserInfoResponse

    ///Supression du compte
    @GET("deleteaccount")
    suspend fun deleteaccount(@Query("session") session : String): DeleteAccountResponse



}
