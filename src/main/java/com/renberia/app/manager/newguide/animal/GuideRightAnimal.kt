/*
 * Sways a view left and right around its resting place in an endless loop. startAnimal first stops
 * any earlier run, so one instance moves only one view at a time. stopAnimator drops both stored
 * references.
 */
package com.renberia.app.manager.newguide.animal

import android.animation.ValueAnimator
import android.view.View
import com.renberia.app.R
import com.renberia.lib.Global

class GuideRightAnimal : IGuideAnimal {
    var view: View? = null
    var animator: ValueAnimator? = null

    override fun startAnimal(view: View?) {
        val dp5 = Global.getDimension(R.dimen.dp_5)
        stopAnimator()
        this.view = view
        view?.visibility = View.VISIBLE
        // The five keyframes are evenly spaced over 1000 ms, so each leg takes 250 ms. Ending on
        // the start value lets each repeat follow on without a jump.
        animator = ValueAnimator.ofFloat(-dp5, 0f, dp5, 0f, -dp5)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener {
            val value = it.animatedValue as Float
            view?.translationX = value
        }
        animator?.start()
    }

    override fun stopAnimator() {
        animator?.pause()
        view?.clearAnimation()
        animator = null
        view = null
    }
}
