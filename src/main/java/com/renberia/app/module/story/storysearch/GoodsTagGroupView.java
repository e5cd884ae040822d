/*
 * setData rebuilds the children, one inflated tag per list element, and lets the listener fill
 * each tag by its index right after adding it. onMeasure and onLayout walk the children with the
 * same rule. A tag that would pass the right padding edge starts a new row, unless it is first in
 * its row, and each row is as tall as its tallest tag.
 */
package com.renberia.app.module.story.storysearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renberia.app.R;

import java.util.List;

/**
 * Tags laid out in rows that wrap. Each tag is inflated from item_search_tag (a view R.id.tagView)
 * and handed to the TagListener to fill.
 */
public class GoodsTagGroupView extends ViewGroup {
    private TagListener tagListener;

    public interface TagListener {
        void SetItemInfo(ViewGroup viewGroup, int i);
    }

    public GoodsTagGroupView(Context context) {
        super(context);
    }

    public GoodsTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggleListener(TagListener tagListener) {
        this.tagListener = tagListener;
    }

    public void setData(List<?> list) {
        // Old tags are removed first, so a second call replaces rather than appends; a null list
        // leaves the group empty.
        removeAllViews();
        for (int i = 0; list != null && i < list.size(); i++) {
            // Inflated against this group without attaching, so the layout params come from this
            // group; addView attaches it.
            ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_search_tag, this, false);
            addView(item);
            if (tagListener != null) {
                // The listener gets the tag already in the group together with its index in the
                // list.
                tagListener.SetItemInfo(item, i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, every tag stays on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x check puts an over-wide tag alone on a row instead of leaving an empty one.
            // Example: width 300, padding 10, tags 120 wide: 130 and 250 fit, while 370 exceeds
            // 290 and wraps.
            if (x + child.getMeasuredWidth() > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row's height is added here because the loop adds a row to y only when wrapping.
        setMeasuredDimension(resolveSize(width + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually assigned, which may differ from the width measured in onMeasure.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins are not read, so tags sit edge to edge.
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
