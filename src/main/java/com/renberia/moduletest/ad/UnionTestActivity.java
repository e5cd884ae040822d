package com.renberia.moduletest.ad;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.bean.ADRequestBean;

/**
 * 描    述：聚动广告测试
 */
public class UnionTestActivity extends BaseAdTestActivity {

    private static final String TAG = "UnionTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void startRewardAd() {
    }


    @Override
    protected void startLaunchAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        //第三方广告位id
        adRequestBean.setAdId("3024616439068648");
    }

    @Override
    protected void startInfoAd() {
        ADRequestBean adRequestBean = new ADRequestBean();
        adRequestBean.setHeight(219);

        //第三方广告位id
        adRequestBean.setAdId("5075103363321366");

    }

    /**
     * 动态设置广告容器的布局，以适应图片的宽高，不影响聊天框的聊天体验
     */
    private static void resizeADContainerView(ViewGroup adContainerTop) {
        //////////////////////////////动态改变广告容器的高度/////////////////////////////
        int measuredHeight = adContainerTop.getMeasuredHeight();
        // The cast requires the container's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams adContainerLp = (LinearLayout.LayoutParams) adContainerTop.getLayoutParams();
        int adInfoMaxHeight = 219;
        // This needs a finished measure pass, since before layout the height is 0 and takes the
        // wrap branch. Heights up to 219 px wrap content; taller ones are fixed at 219, so 300
        // becomes 219.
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
            // Animating from 1 to 1 snaps the view back to normal scale if an earlier call shrank
            // it.
            scaleX = startObjectAnimator(adContainerTop, "scaleX", duration, 1.0f, 1.0f);
            startObjectAnimator(adContainerTop, "scaleY", duration, 1.0f, 1.0f);
        } else {
            LogUtils.i(TAG, "广告界面缩放");
            // Example: a measured size of 2160x438 gives 0.5 for both scales. Width scale is
            // unclamped, so widths under 1080 enlarge, and a width of 0 gives infinity.
            float scaleHeight = 219 / (measuredHeight * 1.0f);
            float scaleWidth = 1080 / (measuredWidth * 1.0f);
            LogUtils.i(TAG, "scaleWidth：" + scaleWidth + "  scaleHeight:" + scaleHeight);
            LogUtils.i(TAG, "measuredHeight：" + measuredHeight + "  adInfoMaxHeight:219");
            //高度缩放不超过1
            float limitedScaleHeight = scaleHeight > 1.0f ? 1.0f : scaleHeight;
            scaleX = startObjectAnimator(adContainerTop, "scaleX", duration, 1.0f, scaleWidth);
            startObjectAnimator(adContainerTop, "scaleY", duration, 1.0f, limitedScaleHeight);
        }
        // Only the X animator is returned. The Y animator runs on its own with the same duration.
        return scaleX;
    }

    /**
     * 从1开始依次经过values的前两个值执行属性动画
     */
    private static ObjectAnimator startObjectAnimator(View view, String propertyName, int duration, float... values) {
        // Only values[0] and values[1] are used. Fewer than two values throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored. The animation always
        // starts at 1, not at the view's current value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, new float[]{1.0f, values[0], values[1]});
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

}
