/*
 * Builds a one-shot exit animation for a card view: the view moves up by the dp_300 dimension and
 * sideways by the same amount, left when isLeft and right otherwise, while fading from opaque to
 * transparent. The three animators play together in one AnimatorSet built in init, with
 * accelerate-decelerate easing and 500 ms by default, and start, pause and cancel all act on that
 * one set. The nested AnimatorListener supplies empty callbacks so callers override only the ones
 * they need.
 */
package com.renberia.app.module.main.recruit

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.renberia.app.R

class CardAnimator(var view: View, var isLeft: Boolean) {
    /**
     * 动画执行时间
     */
    val duration = 500L
    var animatorSet: AnimatorSet

    init {
        // getDimension returns pixels, so if dp_300 resolved to 900 px the card would end at
        // (-900, -900) with isLeft true, or at (900, -900) otherwise.
        val dimenOffset = view.context.resources.getDimension(R.dimen.dp_300)
        val transX: ObjectAnimator = if (isLeft) {
            //移动
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                0f,
                -dimenOffset
            )
        } else {
            //移动
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                0f,
                dimenOffset
            )
        }

        //移动
        val transY =
            ObjectAnimator.ofFloat(view,
                "translationY",
                0f,
                -dimenOffset
            )
        val hide = ObjectAnimator.ofFloat(view,"alpha",1f,0f)

        animatorSet = AnimatorSet().apply {
            playTogether(transX,transY,hide)
            interpolator = AccelerateDecelerateInterpolator()
            duration = this@CardAnimator.duration
        }
    }

    fun addListener(listener: AnimatorListener) {
        animatorSet.addListener(listener)
    }

    fun setDuration(duration: Long) {
        animatorSet.duration = duration
    }

    fun start() {
        try {
            // Exceptions are printed and not rethrown, here and in pause and cancel, so callers
            // get no failure signal.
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
