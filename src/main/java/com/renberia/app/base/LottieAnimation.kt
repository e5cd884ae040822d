/*
 * Wraps one lazily created LottieAnimationView and places it in whatever container is passed,
 * filling it after all existing children are removed. The view is set up only on the first play
 * call; later calls reuse it, so a different file, composition, speed or repeat count passed later
 * is ignored. Only the composition overload registers the end listener, which forwards to
 * lottieAnimatorListener.
 */
package com.renberia.app.base

import android.animation.Animator
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable

class LottieAnimation {
    private var mLottieAnimationView: LottieAnimationView? = null
    interface LottieAnimatorListener {
        fun onPlayAnimationEnd(animation: Animator?)
    }

    /**
     * Read at the moment the animation ends, so it can be set or replaced after playback starts.
     */
    var lottieAnimatorListener: LottieAnimatorListener? = null

    /**
     * 播放Lottie动画
     *
     * @param viewGroup 容器ViewGroup
     */
    fun playLottieAnimation(viewGroup: ViewGroup) {
        // Plays the default asset at speed 1, looping forever.
        playLottieAnimation(viewGroup, "jiazai.json", 1)
    }

    /**
     * 播放Lottie动画
     *
     * @param viewGroup        容器ViewGroup
     * @param animationRes     动画JSON文件名
     */
    fun playLottieAnimation(
        viewGroup: ViewGroup,
        animationRes: String
    ) {
        playLottieAnimation(viewGroup, animationRes, 1)
    }

    /**
     * 播放Lottie动画
     *
     * @param viewGroup        容器ViewGroup
     * @param animationRes     动画JSON文件名
     * @param speed            动画速度
     */
    fun playLottieAnimation(
        viewGroup: ViewGroup,
        animationRes: String,
        speed: Int
    ) {
        val context = viewGroup.context

        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView!!.setAnimation(animationRes)
            mLottieAnimationView!!.speed = speed.toFloat()
            mLottieAnimationView!!.repeatCount =
                LottieDrawable.INFINITE
        }

        // Clearing the container first lets the same view be added back to it on repeated calls;
        // -1 is MATCH_PARENT for both width and height.
        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))
        mLottieAnimationView!!.playAnimation()
    }

    /**
     * 播放Lottie动画
     *
     * @param viewGroup        容器ViewGroup
     * @param composition      动画
     * @param speed            动画速度
     * @param count            动画循环次数 LottieDrawable.INFINITE为无限次
     */
    fun playLottieAnimation(
        viewGroup: ViewGroup,
        composition: LottieComposition,
        speed: Int,
        count: Int
    ) {
        val context = viewGroup.context

        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView!!.setComposition(composition)
            mLottieAnimationView!!.speed = speed.toFloat()
            // count is the number of extra repeats after the first run; with
            // LottieDrawable.INFINITE the animation never ends by itself.
            mLottieAnimationView!!.repeatCount = count
            mLottieAnimationView!!.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    lottieAnimatorListener?.onPlayAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))
        mLottieAnimationView!!.playAnimation()
    }

    /**
     * 暂停动画
     */
    fun stopLottieAnimation() {
        // Pauses only when the view exists and its animation is playing. Otherwise this does
        // nothing.
        if (mLottieAnimationView != null && mLottieAnimationView!!.isAnimating) {
            // Pausing keeps the current frame; a later play call goes through playAnimation rather
            // than resuming.
            mLottieAnimationView!!.pauseAnimation()
        }
    }
}
