/*
 * Runs two suspendable card effects. start rotates movingView in place, then slides and shrinks it
 * toward endPointView, resumes the caller when the slide ends and restores the view's transform.
 * startBoom uses playLottieAnimation to overlay a Lottie animation filling a given FrameLayout,
 * then resumes on end or cancel and removes the overlay. mLottieAnimationView holds the overlay
 * from the latest playLottieAnimation call and is shared by both methods.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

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

class CardAnimal(
    var movingView: View,
    var endPointView: View,
    val rotation:Float
) {
    val TAG = "CardFightAnimal"

    /**
     * Rebuilt on every start call; the rotation end listener reads it to launch the second phase.
     */
    lateinit var translateAnimator:ValueAnimator

    suspend fun start()=suspendCancellableCoroutine<Unit> {
        // x and y are read at call time and include any translation the view already has.
        val startX = movingView.x
        val startY = movingView.y

        val endX = endPointView.x
        val endY = endPointView.y

        LogUtils.i(TAG,"startX:${startX}  startY:${startY}  endX:${endX}  endY:${endY} ")

        // The target is the raw position difference plus an offset. For width 260 and height 100,
        // X gains 100 and Y gains 120.
        val moveDistanceX = endX - startX+movingView.width/2.6f
        val moveDistanceY = endY - startY+movingView.height*1.2f

        LogUtils.i(TAG,"moveDistanceX:${moveDistanceX}")
        LogUtils.i(TAG,"moveDistanceY:${moveDistanceY}")

        translateAnimator =
            ValueAnimator.ofFloat(0f, 1f)
        // 缩小动画
        // 添加更新监听器
        translateAnimator.addUpdateListener { animator ->
            val t = animator.animatedValue as Float
            // Scale falls linearly in t from 1 to 0.8, for example 0.9 at t = 0.5. t is already
            // shaped by the accelerate-decelerate interpolator.
            val scale = 1f - 0.2f * t
            val translationX =  t * moveDistanceX
            val translationY =  t * moveDistanceY

            movingView.translationX = translationX
            movingView.translationY = translationY
            movingView.scaleX = scale
            movingView.scaleY = scale
        }
        // 设置动画时长和插值器
        translateAnimator.duration = 500
        translateAnimator.interpolator = AccelerateDecelerateInterpolator()

        // 创建旋转动画
        val rotationAnimator = ObjectAnimator.ofFloat(movingView, "rotation", 0f, rotation)
        rotationAnimator.duration = 500
        // Chaining through this listener makes the phases sequential: 500 ms of rotation, then 500
        // ms of translation, about one second in total.
        rotationAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                translateAnimator.start()
            }
        })

        translateAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.i(TAG, "动画结束")
                    // The caller is resumed first; the following lines then clear translation,
                    // rotation and scale back to neutral values.
                    it.resume(kotlin.Unit)
                    movingView.translationX = 0f
                    movingView.translationY = 0f
                    movingView.rotation = 0f
                    movingView.scaleX = 1f
                    movingView.scaleY = 1f
                    movingView.clearAnimation()
                }
            })

        // 启动动画
        GlobalScope.launch (Dispatchers.Main){
            // Posting to the main dispatcher lets start be called off the main thread, because
            // animators need a Looper thread.
            rotationAnimator.start()
        }
    }

    suspend fun startBoom(flAnimal:FrameLayout) {
        return suspendCancellableCoroutine {
            LogUtils.i(TAG, "startBoom")
            // A speed of 1 plays at normal rate. mLottieAnimationView is assigned synchronously
            // inside this call, so the listener below is attached before the posted playAnimation
            // runs.
            playLottieAnimation(flAnimal, "boom.json", 1)
            // 添加动画监听器
            mLottieAnimationView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    LogUtils.i(TAG, "onAnimationStart")
                }
                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.i(TAG, "onAnimationEnd")
                    // The isCompleted check stops a second resume if end follows cancel, or if the
                    // coroutine was already cancelled.
                    if (!it.isCompleted){
                        flAnimal.removeView(mLottieAnimationView)
                        it.resume(kotlin.Unit)
                        mLottieAnimationView = null
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogUtils.i(TAG, "onAnimationCancel")
                    if (!it.isCompleted){
                        flAnimal.removeView(mLottieAnimationView)
                        it.resume(kotlin.Unit)
                        mLottieAnimationView = null
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }
    var mLottieAnimationView: LottieAnimationView? = null
    /**
     * Creates the view at once, but adds it with match-parent size and plays it later on the main
     * dispatcher.
     */
    protected fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int) {
        val context = viewGroup.context

        mLottieAnimationView = LottieAnimationView(context)
        mLottieAnimationView?.setAnimation(animationRes)
        mLottieAnimationView?.speed = speed.toFloat()
        GlobalScope.launch (Dispatchers.Main){
            viewGroup.addView(
                mLottieAnimationView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            mLottieAnimationView?.playAnimation()
            LogUtils.i(TAG, "playLottieAnimation")
        }
    }
}
