/*
 * Gives the player a new EncryptedDataSource for the same fixed file location on each
 * createDataSource call.
 */
package com.zalbera.zalbera.other

import com.google.android.exoplayer2.upstream.DataSource

class EncryptedDataSourceFactory(private val location: String) : DataSource.Factory {
    override fun createDataSource(): EncryptedDataSource {
        return EncryptedDataSource(location)
    }
}
