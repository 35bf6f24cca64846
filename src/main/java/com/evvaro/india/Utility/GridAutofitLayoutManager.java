/*
 * Grid layout manager that recomputes its column count before every layout by dividing the usable
 * width, or height for horizontal grids, by a fixed column width.
 */
package com.evvaro.india.Utility;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid whose number of columns follows from the available width and a fixed column width in pixels.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    private final int columnWidth;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        // Starts with one span until the first layout knows the real size.
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int totalSpace = getOrientation() == VERTICAL
                ? getWidth() - getPaddingRight() - getPaddingLeft()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // Before measurement the size is 0, so the current span count is kept.
        if (columnWidth > 0 && totalSpace > 0) {
            // For example, 1080 px with no padding and 300 px columns gives 3 columns; Math.max
            // keeps at least one column when the view is narrower than a column.
            setSpanCount(Math.max(1, totalSpace / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
