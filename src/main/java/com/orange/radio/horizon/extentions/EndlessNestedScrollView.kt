package com.orange.radio.horizon.extentions

import androidx.core.widget.NestedScrollView

fun NestedScrollView.addEndlessScroll(loadMore : () -> Unit){
    setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
        override fun onScrollChange(scrollView: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
            // Load more once the user scrolls down to the end of the last child
            if(scrollView.getChildAt(scrollView.childCount - 1) != null) {
                // Threshold is last child height minus viewport height, e.g. 3000 − 1800 = 1200.
                // Every further downward scroll event past it calls loadMore again.
                if (y >= scrollView.getChildAt(scrollView.childCount - 1).measuredHeight - scrollView.measuredHeight &&
                        y > oldY) {
                    loadMore()
                }
            }
        }

    })
}
