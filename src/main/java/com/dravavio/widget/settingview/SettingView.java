/*
 * Builds a horizontal row in code: a title TextView that takes all spare width (width 0, weight 1)
 * and a fixed-size arrow text at the end, with 16 dp padding on every side. The title comes from
 * android:text in the layout XML when given, and setTitle can replace it later. The row is
 * clickable, so it reacts to presses.
 */
package com.dravavio.widget.settingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the title (android:text in the layout, or setTitle) and an arrow on the right.
 */
public class SettingView extends LinearLayout {
    private final TextView titleView;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Only android:text is read, so index 0 of the returned array is that attribute;
            // recycle frees the array afterwards.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
        setClickable(true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
