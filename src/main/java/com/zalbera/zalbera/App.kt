/*
 * Starts the application: logging, AppsFlyer attribution tracking, and the song encryption key. On
 * every launch, onCreate plants a Timber debug tree, starts AppsFlyer with a listener that only
 * logs attribution results, then runs generateAndSaveKey. That method fills
 * AppData.songEncryptionKey, either from a key stored earlier in the "User" preferences or from a
 * newly generated one.
 */
package com.zalbera.zalbera

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.zalbera.zalbera.other.MusicEncryption
import com.zalbera.zalbera.viewmodels.AppData
import dagger.hilt.android.HiltAndroidApp
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()


        Timber.plant(Timber.DebugTree())

        // The listener only writes log lines; successful conversion data is received and dropped.
        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY",
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                }

                override fun onConversionDataFail(error: String?) {
                    Timber.e("error onAttributionFailure :  $error")
                }

                override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                    data?.map {
                        Timber.d("onAppOpen_attribute: ${it.key} = ${it.value}")
                    }

                }


                override fun onAttributionFailure(error: String?) {
                    Timber.e("error onAttributionFailure :  $error")
                }
            },
            applicationContext
        );

        // AppsFlyer's own debug logging stays off, while the Timber logging set up above stays on.
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().start(this)

        // Runs after AppsFlyer starts, but before any screen that reads AppData.songEncryptionKey,
        // because the key is set synchronously here.
        generateAndSaveKey()

    }


    companion object {

    }

    // Loads the song encryption key from preferences, creating and storing a new one on first run
    private fun generateAndSaveKey() {
        val preferences: SharedPreferences = getSharedPreferences("User", Context.MODE_PRIVATE)
        val existingKey = preferences.getString("key", null)
        // A missing "key" entry marks a first run; any stored string, even one that does not
        // decode cleanly, takes the else branch.
        if (existingKey == null) {
            val random = SecureRandom()
            val keyGenerator = KeyGenerator.getInstance(MusicEncryption.algorithm)
            // The key size is 256 bits, so key.encoded is 32 bytes, and that is what gets
            // Base64-encoded and stored.
            keyGenerator.init(256, random)
            val key = keyGenerator.generateKey()
            val generatedKey = Base64.encodeToString(key.encoded, Base64.DEFAULT)
            // apply() writes to disk asynchronously, but the in-memory key is assigned right away,
            // so this launch does not wait on the write.
            preferences.edit().putString("key", generatedKey).apply()
            AppData.songEncryptionKey = key
        } else {
            val decodedKey = Base64.decode(existingKey, Base64.DEFAULT)
            // Rebuilds the key over the whole decoded array. Its length is whatever was stored (32
            // bytes for keys written above), under the same algorithm name as MusicEncryption.
            val key: SecretKey = SecretKeySpec(decodedKey, 0, decodedKey.size, MusicEncryption.algorithm)
            AppData.songEncryptionKey = key
        }

    }

}
