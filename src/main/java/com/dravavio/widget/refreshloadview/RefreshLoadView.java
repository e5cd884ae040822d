/*
 * Takes a vertical drag from the child once it passes the touch slop toward an end the child
 * cannot scroll past, moves the child by half the finger's travel, and animates it back to zero on
 * release. release() compares the offset at release with a 64 dp threshold to fire onRefresh or
 * onLoadmore on the listener. onInterceptTouchEvent and onTouchEvent share downY and dragging, and
 * each ACTION_DOWN resets the start point that later moves are measured from.
 */
package com.dravavio.widget.refreshloadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling down at its top past a threshold asks for a refresh, pulling
 * up at its end asks for more; the child follows the finger and springs back on release. In pure
 * scroll mode both ends only bounce. A request stays open until completeRefresh/completeLoadmore.
 */
public class RefreshLoadView extends FrameLayout {
    /**
     * Distance in pixels a finger must move before the drag is taken from the child.
     */
    private final int touchSlop;
    /**
     * 64 dp in pixels; the child's translation, which is half the finger's travel, must reach this
     * at release.
     */
    private final int threshold;
    private boolean refreshEnabled = true;
    private boolean loadmoreEnabled = true;
    /**
     * When set, both ends can be pulled whatever the enabled flags say, but release() fires
     * nothing.
     */
    private boolean pureScrollMode;
    /**
     * Set when a request fires and cleared only by the matching complete call; while set, that
     * kind of request does not fire again.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean dragging;
    private RefreshLoadViewBehavior.OnRefreshLoadListener onRefreshLoadListener;

    public RefreshLoadView(Context context) {
        this(context, null);
    }

    public RefreshLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadListener(RefreshLoadViewBehavior.OnRefreshLoadListener listener) {
        this.onRefreshLoadListener = listener;
    }

    /**
     * Only load-more is wanted: a refresh request ends at once.
     */
    public void setOnLoadMoreListener(Runnable listener) {
        setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // This runs inside release() after refreshing was set to true, so clearing it here
                // leaves it false and the next refresh pull can fire.
                completeRefresh();
            }

            @Override
            public void onLoadmore() {
                listener.run();
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadmoreEnabled(boolean enabled) {
        loadmoreEnabled = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        setLoadmoreEnabled(enabled);
    }

    public void setPureScrollModeOn(boolean on) {
        pureScrollMode = on;
    }

    public void completeRefresh() {
        refreshing = false;
    }

    public void completeLoadmore() {
        loadingMore = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View c = content();
        // canScrollVertically(-1) is false when the child is at its top; with no child, or with
        // refresh and pure scroll both off, there is no pull down.
        return c != null && (refreshEnabled || pureScrollMode) && !c.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        return c != null && (loadmoreEnabled || pureScrollMode) && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The drag is only taken over once movement exceeds the slop in a direction the
                // child can't scroll further; dragging stays true until the next ACTION_DOWN or
                // release, so the rest of the gesture goes to onTouchEvent.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumes the down; the start point is recorded so that
                // moves are measured from it.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                    // Half the finger's travel: a 300 px pull moves the child 150 px.
                    c.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The translation is read before the animation starts returning it to zero.
                release(c.getTranslationY());
                c.animate().translationY(0).setDuration(200).start();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Decides what a pull that ends at the given offset asks for.
     */
    void release(float offset) {
        // In pure scroll mode, or with no listener, a pull only bounces.
        if (pureScrollMode || onRefreshLoadListener == null) return;
        // On a density-2 screen the threshold is 128 px: a 256 px finger pull down (translation
        // 128) fires onRefresh, while 200 px (translation 100) does nothing.
        if (offset >= threshold && refreshEnabled && !refreshing) {
            refreshing = true;
            onRefreshLoadListener.onRefresh();
        } else if (offset <= -threshold && loadmoreEnabled && !loadingMore) {
            loadingMore = true;
            onRefreshLoadListener.onLoadmore();
        }
    }
}
