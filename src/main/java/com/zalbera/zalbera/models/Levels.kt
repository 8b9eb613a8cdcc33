package com.zalbera.zalbera.models

/**
 * The subjects the server lists at the initial fetch, each with its image and colour.
 */
class Levels : ArrayList<SubjectsSpecs>()
