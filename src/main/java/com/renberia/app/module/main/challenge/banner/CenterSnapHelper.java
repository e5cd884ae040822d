package com.renberia.app.module.main.challenge.banner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Brings the nearest page of a ViewPagerLayoutManager to the centre when scrolling stops; a fling
 * moves one page in its direction.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) snapTo(0);
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) return;
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(this);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (!(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) return false;
        ViewPagerLayoutManager manager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        int velocity = manager.getOrientation() == RecyclerView.HORIZONTAL ? velocityX : velocityY;
        return snapTo(Integer.signum(velocity));
    }

    private boolean snapTo(int pages) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) return false;
        ViewPagerLayoutManager manager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        int current = manager.getCurrentPosition();
        if (current == RecyclerView.NO_POSITION) return false;
        // In infinite mode the page after the last is the first, which getOffsetToPosition reaches.
        int target = manager.isInfinite() ? current + pages
                : Math.max(0, Math.min(current + pages, manager.getItemCount() - 1));
        if (manager.getOffsetToPosition(target) == 0) return false;
        ScrollHelper.smoothScrollToPosition(recyclerView, manager, target);
        return true;
    }
}
