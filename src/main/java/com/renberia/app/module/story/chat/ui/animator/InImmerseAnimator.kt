/*
 * Builds one AnimatorSet when constructed that fades the view in from alpha 0 to 1 while sliding
 * it from the given offset back to its laid-out position, over 300 ms with ease-in-out timing.
 * Callers may attach a listener or change the duration before calling start, and pause and cancel
 * act on that same set. Exceptions thrown by start, pause or cancel are caught and printed rather
 * than passed to the caller.
 */
package com.renberia.app.module.story.chat.ui.animator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class InImmerseAnimator(var view: View, var distanceX: Float, var distanceY: Float) {

    var animatorSet = AnimatorSet()
    val duration = 300L

    init {
        // Each animation begins at the offset: with distanceX = 40 the view jumps 40 px to the
        // right on start and slides back to 0.
        val transX = ObjectAnimator.ofFloat(view, "translationX", distanceX, 0f)
        val transY = ObjectAnimator.ofFloat(view, "translationY", distanceY, 0f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)

        animatorSet.playTogether(transX, transY, alpha)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = duration
    }

    fun addListener(listener: AnimatorListener) {
        animatorSet.addListener(listener)
    }

    /**
     * An AnimatorSet's duration replaces that of all three child animators, so this overrides the
     * 300 ms default for the whole effect.
     */
    fun setDuration(duration: Long) {
        animatorSet.duration = duration
    }

    fun start() {
        try {
            animatorSet.start()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun pause(){
        try {
            animatorSet.pause()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun cancel(){
        try {
            animatorSet.cancel()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Each callback has an empty body, so subclasses override only the events they need.
     */
    abstract class AnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {
        }

        /**
         * Passes on to the interface default, which calls the one-argument onAnimationStart.
         */
        override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
        }
    }
}
