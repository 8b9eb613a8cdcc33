package com.zalbera.zalbera.other

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.zalbera.zalbera.viewmodels.AppData
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream

class EncryptedDataSource(location: String) : DataSource {
    private val uri = Uri.parse(location)
    private var inputStream : CipherInputStream? = null
    override fun addTransferListener(transferListener: TransferListener) {

    }

    override fun open(dataSpec: DataSpec): Long {
        try {
            val inputFileStream = File(uri.path!!)
            val key = AppData.songEncryptionKey
            val decryptCipher = Cipher.getInstance(MusicEncryption.algorithm)
            decryptCipher.init(Cipher.DECRYPT_MODE, key)
            val fis = FileInputStream(inputFileStream)
            inputStream = CipherInputStream(fis, decryptCipher)

        }catch (e : Exception){
            Timber.d("On arrive dans le catch")
            Timber.d(e.message)
        }
        return dataSpec.length

    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if(readLength == 0){
            return 0
        }else {
            if (inputStream != null) {
                return inputStream!!.read(buffer, offset, readLength)
            } else {
                return 0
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
