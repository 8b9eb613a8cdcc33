/*
 * Encrypts a song file with the AES key from AppData and replaces the plain copy. saveFile reads
 * location/fileName and encrypts all of it through encodeFile. It writes the result to a file
 * named songID in the same directory, then deletes the original. decryptFile reverses encodeFile
 * on a whole buffer. EncryptedDataSource decrypts with the same algorithm and key, but as a
 * stream.
 */
package com.zalbera.zalbera.other

import com.zalbera.zalbera.viewmodels.AppData
import timber.log.Timber
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class MusicEncryption(val fileName : String, val location : String? , val songID: String = "")  {

    companion object{

        val algorithm = "AES"
    }

    fun encodeFile(myKey: SecretKey, fileData: ByteArray): ByteArray {
        val encoded = myKey.encoded
        // Rebuilds the key from its raw bytes so the cipher gets a key tagged with the AES
        // algorithm name.
        val secretKeySpecy = SecretKeySpec(encoded, 0, encoded.size, algorithm)
        val cipher: Cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpecy)
        return cipher.doFinal(fileData)
    }

    fun decryptFile(myKey: SecretKey, fileData: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(algorithm)
        cipher.init(Cipher.DECRYPT_MODE, myKey)
        return cipher.doFinal(fileData)
    }

    /** Returns whether the song was stored encrypted. */
    fun saveFile(): Boolean {
        // This local full path shadows the location property; the output file below uses
        // this.location, which is the directory.
        val location = "$location/$fileName"
        val myKey = AppData.songEncryptionKey
        if (myKey != null){
            try {
                val f = File(location)
                val fileData = f.readBytes()

                val enFile = File(this.location, songID)
                BufferedOutputStream(FileOutputStream(enFile)).use { outputStream ->
                    outputStream.write(encodeFile(myKey, fileData))
                    outputStream.flush()
                }

                // The plain file is deleted only after the encrypted copy has been written and
                // flushed. Any exception before this point leaves the plain file in place and
                // returns false.
                deleteFile(location)
                return true
            }catch (e : Exception){
                Timber.d("erreur lors de la sauvegarde")
                Timber.d("erreur : $e")
            }
        }
        // Also reached when no song key is set.
        return false
    }

    /**
     * Swallows exceptions and ignores a false result from delete.
     */
    private fun deleteFile(location: String){
        try {
            val f = File(location)
            if(f.exists()) {
                f.delete()
            }
        }catch (e : Exception){
            Timber.d("Fail to delete")
        }

    }
}
