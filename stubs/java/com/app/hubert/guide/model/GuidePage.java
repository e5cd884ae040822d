// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the called members.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: its highlighted views and whether a tap anywhere else moves on.
 */
public class GuidePage {
    private final List<Item> items = new ArrayList<>();
    private boolean everywhereCancelable = true;

    public static class Item {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final HighlightOptions options;

        Item(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        items.add(new Item(view, shape, round, padding, options));
        return this;
    }

    public List<Item> getItems() {
        return items;
    }
}
