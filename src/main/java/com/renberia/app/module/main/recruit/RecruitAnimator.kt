/*
 * Runs a staggered card animation over five views in two groups, cards 1–3 and cards 4–5, each
 * group started by its own main-thread coroutine in GlobalScope. stat resets the views and starts
 * CardAnimator instances. stop cancels the launching jobs and every stored animator, then starts
 * CardRecoverAnimator instances through recoverAnimator. Animators are kept in animatorList and
 * animatorRecoverList so that stop can pause and cancel them later. isAnimatorStartOne turns true
 * only when card 3's forward animation ends, and that end event is passed on to animatorListener.
 */
package com.renberia.app.module.main.recruit

import android.animation.Animator
import android.view.View
import com.dravavio.tool.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Views 1–3 get animators built with true, and views 4–5 get animators built with false.
 */
class RecruitAnimator(val cardView1: View,val cardView2: View,val cardView3:View,val cardView4:View,val cardView5:View) {
     val TAG = "RecruitAnimator"
     /**
      * Holds the forward animators added by stat; stop pauses, cancels and empties it.
      */
     val animatorList = ArrayList<CardAnimator>()
     val animatorRecoverList = ArrayList<CardRecoverAnimator>()
     /**
      * Receives only card 3's end event from stat, right after isAnimatorStartOne is set.
      */
     var animatorListener:CardAnimator.AnimatorListener? = null
     /**
      * stat and stop reset this to false; it becomes true only when the first group's last card
      * finishes.
      */
     var isAnimatorStartOne = false
     /**
      * Kept so stop can cancel starts still waiting in delay; animators that already started are
      * stopped through animatorList instead.
      */
     private var startJobOne: Job? = null
     private var startJobTwo: Job? = null

    /**
     * Calls stop first, which also launches recovery animations through recoverAnimator(false),
     * then puts every view back to full opacity and zero translation before the forward animations
     * begin.
     */
    fun stat(){
        stop()
        clearViewAnimal(cardView1)
        clearViewAnimal(cardView2)
        clearViewAnimal(cardView3)
        clearViewAnimal(cardView4)
        clearViewAnimal(cardView5)
        isAnimatorStartOne = false
        // Cards start one after another; the delays and the animations run on the main thread
        startJobOne = GlobalScope.launch(Dispatchers.Main){
            val cardAnimator1 = CardAnimator(cardView1,true)
            val cardAnimator2 = CardAnimator(cardView2,true)
            val cardAnimator3 = CardAnimator(cardView3,true)
            animatorList.add(cardAnimator1)
            animatorList.add(cardAnimator2)
            animatorList.add(cardAnimator3)
            launch(Dispatchers.Main) {
                cardAnimator1.start()
            }
            // Card 2 starts 200 ms after card 1 and card 3 starts 350 ms after card 1; the delays
            // suspend without blocking the main thread.
            delay(200)
            launch(Dispatchers.Main) {
                cardAnimator2.start()
            }
            // These 150 ms come on top of the 200 ms above, so card 3 starts 350 ms after card 1.
            delay(150)
            launch(Dispatchers.Main) {
                cardAnimator3.start()
            }
            // Dispatchers.Main queues the child launch above, so this listener is attached before
            // cardAnimator3.start runs.
            cardAnimator3.addListener(object : CardAnimator.AnimatorListener(){
                override fun onAnimationEnd(animation: Animator) {
                    LogUtils.i(TAG,"动画结束")
                    isAnimatorStartOne = true
                    animatorListener?.onAnimationEnd(animation)
                }
            })
        }

        // Runs alongside the first group: card 4 starts at 0 ms and card 5 at 250 ms, with no end
        // listener.
        startJobTwo = GlobalScope.launch(Dispatchers.Main){
            val cardAnimator4 = CardAnimator(cardView4,false)
            val cardAnimator5 = CardAnimator(cardView5,false)
            animatorList.add(cardAnimator4)
            animatorList.add(cardAnimator5)
            launch(Dispatchers.Main) {
                cardAnimator4.start()
            }
            delay(250)
            launch(Dispatchers.Main) {
                cardAnimator5.start()
            }
        }
    }

    /**
     * Leaves the views transparent but in place, unlike clearViewAnimal, which restores alpha to
     * 1.
     */
    fun hideAllView(){
        hideView(cardView1)
        hideView(cardView2)
        hideView(cardView3)
        hideView(cardView4)
        hideView(cardView5)
    }

    /**
     * Any exception from the loops is caught and printed, so recoverAnimator below still runs.
     */
    fun stop(){
        LogUtils.i(TAG,"清除动画")
        startJobOne?.cancel()
        startJobTwo?.cancel()
        isAnimatorStartOne = false
        try {
            for(item in animatorList){
                item.pause()
                item.cancel()
            }
            animatorList.clear()
            for(item in animatorRecoverList){
                item.pause()
                item.cancel()
            }
            animatorList.clear()
            animatorRecoverList.clear()
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        // The lists are empty at this point, so animatorRecoverList fills again with the new
        // recovery animators, which the next stop cancels.
        recoverAnimator(false)
    }

    /**
     * Every CardRecoverAnimator.start gets isForceStart unchanged. Cards 1, 2 and 3 start at 0,
     * 100 and 200 ms, and cards 4 and 5 at 0 and 100 ms. These jobs are not stored; only the
     * animators in animatorRecoverList can be cancelled.
     */
    fun recoverAnimator(isForceStart:Boolean){

        GlobalScope.launch(Dispatchers.Main){
            try{
                val cardAnimatorRecover1 = CardRecoverAnimator(cardView1,true)
                val cardAnimatorRecover2 = CardRecoverAnimator(cardView2,true)
                val cardAnimatorRecover3 = CardRecoverAnimator(cardView3,true)
                animatorRecoverList.add(cardAnimatorRecover1)
                animatorRecoverList.add(cardAnimatorRecover2)
                animatorRecoverList.add(cardAnimatorRecover3)
                GlobalScope.launch(Dispatchers.Main){
                    cardAnimatorRecover1.start(isForceStart)
                }
                delay(100)
                GlobalScope.launch(Dispatchers.Main){
                    cardAnimatorRecover2.start(isForceStart)
                }
                delay(100)
                GlobalScope.launch(Dispatchers.Main){
                    cardAnimatorRecover3.start(isForceStart)
                }
                // When card 3's recovery ends, this only logs; it leaves isAnimatorStartOne and
                // animatorListener untouched.
                cardAnimatorRecover3.addListener(object : CardRecoverAnimator.AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {

                        LogUtils.i(TAG,"动画结束")
                    }
                })
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        GlobalScope.launch(Dispatchers.Main){
            try{
                val cardAnimatorRecover4 = CardRecoverAnimator(cardView4,false)
                val cardAnimatorRecover5 = CardRecoverAnimator(cardView5,false)
                animatorRecoverList.add(cardAnimatorRecover4)
                animatorRecoverList.add(cardAnimatorRecover5)
                GlobalScope.launch(Dispatchers.Main){
                    cardAnimatorRecover4.start(isForceStart)
                }
                delay(100)
                GlobalScope.launch(Dispatchers.Main){
                    cardAnimatorRecover5.start(isForceStart)
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Drops any view Animation, then restores opacity 1 and zero translation on both axes.
     */
    private fun clearViewAnimal(view: View){
        view.clearAnimation()
        view.alpha = 1f
        view.translationY = 0f
        view.translationX = 0f
    }
    private fun hideView(view: View){
        view.clearAnimation()
        view.alpha = 0f
        view.translationY = 0f
        view.translationX = 0f
    }

}
