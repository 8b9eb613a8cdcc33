/*
 * Immutable set of three strings pairing a subject with an image and a color.
 */
package com.zalbera.zalbera.models

data class SubjectsSpecs(
    val subject: String,
    val img: String,
    val color: String
)
