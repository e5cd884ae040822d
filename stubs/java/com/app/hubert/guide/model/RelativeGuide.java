// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the called members.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/**
 * A hint layout placed on one side (an android.view.Gravity side) of its highlight, padding away
 * from it and shifted by the margins.
 */
public class RelativeGuide {
    public int topMargin;
    public int leftMargin;
    public int bottomMargin;
    public int rightMargin;
    private final int layout;
    private final int gravity;
    private final int padding;
    private LayoutInflaterListener layoutInflaterListener;

    public interface LayoutInflaterListener {
        void onLayoutInflaterFinish(View view, Controller controller);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public int getLayout() {
        return layout;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPadding() {
        return padding;
    }

    public LayoutInflaterListener getLayoutInflaterListener() {
        return layoutInflaterListener;
    }

    public void setLayoutInflaterListener(LayoutInflaterListener listener) {
        this.layoutInflaterListener = listener;
    }
}
