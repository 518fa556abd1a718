/*
 * Callback that hands an implementer an item's measured height and width.
 */
package com.orange.radio.horizon.podcastdetails

interface ItemViewMeasureCallback {
    fun getItemMeasure(height: Int, width: Int)
}
