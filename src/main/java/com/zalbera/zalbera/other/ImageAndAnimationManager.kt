/*
 * Declares a singleton object that has no members.
 */
package com.zalbera.zalbera.other

object ImageAndAnimationManager {
}
