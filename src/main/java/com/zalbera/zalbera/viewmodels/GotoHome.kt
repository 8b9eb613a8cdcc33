/*
 * SongsListingVMState singleton with no data, matched by identity.
 */
package com.zalbera.zalbera.viewmodels

object GotoHome : SongsListingVMState()
