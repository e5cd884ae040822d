// Stand-in for the WindMill ad SDK: one loaded native (info-stream) ad. render() makes its view, a
// plain placeholder (the word 广告 on a solid colour), and reports render success; it reports
// exposed when that view is first shown in a window.
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private static final int HEIGHT_DP = 80;
    private final Context context;
    private final AdInfo info;
    private NativeADEventListener listener;
    private FrameLayout view;

    public interface NativeADEventListener {
        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }

    WMNativeAdData(Context context, String placementId) {
        this.context = context;
        this.info = new AdInfo(placementId, "0");
    }

    public void setInteractionListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            int height = Math.round(HEIGHT_DP * context.getResources().getDisplayMetrics().density);
            // The view is a grey box of fixed 80 dp height, not the WindMill SDK's rendered
            // creative; the reported width is the whole screen width in pixels.
            view = new FrameLayout(context);
            view.setBackgroundColor(Color.LTGRAY);
            TextView word = new TextView(context);
            word.setText("广告");
            word.setTextColor(Color.DKGRAY);
            word.setGravity(Gravity.CENTER);
            view.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (listener != null) listener.onADExposed(info);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (listener != null) listener.onADRenderSuccess(info, view, context.getResources().getDisplayMetrics().widthPixels, height);
        });
    }

    public View getExpressAdView() {
        return view;
    }
}
