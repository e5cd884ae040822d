package com.renberia.app.manager.newguide;

/**
 * Where a guide's hint layout sits beside the highlighted view: gravity is an android.view.Gravity
 * side, padding the gap to the view, the margins shift it further.
 */
public class GuideViewOptions {
    private int layoutRes;
    private int gravity;
    private int padding;
    private int topMargin;
    private int leftMargin;
    private int bottomMargin;
    private int rightMargin;

    public GuideViewOptions(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() { return layoutRes; }
    public void setLayoutRes(int layoutRes) { this.layoutRes = layoutRes; }
    public int getGravity() { return gravity; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public int getPadding() { return padding; }
    public void setPadding(int padding) { this.padding = padding; }
    public int getTopMargin() { return topMargin; }
    public void setTopMargin(int topMargin) { this.topMargin = topMargin; }
    public int getLeftMargin() { return leftMargin; }
    public void setLeftMargin(int leftMargin) { this.leftMargin = leftMargin; }
    public int getBottomMargin() { return bottomMargin; }
    public void setBottomMargin(int bottomMargin) { this.bottomMargin = bottomMargin; }
    public int getRightMargin() { return rightMargin; }
    public void setRightMargin(int rightMargin) { this.rightMargin = rightMargin; }
}
