/*
 * Builds Retrofit clients that decode JSON through Gson. Each getRetroInstance call makes a new
 * instance and reads BaseURL at that moment, so changing the var affects only later calls.
 */
package com.zalbera.zalbera.services

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetroInstance{
    companion object {
        private val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()

        /**
         * Retrofit rejects a base URL that does not end in "/", so any override must keep the
         * trailing slash.
         */
        fun getRetroInstance(): Retrofit {
            return Retrofit.Builder()
                .baseUrl(BaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
            // The server; the system property "zalbera.baseUrl" points the app at another one.
            var BaseURL = System.getProperty("zalbera.baseUrl") ?: "https://www.zalbera.com/"
    }
}
