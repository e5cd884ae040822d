/*
 * Wraps an ad container view and shrinks an ad taller than a configured maximum height so it fits.
 * resizeADShow reads the ad's measured size through resizeADContentView, scales and shifts the ad
 * and its container, and stores the scale and the freed height. In layout mode 3 it then moves a
 * talk-ball view down by that freed height. pauseAd undoes the scale and the talk-ball shift, and
 * resumeAd reapplies the stored values. The adLayout mode (1, 2 or 3) picks which way the ad is
 * shifted, and visibility and background changes are posted to the root view's queue.
 */
package com.renberia.app.module.story.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.utils.ScreenUtil;

public class AdUI extends BaseUI {
    private static final String TAG = "AdUI";
    /**
     * Last scale set by resizeADContentView and reapplied by resumeAd. It is 1 unless the last
     * measured ad was oversized.
     */
    private float scaleHeight = 1.0f;
    /**
     * Set to the same ratio as scaleHeight, so the ad shrinks evenly in both directions.
     */
    private float scaleWidth = 1.0f;
    /**
     * Layout mode. Modes 2 and 3 push the container down and mode 1 pulls it up; only mode 3 also
     * moves the talk ball and reports a non-zero excess space.
     */
    private int adLayout;
    /**
     * Height freed by scaling, twice moveY. It is reset to 0 when a normal-sized ad is measured.
     */
    private float aDExcessSpace;


    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initEvent() {

    }
    public AdUI(ViewGroup rootView, int adLayout) {
        super(rootView);
        this.adLayout = adLayout;
        LogUtils.i(TAG," AdUI adLayout："+adLayout);
    }

    public ViewGroup getAdView() {
        return (ViewGroup) rootView;
    }

    @Override
    public void setVisibility(int visibility) {
        // Posting defers the change to the view's message queue, so it takes effect after the
        // current UI work and not when this call returns.
        rootView.post(()->rootView.setVisibility(visibility));
    }

    public void setBackgroundColor(int color) {
        rootView.post(()->rootView.setBackgroundColor(color));
    }
    /**
     * Checks the adLayout parameter, not the field, and does nothing unless it is 3. An empty or
     * null container skips the rescale, but the talk ball is still moved.
     */
    public  void resumeAd(FrameLayout adFullScreenViewLayout, View talkBallView, int adLayout){
        LogUtils.i(TAG,"resumeAd");
        if (adLayout==3){
            talkBallView.setTranslationY(aDExcessSpace);
            if (adFullScreenViewLayout!=null&& adFullScreenViewLayout.getChildCount()>0)
            {
                View adView = adFullScreenViewLayout.getChildAt(0);
                adView.setScaleX(scaleWidth);
                adView.setScaleY(scaleHeight);

            }

        }
    }
    /**
     * Reverses resumeAd for mode 3: the talk ball goes back to its layout position and the ad back
     * to full scale, while the stored values are kept for the next resume.
     */
    public void pauseAd(FrameLayout adFullScreenViewLayout, View talkBallView, int adLayout){
        LogUtils.i(TAG,"pauseAd");
        if (adLayout==3){
            talkBallView.setTranslationY(0);
            if (adFullScreenViewLayout!=null&& adFullScreenViewLayout.getChildCount()>0)
            {
                View adView = adFullScreenViewLayout.getChildAt(0);
                adView.setScaleX(1);
                adView.setScaleY(1);

            }

        }
    }
    /**
     * The ad must already be measured and the container must hold at least one child, because
     * resizeADContentView reads the measured size of child 0.
     */
    public void resizeADShow(FrameLayout adFullScreenViewLayout, View talkBallView){
        LogUtils.i(TAG,"resizeADShow");
        resizeADContentView(adFullScreenViewLayout);
        if (adLayout== 3){
            talkBallView.setTranslationY(aDExcessSpace);

        }

    }

    /**
     * Reports 0 while the ad root view is GONE or the mode is not 3, so callers can reserve space
     * only for a visible mode-3 ad.
     */
    public float getADExcessSpace() {
        if (getRootView().getVisibility() == View.GONE) {
            return 0;
        } else {
            if (adLayout == 3)
                return aDExcessSpace;
            else
                return 0;
        }
    }
    private void resizeADContentView(ViewGroup adFullScreenViewLayout) {
        // This local adLayout is the ad view and hides the mode field, so this.adLayout below
        // means the mode.
        ViewGroup adLayout = (ViewGroup) adFullScreenViewLayout.getChildAt(0);
        int measuredHeight = adLayout.getMeasuredHeight();
        int measuredWidth = adLayout.getMeasuredWidth();
        int adInfoMaxHeight = AppConfigManager.getInstance().getAdInfoMaxHeight(adFullScreenViewLayout.getContext());
        ViewGroup.LayoutParams layoutParams = adFullScreenViewLayout.getLayoutParams();
        // The container keeps the unscaled height, because view scaling does not change layout
        // size; the empty space is handled with translations instead.
        layoutParams.height = measuredHeight;
        adFullScreenViewLayout.setLayoutParams(layoutParams);
        if (measuredHeight <= adInfoMaxHeight) {

            LogUtils.i(TAG, "广告正常显示");
            scaleHeight = 1.0f;
            scaleWidth = 1.0f;
            aDExcessSpace = 0;
            adLayout.setScaleX(1);
            adLayout.setScaleY(1);
            adLayout.setTranslationY(0);
            adFullScreenViewLayout.setTranslationY(0);
        } else {
            LogUtils.i(TAG, "广告界面缩放");
            int screenWidth = ScreenUtil.getScreenWidth(adLayout.getContext());
            // Example: measuredHeight 800 and max 600 give scale 0.75, so moveY = 800 × 0.125 =
            // 100 and excess = 200. With the default centre pivot, the scaled ad spans 100..700 in
            // its container. Modes 2 and 3 move it up 100 and the container down 200, so the ad
            // ends at the container's original bottom. Mode 1 moves it down 100 and the container
            // up 200, so the ad lines up with the original top.
            scaleHeight = adInfoMaxHeight / (measuredHeight * 1.0f);
            scaleWidth = adInfoMaxHeight / (measuredHeight * 1.0f);
            LogUtils.i(TAG, "scaleWidth：" + scaleWidth + "  scaleHeight:" + scaleHeight);
            LogUtils.i(TAG, "measuredHeight：" + measuredHeight + "  adInfoMaxHeight:" + adInfoMaxHeight);

            if (scaleHeight > 1) {
                scaleHeight = 1;
            }
            adLayout.setScaleX(scaleWidth);
            adLayout.setScaleY(scaleHeight);
            //计算缩放后广告中间空余位置
            float moveY = measuredHeight * ((1 - scaleHeight) / 2.0f);
            aDExcessSpace = moveY * 2;
            if (this.adLayout == 3||
                    this.adLayout == 2) {
                adLayout.setTranslationY(-moveY);
                adFullScreenViewLayout.setTranslationY(aDExcessSpace);
            } else if (this.adLayout == 1) {
                adLayout.setTranslationY(moveY);
                adFullScreenViewLayout.setTranslationY(-aDExcessSpace);
            }
            LogUtils.i(TAG,"adLayout:"+this.adLayout);
            LogUtils.i(TAG, "moveY:" + moveY + "  aDExcessSpace:" + aDExcessSpace);
        }
    }
    public void setAdLayout(int adLayout) {
        this.adLayout = adLayout;
        LogUtils.i(TAG,"setAdLayout:"+adLayout);
    }
}
