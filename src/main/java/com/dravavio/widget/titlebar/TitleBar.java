/*
 * Lays out, in a FrameLayout at least 48 dp tall, a 48 dp wide navigation ImageView at the start
 * edge and an 18 sp title centred over the whole bar. The bar starts GONE and becomes visible once
 * setTitle or setNavigationIcon is called; nothing here hides it again. Callers attach their click
 * handling to getNavigationView().
 */
package com.dravavio.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * A title centred between a navigation icon on the left. It stays hidden until a title or an icon
 * is set.
 */
public class TitleBar extends FrameLayout {
    private final ImageView navigationView;
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        navigationView = new ImageView(context);
        navigationView.setScaleType(ImageView.ScaleType.CENTER);
        addView(navigationView, new LayoutParams((int) (48 * density), LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        // Gravity.CENTER in the layout params centres the title in the whole bar, not in the space
        // beside the icon, so a long title can reach under the icon.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        setVisibility(VISIBLE);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        navigationView.setImageResource(resId);
        setVisibility(VISIBLE);
    }

    public View getNavigationView() {
        return navigationView;
    }
}
