/*
 * Player state that passes its nullable behavior int to MusicPlayerState's
 * playerViewBehaviorState.
 */
package com.zalbera.zalbera.viewmodels

class ChangePlayerViewState (playerViewBehaviorState: Int?): MusicPlayerState(playerViewBehaviorState = playerViewBehaviorState)
