/*
 * Retrofit contract for the song wall, track lookup, key retrieval and playlist management. The
 * playlist calls are form-encoded POSTs whose first argument, named session in Kotlin, is sent as
 * the userID field, except addNewPlaylistName, which sends it as session. The wall, track and key
 * calls use GET with query or path parameters, and sendsharedplaylist fetches by plnID alone. All
 * methods suspend and return the decoded response types.
 */
package com.zalbera.zalbera.services

import com.zalbera.zalbera.services.responses.AddSongToAPlaylistResponse
import com.zalbera.zalbera.services.responses.CreateUpdatePlaylistResponse
import com.zalbera.zalbera.services.responses.GetKeysResponse
import com.zalbera.zalbera.services.responses.PlayListManagementSuccessBool
import com.zalbera.zalbera.services.responses.PlaylistsManagementResponse
import com.zalbera.zalbera.services.responses.SendsharedplaylistResponse
import com.zalbera.zalbera.services.responses.TrackMusicResponse
import com.zalbera.zalbera.services.responses.WallResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SongServices{
    /**
     * The leading slash makes Retrofit resolve wall against the host root, dropping any path
     * segment in BaseURL, unlike the relative paths of the other calls.
     */
    @GET("/wall")
    suspend fun loadWall(@Query("i") i : String, @Query("session") session: String, @Query("level") level: String, @Query("statut") statut : String, @Query("interest") interest:String): WallResponse
    ///Ajouter le trackmusic(le _id de la chanson et la chanson ou la vidéo en question)
    @GET("trackmusic/{trackID}/{level}/{subject}")
    suspend fun trackmusic(@Path("trackID") trackID : String, @Path("level") level: String, @Path("subject") subject: String, @Query("session")  session: String ): TrackMusicResponse
    ///Charger la Clées
    @GET("getkeys/{session}/{songID}")
    suspend fun getkeys(@Path("session") session : String, @Path("songID") songID : String ) : GetKeysResponse
    /**
     * Unlike the other playlist calls, this one sends the session under the session field rather
     * than userID.
     */
    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/new")
    suspend fun addNewPlaylistName(
        @Field("session") session: String,
        @Field("name") name: String
    ) : CreateUpdatePlaylistResponse

    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/update")
    suspend fun updatePlaylist(
        @Field("userID") session: String,
        @Field("playlistID") playlistID: String,
        @Field("newName") newName: String?,
        @Field("playlistImageUrl") playlistImageUrl: String?
    ) : CreateUpdatePlaylistResponse



    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/load")
    suspend fun loadPlaylist(@Field("userID") session : String ) : PlaylistsManagementResponse

    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/delete")
    suspend fun removeTheEntirePlaylist(@Field("userID") session : String, @Field("playlistID") plnID : String ) : PlayListManagementSuccessBool

    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/list/add")
    suspend fun addSongToAPlaylist(@Field("userID") session : String, @Field("playlistID") listID : String, @Field("songID") songID: String ) : AddSongToAPlaylistResponse

    /**
     * The entry is sent under the _id field, not songID as in addSongToAPlaylist.
     */
    @FormUrlEncoded //obligatoir si on passe en "@Field"
    @POST("playlist/list/remove")
    suspend fun removeAPlaylistObject(@Field("userID") session : String, @Field("playlistID") listID : String,  @Field("_id") _id: String) : PlayListManagementSuccessBool

    @GET("sendsharedplaylist")
    suspend fun sendsharedplaylist(@Query("plnID") plnID : String ) : SendsharedplaylistResponse

    }
