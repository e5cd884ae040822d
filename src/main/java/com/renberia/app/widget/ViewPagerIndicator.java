/*
 * Draws one oval dot per real page, white for the current page and half-transparent white for the
 * rest. setViewPager moves the shared listener from any previous pager to the new one, rebuilds
 * the dots and marks the current item. From then on, each page selection repaints every dot.
 */
package com.renberia.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots for a pager of count real pages; a looping pager's position is taken modulo count.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int SELECTED = Color.WHITE;
    private static final int NORMAL = 0x80FFFFFF;
    private ViewPager viewPager;
    private int count;
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        // Unhooks the earlier pager so it no longer repaints these dots.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(listener);
        this.viewPager = viewPager;
        this.count = count;
        removeAllViews();
        // Dots are 6 dp square with half a dot of margin on each side. At density 2 that gives 12
        // px dots set 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), lp);
        }
        viewPager.addOnPageChangeListener(listener);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // A zero count avoids dividing by zero. With 3 pages, looping position 7 marks dot 1.
        int current = count == 0 ? 0 : position % count;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? SELECTED : NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }
}
