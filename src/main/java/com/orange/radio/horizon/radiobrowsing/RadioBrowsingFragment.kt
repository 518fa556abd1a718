package com.orange.radio.horizon.radiobrowsing

/**
 * File-private constants: slug "all", page 1 and size 10.
 */
private const val GENRE_SLUG = "all"
private const val REQUEST_PAGE = 1
private const val REQUEST_SIZE = 10
