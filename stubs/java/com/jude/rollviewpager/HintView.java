// Stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves: the page hint of a banner.
package com.jude.rollviewpager;

public interface HintView {
    /** Builds the hint for length pages. */
    void initView(int length, int gravity);

    /** Marks the page at the real position current. */
    void setCurrent(int current);
}
