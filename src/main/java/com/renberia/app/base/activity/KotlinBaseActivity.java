package com.renberia.app.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the binding screens. onCreate: binding from {@link #getRootViewBind()} as content, then
 * onSupportCreate (view models are made there), initView, initData, initEvent and initObserve.
 * Back (key or {@link #back()}) goes through {@link #onBack()}.
 */
public abstract class KotlinBaseActivity<T extends ViewBinding> extends AppCompatActivity {
    private T viewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        viewBinding = getRootViewBind();
        setContentView(viewBinding.getRoot());
        onSupportCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
        initObserve();
    }

    public abstract T getRootViewBind();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    public void initObserve() {
    }

    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
    }

    /** The bound layout's root, or null before it is set. */
    public android.view.View getRootView() {
        return getViewBinding() == null ? null : getViewBinding().getRoot();
    }

    public T getViewBinding() {
        return viewBinding;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Pops the fragment back stack, or closes the screen when it is empty; returns true when the
     * back was handled.
     */
    public boolean onBack() {
        if (getSupportFragmentManager().popBackStackImmediate()) return true;
        finish();
        return true;
    }

    public void back() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        if (!onBack()) super.onBackPressed();
    }

    /**
     * Dark status-bar icons when light is true.
     */
    public void setStatusBarLightMode(boolean light) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
