/*
 * UserVMResponseState singleton with no data, matched by identity.
 */
package com.zalbera.zalbera.viewmodels

object HomeToCGV: UserVMResponseState()
