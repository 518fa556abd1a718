/*
 * Clears the layout's shimmer, stops its animation and returns the layout for chaining.
 */
package com.orange.radio.horizon.extentions

import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.closeShimmer()  : ShimmerFrameLayout{
    this.setShimmer(null)
    this.stopShimmer()
    return this
}
