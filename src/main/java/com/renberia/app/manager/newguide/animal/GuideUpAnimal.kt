/*
 * Bobs a view vertically around its resting place in an endless loop, with the same keyframes and
 * timing as the downward variant. startAnimal stops any earlier run before it takes the new view.
 * stopAnimator releases both stored references.
 */
package com.renberia.app.manager.newguide.animal

import android.animation.ValueAnimator
import android.view.View
import com.renberia.app.R
import com.renberia.lib.Global

class GuideUpAnimal : IGuideAnimal {
    var view: View? = null
    var animator: ValueAnimator? = null

    override fun startAnimal(view: View?) {
        val dp5 = Global.getDimension(R.dimen.dp_5)
        stopAnimator()
        this.view = view
        view?.visibility = View.VISIBLE
        // The keyframes run from minus dp_5 to plus dp_5 and back at 250 ms per leg. The first and
        // last values match, so repeats join smoothly.
        animator = ValueAnimator.ofFloat(-dp5, 0f, dp5, 0f, -dp5)
        animator?.duration = 1000
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener {
            val value = it.animatedValue as Float
            view?.translationY = value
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
