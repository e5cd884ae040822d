package com.renberia.app.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.base.AutoFindViewId;

/**
 * Base of the Java screens: the layout of {@link #getLayoutId()} under an optional {@link TitleBar},
 * {@link AutoFindViewId} fields filled, then {@link #onSupportCreate(Bundle)}. Resume, pause and
 * destroy are handed on as onSupportVisible, onSupportInvisible and onSupportDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected View rootView;
    private TitleBar titleBar;
    /** True while the screen is not in the foreground (between onPause and onResume). */
    protected boolean isBackground;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onImmerseSystemBar();
        int layoutId = getLayoutId();
        View content = layoutId != 0
                ? LayoutInflater.from(this).inflate(layoutId, null, false)
                : new android.widget.FrameLayout(this);
        if (showTitleBar()) {
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            column.addView(titleBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            rootView = column;
            onInitTitleBar(titleBar);
        } else {
            rootView = content;
        }
        setContentView(rootView);
        AutoFindViewId.Injector.inject(this, rootView);
        onSupportCreate(savedInstanceState);
    }

    /**
     * Whether the title bar is built above the layout. It shows once a title or icon is set.
     */
    protected boolean showTitleBar() {
        return true;
    }

    protected void onInitTitleBar(TitleBar titleBar) {
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void onSupportCreate(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public void onSupportDestroy() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
        onSupportVisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackground = true;
        onSupportInvisible();
    }

    @Override
    protected void onDestroy() {
        onSupportDestroy();
        super.onDestroy();
    }

    /**
     * Draws the layout behind a transparent status bar.
     */
    protected void onImmerseSystemBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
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

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return this;
    }

    public FragmentManager getChildFragmentManager() {
        return getSupportFragmentManager();
    }

    public void back() {
        onBackPressed();
    }
}
