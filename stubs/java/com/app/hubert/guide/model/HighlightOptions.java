// Stand-in for the NewbieGuide library (com.app.hubert.guide; no registry serves it): the called members.
package com.app.hubert.guide.model;

import android.view.View;

/**
 * What goes with a highlight: the hint beside it and what a tap on it does.
 */
public class HighlightOptions {
    private RelativeGuide relativeGuide;
    private View.OnClickListener onClickListener;

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
