/*
 * Test screen that loads reward, splash and feed ads through ADManager after switching it to the
 * TT_CSJGM_ID platform, and shows load results as toasts. onCreate appends two FrameLayouts to the
 * root LinearLayout of the base layout. infoContainer wraps its content, and launchContainer takes
 * the remaining height for the splash ad. The startRewardAd, startLaunchAd and startInfoAd methods
 * override hooks of BaseAdTestActivity. Each builds an ADRequestBean with a slot id and passes a
 * fresh showResult() callback. A feed ad is bound into infoContainer, and the container height is
 * capped at 219 pixels once it has been measured.
 */
package com.renberia.moduletest.ad;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravavio.adcontroller.ADManager;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.manager.ad.ADControl;
import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;
import com.renberia.lib.module.ad.ADConst;
import com.renberia.lib.module.ad.IADManager;

/**
 * 描    述：聚动广告测试
 */
public class UnionTestActivity extends BaseAdTestActivity {

    private static final String TAG = "UnionTestActivity";
    /**
     * One manager per screen. Its platform choice made in onCreate applies to every request below.
     */
    private final ADManager adManager = new ADManager();
    //信息流广告容器（在按钮下方）与开屏广告容器（占满其余部分）
    private FrameLayout infoContainer;
    private FrameLayout launchContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the first child of the content frame as the root, which must be a LinearLayout or
        // the cast throws.
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        infoContainer = new FrameLayout(this);
        root.addView(infoContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        launchContainer = new FrameLayout(this);
        // Height 0 with weight 1 gives the splash container all height the buttons and the feed
        // container leave free.
        root.addView(launchContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        adManager.changeAD(ADConst.TT_CSJGM_ID);
    }

    @Override
    protected void startRewardAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setAdId(ADControl.REWARD_ID);
        // showResult() reports the load outcome. The reward listener covers show events, and only
        // reward verification and show failure produce a toast.
        adManager.loadRewardAD(this, adRequestBean, showResult(), new IADManager.IRewardAdListener() {
            @Override
            public void onRewardVerify(Object result) {
                ToastUtils.show("reward");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdClosed() {
            }

            @Override
            public void onAdShowFail(String errorInfo, String errorCode) {
                ToastUtils.show(errorInfo);
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onRewardClick() {
            }
        });
    }


    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        //第三方广告位id
        adRequestBean.setAdId("3024616439068648");
        // The splash ad is rendered into launchContainer, the weighted area below the feed
        // container.
        adManager.loadLaunchAD(launchContainer, adRequestBean, showResult(), new IADManager.OnLaunchADEventListener() {
            @Override
            public void onAdShow() {
                LogUtils.i(TAG, "开屏广告展示");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismiss() {
                ToastUtils.show("开屏广告结束");
            }

            @Override
            public void onAdShowFail(String code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onAdSkip() {
                ToastUtils.show("开屏广告跳过");
            }
        });
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        // The same 219 that resizeADContainerView uses as the maximum container height.
        adRequestBean.setHeight(219);

        //第三方广告位id
        adRequestBean.setAdId("5075103363321366");
        // The app id comes from the manager for the same platform selected in onCreate.
        adRequestBean.setAppId(adManager.getLocalAppId(ADConst.TT_CSJGM_ID));
        adManager.requestInfoAD(infoContainer, adRequestBean, new IADManager.OnADCallback() {
            @Override
            public void onSuccess(ADResultBean result) {
                // The ad is bound first. The resize is posted so it runs after layout, when
                // getMeasuredHeight reflects the bound ad, and then the load result is shown.
                adManager.bindADObjToView(result, infoContainer);
                infoContainer.post(() -> resizeADContainerView(infoContainer));
                showResult().onSuccess(result);
            }

            @Override
            public void onError(String info, String code) {
                showResult().onError(info, code);
            }
        }, null);
    }

    /**
     * 以提示显示广告加载的结果
     */
    private IADManager.OnADCallback showResult() {
        // Each call returns a new callback. Success shows the result description with its ecpm,
        // and failure shows info and code.
        return new IADManager.OnADCallback() {
            @Override
            public void onSuccess(ADResultBean result) {
                ToastUtils.show(result.getDesc() + " ecpm:" + result.getEcpm());
            }

            @Override
            public void onError(String info, String code) {
                ToastUtils.show(info + " " + code);
            }
        };
    }

    /**
     * 动态设置广告容器的布局，以适应图片的宽高，不影响聊天框的聊天体验
     */
    private static void resizeADContainerView(ViewGroup adContainerTop) {
        //////////////////////////////动态改变广告容器的高度/////////////////////////////
        int measuredHeight = adContainerTop.getMeasuredHeight();
        // The cast holds because infoContainer was added with LinearLayout.LayoutParams in
        // onCreate. For example, a measured height of 180 leaves WRAP_CONTENT, while 400 fixes the
        // height at 219 and the rest of the ad is cut off.
        LinearLayout.LayoutParams adContainerLp = (LinearLayout.LayoutParams) adContainerTop.getLayoutParams();
        int adInfoMaxHeight = 219;
        if (measuredHeight <= adInfoMaxHeight) {
            LogUtils.i(TAG, "广告容器正常显示:" + measuredHeight);
            adContainerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            //超出最大高度时固定为最大高度
            LogUtils.i(TAG, "广告容器高度调整 adInfoMaxHeight:" + adInfoMaxHeight + "  measuredHeight:" + measuredHeight);
            adContainerLp.height = adInfoMaxHeight;
        }
        adContainerTop.setLayoutParams(adContainerLp);
    }

    /**
     * 按最大高度219和宽度1080对广告内容做缩放动画，返回X方向的动画
     */
    private ObjectAnimator resizeADContentView(ViewGroup adContainerTop, int duration) {
        //////////////////////////////动态改变广告内容的宽高///////////////////////////
        int measuredHeight = adContainerTop.getMeasuredHeight();
        int measuredWidth = adContainerTop.getMeasuredWidth();
        ObjectAnimator scaleX;
        if (measuredHeight <= 219) {
            LogUtils.i(TAG, "广告正常显示");
            scaleX = startObjectAnimator(adContainerTop, "scaleX", duration, 1.0f, 1.0f);
            startObjectAnimator(adContainerTop, "scaleY", duration, 1.0f, 1.0f);
        } else {
            LogUtils.i(TAG, "广告界面缩放");
            float scaleHeight = 219 / (measuredHeight * 1.0f);
            float scaleWidth = 1080 / (measuredWidth * 1.0f);
            LogUtils.i(TAG, "scaleWidth：" + scaleWidth + "  scaleHeight:" + scaleHeight);
            LogUtils.i(TAG, "measuredHeight：" + measuredHeight + "  adInfoMaxHeight:219");
            //高度缩放不超过1
            float limitedScaleHeight = scaleHeight > 1.0f ? 1.0f : scaleHeight;
            scaleX = startObjectAnimator(adContainerTop, "scaleX", duration, 1.0f, scaleWidth);
            startObjectAnimator(adContainerTop, "scaleY", duration, 1.0f, limitedScaleHeight);
        }
        return scaleX;
    }

    /**
     * 从1开始依次经过values的前两个值执行属性动画
     */
    private static ObjectAnimator startObjectAnimator(View view, String propertyName, int duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, new float[]{1.0f, values[0], values[1]});
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

}
