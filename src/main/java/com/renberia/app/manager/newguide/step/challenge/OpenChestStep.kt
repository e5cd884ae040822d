/*
 * Guides the user to open a chest without any overlay. It makes the view under key "view" visible,
 * runs the right-side animation on that view itself and takes over its click handling. A tap saves
 * GUIDE_STEP_OPEN_CHEST and forwards the click to the caller, and next continues with
 * GoEncounterStep.
 */
package com.renberia.app.manager.newguide.step.challenge

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.step.Step

/**
 * 开启宝箱新手引导
 */
class OpenChestStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {


    //初始化引导动画
    init {
        guideAnimal = GuideRightAnimal()
    }


    override fun start(activity: AppCompatActivity) {
        isShowing = true
        views["view"]?.run {
            // This replaces any click listener the view already had, so the wrapped caller
            // listener is the only one that runs, and only after the step is saved.
            setOnClickListener {
                completeStep()
                onClickListener.onClick(it)
            }
            visibility = View.VISIBLE

            guideAnimal?.startAnimal(this)
        }
    }

    override fun completeStep() {
        super.completeStep()
        NewGuideManger.getInstance().apply {
            saveStep(INewGuideManager.GUIDE_STEP_OPEN_CHEST)
        }
    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step {
        return GoEncounterStep(views, onClickListener)
    }
}
