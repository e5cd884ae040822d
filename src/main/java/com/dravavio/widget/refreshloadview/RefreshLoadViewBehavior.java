package com.dravavio.widget.refreshloadview;

/**
 * What a pull on a {@link RefreshLoadView} leads to.
 */
public final class RefreshLoadViewBehavior {
    private RefreshLoadViewBehavior() {
    }

    public interface OnRefreshLoadListener {
        void onRefresh();

        void onLoadmore();
    }
}
