package com.renberia.app.base;

import android.view.View;

/**
 * Holds a view and fills its {@link AutoFindViewId} fields from it.
 */
public class BaseViewHolder {
    protected View rootView;

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
        AutoFindViewId.Injector.inject(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }
}
