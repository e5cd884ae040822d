/*
 * Smoothly scrolls a RecyclerView laid out by ViewPagerLayoutManager toward a chosen child view.
 * smoothScrollToTargetView turns the view into a layout position, and smoothScrollToPosition then
 * asks the manager for the pixel offset to that position and scrolls by it along the manager's
 * orientation only.
 */
package com.renberia.app.module.main.challenge.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    static void smoothScrollToPosition(RecyclerView mRecyclerView, ViewPagerLayoutManager layoutManager, int position) {
        int offset = layoutManager.getOffsetToPosition(position);
        // The offset goes on the y axis for vertical managers and on the x axis otherwise, with
        // the other axis left at zero.
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            mRecyclerView.smoothScrollBy(0, offset);
        } else {
            mRecyclerView.smoothScrollBy(offset, 0);
        }
    }

    public static void smoothScrollToTargetView(RecyclerView mRecyclerView, View target) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Any other layout manager, or none at all, makes this a no-op, because the position and
        // offset lookups below need a ViewPagerLayoutManager.
        if (!(manager instanceof ViewPagerLayoutManager)) {
            return;
        }

        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) manager;
        int position = layoutManager.getLayoutPositionOfView(target);

        smoothScrollToPosition(mRecyclerView, layoutManager, position);
    }
}
