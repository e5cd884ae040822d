/*
 * Animates a card view flying onto a target view and plays a Lottie burst, each as a suspend
 * function that returns when its animation finishes. start() first tilts the moving view
 * counterclockwise, then slides and shrinks it toward the end view, and afterwards restores its
 * transform. startBoom() shows one LottieAnimationView, created once and kept in
 * mLottieAnimationView, inside a given container. Both functions start their animations on the
 * main thread through GlobalScope.
 */
package com.renberia.app.module.fight.fight.animal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.dravavio.tool.utils.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class CardFightAnimal(var movingView: View,var endPointView: View) {
    val TAG = "CardFightAnimal"
    /**
     * Assigned on every start() call; the rotation listener reads it so the slide begins only
     * after the tilt ends.
     */
    lateinit var translateAnimator:ValueAnimator
    suspend fun start() = suspendCancellableCoroutine { continuation ->
        val startX = movingView.x
        val startY = movingView.y

        val endX = endPointView.x
        val endY = endPointView.y
        LogUtils.i(TAG, "startX:$startX  startY:$startY  endX:$endX  endY:$endY ")

        // These deltas come from the two views' positions at call time; the slide sets translation
        // to delta times progress, so a view that starts with no translation ends where
        // endPointView stood.
        val moveDistanceX = endX-startX
        val moveDistanceY = endY-startY

        LogUtils.i(TAG,"moveDistanceX:$moveDistanceX")
        LogUtils.i(TAG,"moveDistanceY:$moveDistanceY")
        // 平移动画
        translateAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            addUpdateListener { animator->
                val progress = animator.animatedValue as Float

                // Scale shrinks linearly with progress: progress 0.5 gives scale 0.9 and half of
                // each delta, and progress 1 leaves the view at 80% size.
                val scale = 1F - (0.2f * progress)
                val translationX = moveDistanceX  * progress
                val translationY = moveDistanceY * progress
                movingView.translationX = translationX
                movingView.translationY = translationY
                movingView.scaleX = scale
                movingView.scaleY = scale
            }
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
        }

        // 旋转动画（逆时针15度）
        val rotateAnimator = ObjectAnimator.ofFloat(movingView, "rotation", 0f, -15f).apply {
            duration = 500
        }

        translateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Resumes the caller, then snaps the view back to no translation, no tilt and full
                // size, so the card reappears at its original place.
                continuation.resume(Unit)
                movingView?.translationX = 0f
                movingView?.translationY = 0f
                movingView?.rotation = 0f
                movingView?.scaleX = 1f
                movingView?.scaleY = 1f
                movingView?.clearAnimation()

            }
        })

        // 链式调用：先旋转后平移
        rotateAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                translateAnimator.start()
            }
        })
        // Launching on Dispatchers.Main keeps the animators on the main thread whatever thread
        // start() is called from.
        GlobalScope.launch(Dispatchers.Main) {
            rotateAnimator.start()
        }
    }

    var mLottieAnimationView: LottieAnimationView? = null
    suspend fun startBoom(flAnimal:FrameLayout) = suspendCancellableCoroutine { continuation ->
        playLottieAnimation(flAnimal,"boom.json",1)
        // The listener is attached synchronously, while playback starts in a coroutine launched on
        // Main, so it is in place before the animation plays.
        mLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The Lottie view is reused across calls, so each listener removes itself, and the
                // isCompleted check keeps the continuation from being resumed twice.
                mLottieAnimationView?.removeAnimatorListener(this)
                if(!continuation.isCompleted){
                    continuation.resume(Unit)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mLottieAnimationView?.removeAnimatorListener(this)
                if(!continuation.isCompleted){
                    continuation.resume(Unit)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }
    /**
     * 播放Lottie骨骼动画
     * @param viewGroup 父容器
     * @param animationRes 动画素材路径（assets目录）
     * @param speed 播放速度
     */
    protected fun playLottieAnimation(
        viewGroup: ViewGroup, animationRes: String, speed: Int
    ) {
        val context = viewGroup.context

        // Only the first call creates the view; later calls reuse it with the animation and speed
        // set on that first call.
        if(mLottieAnimationView==null) {
        // 3. 创建并配置动画视图
            mLottieAnimationView = LottieAnimationView(context).apply {
                // 设置动画资源
                setAnimation(animationRes)

                // 骨骼动画特有配置
                setSpeed(speed.toFloat()) // 播放速度
            }
        }
        // 4. 添加到父容器
        GlobalScope.launch(Dispatchers.Main) {
            // Clearing the container first also detaches the reused view if it is still there, so
            // addView can add it again.
            viewGroup.removeAllViews()
            viewGroup.addView(mLottieAnimationView,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // 5. 启动播放
            mLottieAnimationView?.playAnimation()
        }

    }
}
