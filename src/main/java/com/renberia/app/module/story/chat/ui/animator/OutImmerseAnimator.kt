/*
 * Builds one AnimatorSet when constructed that fades the view out from alpha 1 to 0 while moving
 * it from its laid-out position to the given offset, over 300 ms with ease-in-out timing. Callers
 * may attach a listener or change the duration before calling start, and pause and cancel act on
 * that same set. Exceptions thrown by start, pause or cancel are caught and printed rather than
 * passed to the caller.
 */
package com.renberia.app.module.story.chat.ui.animator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class OutImmerseAnimator(var view: View, var distanceX: Float, var distanceY: Float) {

    var animatorSet = AnimatorSet()
    val duration = 300L

    init {
        // Each animation ends at the offset: with distanceY = 100 the view finishes 100 px below
        // its laid-out position and fully transparent, and it stays there once the set ends.
        val transX = ObjectAnimator.ofFloat(view, "translationX", 0f, distanceX)
        val transY =  ObjectAnimator.ofFloat(view, "translationY", 0f, distanceY)
        val alpha =  ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)

        animatorSet.playTogether(transX, transY, alpha)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.duration = duration
    }

    fun addListener(listener: AnimatorListener) {
        animatorSet.addListener(listener)
    }

    /**
     * An AnimatorSet's duration replaces that of all three child animators, so this overrides the
     * 300 ms default.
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
     * Each callback has an empty body, so subclasses override only the events they need, such as
     * onAnimationEnd.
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

        override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
            super.onAnimationStart(animation, isReverse)
        }
    }
}
