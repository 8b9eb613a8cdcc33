/*
 * Response holder carrying the list of Song objects for a wall.
 */
package com.zalbera.zalbera.services.responses

import com.zalbera.zalbera.models.Song

data class WallResponse (var songs: List<Song>)
