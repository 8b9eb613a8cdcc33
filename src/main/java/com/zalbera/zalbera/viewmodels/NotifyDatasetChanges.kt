/*
 * Singleton SongsListingVMState case that carries no data of its own.
 */
package com.zalbera.zalbera.viewmodels

object NotifyDatasetChanges : SongsListingVMState()
