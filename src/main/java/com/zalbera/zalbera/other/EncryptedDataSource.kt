/*
 * Decrypts an encrypted song file as it is read. open seeks into the file and wraps it in a
 * CipherInputStream keyed with AppData.songEncryptionKey. read pulls plaintext from that stream,
 * and close releases it. open must run before read, because read reports end of input while no
 * stream exists.
 */
package com.zalbera.zalbera.other

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.zalbera.zalbera.viewmodels.AppData
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream

class EncryptedDataSource(location: String) : DataSource {
    private val uri = Uri.parse(location)
    private var inputStream : CipherInputStream? = null
    override fun addTransferListener(transferListener: TransferListener) {

    }

    override fun open(dataSpec: DataSpec): Long {
        try {
            val inputFile = File(uri.path!!)
            val key = AppData.songEncryptionKey
            val decryptCipher = Cipher.getInstance(MusicEncryption.algorithm)
            decryptCipher.init(Cipher.DECRYPT_MODE, key)
            val fis = FileInputStream(inputFile)
            // Each block decrypts alone: start at the block holding the position, then drop the
            // bytes before it.
            fis.skip(dataSpec.position / decryptCipher.blockSize * decryptCipher.blockSize)
            inputStream = CipherInputStream(fis, decryptCipher)
            // Reads and drops the leftover offset inside the block. For position 37 and block size
            // 16, the skip above moves past 32 bytes, and this line discards 5.
            inputStream!!.read(ByteArray((dataSpec.position % decryptCipher.blockSize).toInt()))

        }catch (e : Exception){
            Timber.d("On arrive dans le catch")
            Timber.d(e.message)
            // Any setup failure, including a missing path or key, reaches the caller as an
            // IOException.
            throw IOException(e)
        }
        // Returns the requested length unchanged rather than measuring the file.
        return dataSpec.length

    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if(readLength == 0){
            return 0
        }else {
            if (inputStream != null) {
                // CipherInputStream returns -1 at the end of data, which is the same value as
                // C.RESULT_END_OF_INPUT.
                return inputStream!!.read(buffer, offset, readLength)
            } else {
                return C.RESULT_END_OF_INPUT
            }
        }
    }

    override fun getUri(): Uri? {
        return uri
    }

    override fun close() {
        if (inputStream != null){
            inputStream!!.close()
        }
    }

}
