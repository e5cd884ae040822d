/*
 * Brings a card back after its exit animation: the view drops from the dp_300 offset above to
 * translationY 0 while fading in from transparent to opaque, over 500 ms by default with
 * accelerate-decelerate easing. The horizontal offset is not animated; init instead queues a reset
 * of translationX to 0 on the main thread. start skips the run when the view already rests at
 * translationY 0, unless the caller forces it.
 */
package com.renberia.app.module.main.recruit

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.renberia.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardRecoverAnimator(var view: View, var isLeft: Boolean) {
    /**
     * 动画执行时间
     */
    val duration = 500L
    var animatorSet: AnimatorSet

    init {
        val dimenOffset = view.context.resources.getDimension(R.dimen.dp_300)
        // The reset is dispatched as a coroutine on the main dispatcher, so it is queued rather
        // than done in place and is not bound to any lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            this@CardRecoverAnimator.view.translationX = 0f
        }
        //移动
        val transY =
            ObjectAnimator.ofFloat(view,
                "translationY",
                -dimenOffset,
                0f
                )
        val hide = ObjectAnimator.ofFloat(view,"alpha",0f,1f)

        animatorSet = AnimatorSet().apply {
            playTogether(transY,hide)
            interpolator = AccelerateDecelerateInterpolator()
            duration = this@CardRecoverAnimator.duration
        }
    }

    fun addListener(listener: AnimatorListener) {
        animatorSet.addListener(listener)
    }

    fun setDuration(duration: Long) {
        animatorSet.duration = duration
    }

    fun start(isForceStart: Boolean) {
        try {
            // Without this check a card already at Y 0 would snap to -dp_300 and alpha 0, because
            // the animators have explicit start values, and then replay; isForceStart true
            // bypasses the check.
            if (view.translationY == 0F && !isForceStart){
                return
            }
            animatorSet.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        try {
            animatorSet.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancel() {
        try {
            animatorSet.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract class AnimatorListener:Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
