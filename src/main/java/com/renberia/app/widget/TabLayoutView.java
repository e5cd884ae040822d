package com.renberia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of a hand-made tab row; selecting it selects its children, so their state drawables
 * and colours switch.
 */
public class TabLayoutView extends LinearLayout {
    public TabLayoutView(Context context) {
        super(context);
    }

    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTab(boolean selected) {
        setSelected(selected);
    }
}
