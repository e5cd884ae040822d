package com.renberia.app.base.ui;

import android.content.Context;
import android.view.View;

import com.renberia.app.base.AutoFindViewId;

/**
 * Base of the view-only UI parts: fills the {@link AutoFindViewId} fields from rootView, then runs
 * initView, initData and initEvent. They run inside this constructor, before the subclass's own
 * field initialisers.
 */
public abstract class BaseUI {
    protected View rootView;
    protected Context context;

    public BaseUI(View rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        AutoFindViewId.Injector.inject(this, rootView);
        initView(rootView);
        initData();
        initEvent();
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

    protected abstract void initView(View view);

    protected void initData() {
    }

    protected abstract void initEvent();
}
