/*
 * Full-screen dialog base that plays a Lottie animation inside a container the subclass passes in.
 * Both play methods share one lazily created LottieAnimationView: the first call builds it from
 * the given asset name or composition, speed and repeat count, and later calls reuse it, so their
 * new animation arguments have no effect. Each call empties the container, adds the view to fill
 * it and starts playback. When an animation ends, subclasses hear of it through
 * onPlayAnimationEnd.
 */
package com.renberia.app.base.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

/**
 * @description: 播放lottie 基础页面
 **/
abstract class BaseAnimationFullDialog<T : ViewBinding>(context: Context) :
    BaseViewBindFullDialog<T>(context) {


    /**
     * 播放lottie 动画
     */
    var mLottieAnimationView: LottieAnimationView? = null

    /**
     * 播放lottie 动画
     *
     * @param viewGroup
     * @param animationRes 动画资源
     */
    @JvmOverloads
    protected fun playLottieAnimation(
        viewGroup: ViewGroup,
        animationRes: String = "jiazai.json",
        speed: Int = 1,
        count: Int = 0
    ) {
        // 获取context
        val context = viewGroup.context
        // Setup runs only once. A count of 0 plays the animation one time, and speed is widened to
        // a float, so 2 plays at double rate.
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            mLottieAnimationView?.setSpeed(speed.toFloat())
            mLottieAnimationView?.setRepeatCount(count)
            mLottieAnimationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@BaseAnimationFullDialog.onPlayAnimationEnd(animation)
                }
            })
        }

        // Clearing first detaches the reused view when the same container is passed again, so
        // addView can take it; -1, -1 are MATCH_PARENT for width and height.
        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))

        //开始动画
        mLottieAnimationView?.playAnimation()
    }

    /**
     * 播放lottie 动画
     *
     * @param viewGroup
     * @param composition 动画数据
     */
    protected fun playLottieAnimation(
        viewGroup: ViewGroup,
        composition: LottieComposition,
        speed: Int,
        count: Int
    ) {
        // 获取context
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setComposition(composition)
            mLottieAnimationView?.setSpeed(speed.toFloat())
            mLottieAnimationView?.setRepeatCount(count)
            // Same effect as the adapter in the other overload: only the end event is forwarded.
            mLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    this@BaseAnimationFullDialog.onPlayAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))

        //开始动画
        mLottieAnimationView?.playAnimation()
    }

    protected open fun onPlayAnimationEnd(animation: Animator) {
        //子类实现即可
    }

    /**
     * 停止动画
     */
    protected fun stopLottieAnimation() {
        // Pauses only while playing, so a call before any play or after the end does nothing.
        if (mLottieAnimationView?.isAnimating == true) mLottieAnimationView?.pauseAnimation()
    }

}
