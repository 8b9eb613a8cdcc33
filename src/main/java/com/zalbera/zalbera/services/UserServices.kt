package com.zalbera.zalbera.services

import com.zalbera.zalbera.services.responses.AuthResponse
import com.zalbera.zalbera.services.responses.DeleteAccountResponse
import com.zalbera.zalbera.services.responses.KillSessionResponse
import com.zalbera.zalbera.services.responses.SetPseudoResponse
import com.zalbera.zalbera.services.responses.UpdateUserInfoResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface UserServices{
    @GET("signup")
    suspend fun signup(@Query("firstName") firstName : String, @Query("name") name :String, @Query("mail") mail: String, @Query("social") social: String = "false"): AuthResponse

    @GET("killSession")
    suspend fun killSession(): KillSessionResponse

    @GET("signin")
    suspend fun signin(@Query("mail") mail : String, @Query("password") password: String): AuthResponse

    @GET("updateaccountinfo")
    suspend fun updateaccountinfo(@Query("name") lastName : String,
                                  @Query("firstName") firstName : String,
                                  @Query("mail") mail: String,
                                  @Query("tel") tel: String,
                                  @Query("statut") statut : String,
                                  @Query("level") level:String,
                                  @Query("session") session:String,
                                  @Query("birthday") birthday:String = "",
                                  @Query("direction_street") direction_street:String = "",
                                  @Query("direction_cityzip") direction_cityzip:String = "",
                                  @Query("oldPassword") oldPassword:String = "",
                                  @Query("password0") password0:String = "",
                                  @Query("password") password:String = "",
    ): UpdateUserInfoResponse

    @GET("forgotPW")
    suspend fun forgotpw(@Query("mail") mail: String): AuthResponse

    @GET("setPseudo")
    suspend fun setPseudo(@Query("session") session : String, @Query("pseudo") pseudo: String): SetPseudoResponse

    @GET("setUserOtherInfo")
    suspend fun setUserOtherInfo(@Query("session") session : String, @Query("level") level: String,@Query("statut") statut: String,@Query("age") age: String): UpdateUserInfoResponse

    ///Supression du compte
    @GET("deleteaccount")
    suspend fun deleteaccount(@Query("session") session : String): DeleteAccountResponse



}
