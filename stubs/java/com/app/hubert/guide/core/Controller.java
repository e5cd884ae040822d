// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the called members.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

/**
 * A guide being shown: one page at a time as an overlay on the activity's content view. A tap
 * outside the highlights of a page that is cancelable everywhere moves on to the next page, or
 * ends the guide after the last.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private GuideLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.pages = builder.pages;
    }

    void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (!alwaysShow && prefs.getBoolean(label, false)) {
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        showPage(0);
    }

    void showPage(int page) {
        detach();
        if (page >= pages.size()) {
            return;
        }
        index = page;
        current = new GuideLayout(activity, pages.get(page), this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showNextPage() {
        showPage(index + 1);
    }

    private void detach() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }

    /** Takes the guide off the screen. */
    public void remove() {
        detach();
        index = pages.size();
    }

    /** The overlay of the page on screen, or null. */
    public GuideLayout getGuideLayout() {
        return current;
    }
}
