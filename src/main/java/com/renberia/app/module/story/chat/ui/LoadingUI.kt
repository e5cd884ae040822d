/*
 * Shows a loading overlay: a looping Lottie animation placed inside flLoadingFlower, which slides
 * along a progress bar as a ValueAnimator counts up to 100. initView sets the bar's vertical
 * position from a configured fraction of the screen height. show() restarts both animations,
 * reload() restarts only the count, and dismiss() hides the overlay on a later UI pass. The isShow
 * flag gates every progress update, so counts that arrive after dismiss or setShow(false) move
 * nothing.
 */
package com.renberia.app.module.story.chat.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ScreenUtils
import com.renberia.app.R
import com.renberia.app.base.ui.BaseUI
import com.renberia.app.manager.config.AppConfigManager

class LoadingUI(view: View) : BaseUI(view) {
    override fun initEvent() {
    }

    var flLoadingFlower: FrameLayout? = null
    var loadingProgress: ProgressBar? = null
    var ivLoadingBackground: ImageView? = null
    /**
     * A fraction of the screen height. The 0.80 default is replaced by the configured value in
     * initView.
     */
    private var progressLocation: Float = 0.80f
    val TAG = "LoadingUI"

    override fun initView(view: View?) {
        progressLocation = AppConfigManager.getInstance().progressLocation
        flLoadingFlower = view?.findViewById(R.id.flLoadingFlower)
        loadingProgress = view?.findViewById(R.id.loadingProgress)
        ivLoadingBackground = view?.findViewById(R.id.ivChatLoadingBackground)
        LogUtils.i(TAG, "progressLocation" + progressLocation)
        setProgressBarLocation(progressLocation)
    }

    fun setProgressBarLocation(location: Float) {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        // The bar's layout params must carry margins. With location 0.8 and a 2000 px screen, the
        // top margin becomes 1600 px.
        val layoutParams = loadingProgress?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = (screenHeight * location).toInt()
        loadingProgress?.layoutParams = layoutParams
    }

    private var isShow = false

    /**
     * 显示Loading，播放动画并开始更新进度条
     */
    fun show() {
        // The Lottie view is removed from its container first, because addView fails on a view
        // that still has a parent from an earlier show.
        stopLottieAnimation()
        isShow = true
        setVisibility(View.VISIBLE)
        playLottieAnimation(flLoadingFlower!!)
        // Cancelling the old animator stops two counts from driving the bar at once when show is
        // called twice.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(100)
        valueAnimator!!.setDuration(duration)
        valueAnimator!!.addUpdateListener { animation -> setProgress((animation.animatedValue as Int)) }
        valueAnimator!!.start()
    }

    fun reload() {
        // Restarts the count without touching the Lottie view or the visibility. While isShow is
        // false, its updates are ignored.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(100)
        valueAnimator!!.setDuration(duration)
        valueAnimator!!.addUpdateListener { animation -> setProgress((animation.animatedValue as Int)) }
        valueAnimator!!.start()
    }

    fun setProgress(process: Int) {
        if (isShow) {
            val layoutParams = flLoadingFlower?.layoutParams as ConstraintLayout.LayoutParams
            // The flower travels across the bar's width minus its own width, so at 100 it ends
            // flush with the end of the bar.
            var offset =
                ((loadingProgress!!.width - flLoadingFlower!!.width) * (process / 100.0f)).toInt()

            // The offset is turned back into a percent of the bar, and 12 is added so the fill
            // leads the flower. With a 1000 px bar and a 100 px flower, process 50 gives offset
            // 450 and target 57. Process 100 gives 102, which is clamped to 99.
            var target = (offset / (loadingProgress!!.width / 100.0f) + 12).toInt()

            if (target >= 99) target = 99
            loadingProgress?.progress = target
            layoutParams.marginStart = offset
            flLoadingFlower?.layoutParams = layoutParams
        }
    }

    /**
     * Only logs the story info.
     */
    fun setStoryInfo(storyInfo: StoryInfo) {
        LogUtils.i(TAG, "setStoryInfo:$storyInfo")
    }

    var valueAnimator: ValueAnimator? = null
    /**
     * 1800 ms for the count to reach 100.
     */
    var duration = 1500 + 300L

    fun isShow(): Boolean {
        return isShow
    }

    /**
     * Changes only the flag, not the visibility or the animations.
     */
    fun setShow(show: Boolean) {
        isShow = show
    }

    fun dismiss() {
        isShow = false
        // isShow drops at once to stop progress updates, while removing the animation and hiding
        // run later on the view's UI queue, unless show() has been called again by then.
        rootView.post {
            if (isShow) return@post
            stopLottieAnimation()
            setVisibility(View.GONE)
        }
    }

    var mLottieAnimationView: LottieAnimationView? = null
    /**
     * The single view is built once, so its asset, speed and repeat count come from the first
     * call. Later calls only re-add it, filling the container, and replay it.
     */
    private fun playLottieAnimation(viewGroup: ViewGroup, animationAsset: String, speed: Int) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationAsset)
            mLottieAnimationView?.setSpeed(speed.toFloat())
            mLottieAnimationView?.setRepeatCount(LottieDrawable.INFINITE)
        }
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))
        mLottieAnimationView?.playAnimation()
    }

    private fun playLottieAnimation(viewGroup: ViewGroup) {
        playLottieAnimation(viewGroup, "jiazai.json", 1)
    }

    private fun stopLottieAnimation() {
        if (mLottieAnimationView != null) {
            // isAnimating is read only after the null check, so the non-null assertion holds here.
            if (mLottieAnimationView?.isAnimating!!) {
                mLottieAnimationView?.pauseAnimation()
            }
        }
        // Runs even when no Lottie view has been created yet, clearing the container so the next
        // show can add the view again.
        flLoadingFlower!!.removeAllViews()
    }

    fun hindBackground() {
        ivLoadingBackground?.visibility = View.GONE
    }
}
