package com.orange.essentials.appsplus.frag;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid whose number of columns is as many columns of at least columnWidthDp as the width holds
 * (one at least).
 */
public class AppsPlusCustomGridLayoutManager extends GridLayoutManager {
    private final int columnWidthPx;

    public AppsPlusCustomGridLayoutManager(Context context, int columnWidthDp) {
        super(context, 1);
        columnWidthPx = (int) (columnWidthDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && columnWidthPx > 0) {
            setSpanCount(Math.max(1, width / columnWidthPx));
        }
        super.onLayoutChildren(recycler, state);
    }
}
