package com.renberia.app.module.main.challenge.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in one row (or column), one page per item, the current page centred; scroll
 * offset is kept in pixels of the page interval.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected final int itemSpace;
    protected final float moveSpeed;
    private final int orientation;
    private boolean infinite = true;
    private float offset;
    private int itemWidth;
    private int itemHeight;
    private int currentPosition = RecyclerView.NO_POSITION;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private OnPageChangeListener onPageChangeListener;

    protected ViewPagerLayoutManager(int orientation, int itemSpace, float moveSpeed) {
        this.orientation = orientation;
        this.itemSpace = itemSpace;
        this.moveSpeed = moveSpeed <= 0 ? 1f : moveSpeed;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getLayoutPositionOfView(View view) {
        return getPosition(view);
    }

    /** Scroll distance (in the units of scrollBy) that brings the page at position to the centre. */
    public int getOffsetToPosition(int position) {
        float target = (infinite ? nearestIndex(position) : position) * interval();
        return Math.round((target - offset) / moveSpeed);
    }

    /** The adapter position of the page nearest the centre. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || interval() == 0) return RecyclerView.NO_POSITION;
        return Math.floorMod(Math.round(offset / interval()), count);
    }

    protected abstract void setItemViewProperty(View itemView, float distanceInPages);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = pendingPosition * interval();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = clamp(offset);
        layoutItems(recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        notifyPageIfChanged();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        offset = clamp(position * interval());
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ScrollHelper.smoothScrollToPosition(recyclerView, this, position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) notifyPageIfChanged();
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        float target = clamp(offset + delta * moveSpeed);
        int consumed = Math.round((target - offset) / moveSpeed);
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = interval();
        if (count == 0 || interval == 0) return;
        int extent = orientation == RecyclerView.HORIZONTAL ? getWidth() : getHeight();
        int centre = extent / 2;
        int first = (int) Math.floor((offset - centre) / interval) - 1;
        int last = (int) Math.ceil((offset + centre) / interval) + 1;
        if (!infinite) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        for (int i = first; i <= last; i++) {
            View view = recycler.getViewForPosition(Math.floorMod(i, count));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int along = Math.round(centre + i * interval - offset);
            if (orientation == RecyclerView.HORIZONTAL) {
                int top = (getHeight() - itemHeight) / 2;
                layoutDecoratedWithMargins(view, along - itemWidth / 2, top, along + itemWidth - itemWidth / 2, top + itemHeight);
            } else {
                int left = (getWidth() - itemWidth) / 2;
                layoutDecoratedWithMargins(view, left, along - itemHeight / 2, left + itemWidth, along + itemHeight - itemHeight / 2);
            }
            setItemViewProperty(view, (i * interval - offset) / interval);
        }
        recycler.clear();
    }

    private void notifyPageIfChanged() {
        int position = getCurrentPosition();
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
        }
    }

    private float interval() {
        return (orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight) + itemSpace;
    }

    /** The page index nearest the current offset that shows the given adapter position. */
    private int nearestIndex(int position) {
        int count = getItemCount();
        if (count == 0 || interval() == 0) return position;
        int round = Math.round(offset / interval());
        return round + Math.floorMod(position - round + count / 2, count) - count / 2;
    }

    private float clamp(float value) {
        if (infinite) return value;
        return Math.max(0, Math.min(value, Math.max(0, getItemCount() - 1) * interval()));
    }
}
