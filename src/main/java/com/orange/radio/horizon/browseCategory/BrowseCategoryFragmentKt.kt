/*
 * Paging values for browse requests; REQUEST_PAGE is mutable shared state.
 */
@file:JvmName("BrowseCategoryFragmentKt")

package com.orange.radio.horizon.browseCategory

var REQUEST_PAGE = 1
const val REQUEST_SIZE = 10
const val GENRE_SLUG = "all"
