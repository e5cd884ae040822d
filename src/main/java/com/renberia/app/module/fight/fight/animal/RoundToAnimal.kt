/*
 * Slides a view in from the left and out to the right as suspend calls, each resuming its caller
 * when its 200 ms translationX animation ends. Both methods animate the shared view, so an in call
 * followed by an out call moves it from off-screen left, to rest, then off to the right.
 */
package com.renberia.app.module.fight.fight.animal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.renberia.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RoundToAnimal(var view: View) {

    suspend fun startInAnimal() = suspendCancellableCoroutine<Unit> { cb ->
        val toX = view.context.resources.getDimension(R.dimen.dp_360)
        GlobalScope.launch(Dispatchers.Main) {
            view.visibility = View.VISIBLE
            view.translationX = -toX
        }
        val animator = ObjectAnimator.ofFloat(view, "translationX", -toX, 0f)
        animator.duration = 200
        GlobalScope.launch(Dispatchers.Main) {
            animator.start()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                cb.resume(Unit)
            }
        })
    }

    suspend fun startOutAnimal() = suspendCancellableCoroutine<Unit> { cb ->
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.width.toFloat())
        animator.duration = 200
        GlobalScope.launch(Dispatchers.Main) {
            animator.start()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // Hiding is posted to the main thread while resume runs at once, so the caller may
                // continue before GONE is applied.
                GlobalScope.launch(Dispatchers.Main) {
                    view.visibility = View.GONE
                }
                cb.resume(Unit)
            }
        })
    }
}
