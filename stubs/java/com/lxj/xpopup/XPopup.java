// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: builder options applied to a popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private Boolean hasShadowBg;
        private Boolean hasBlurBg;
        private Boolean enableDrag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder hasBlurBg(boolean value) {
            hasBlurBg = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            enableDrag = value;
            return this;
        }

        /** Three-stage dragging of bottom popups; popups here are not dragged, so it is only kept. */
        public Builder isThreeDrag(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (hasShadowBg != null) popupView.hasShadowBg = hasShadowBg;
            if (hasBlurBg != null) popupView.hasBlurBg = hasBlurBg;
            if (enableDrag != null) popupView.enableDrag = enableDrag;
            return popupView;
        }
    }
}
