/*
 * Guide step that reveals the encounter confirmation view and animates it upward. On click it
 * saves progress and then passes the click on. It follows EncounterStep and hands over to
 * PassThroughTabStep, using the views and listener that next receives.
 */
package com.renberia.app.manager.newguide.step.recruit

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideUpAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.step.challenge.PassThroughTabStep

/**
 * 点击了遭遇
 */
class ConfirmEncounterStep(var views: HashMap<String, View>, var onClickListener: View.OnClickListener) :
    Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true
        views["view"]?.let { view ->
            view.setOnClickListener {
                // Progress is recorded before the caller's listener runs.
                completeStep()
                onClickListener.onClick(it)
            }

            view.visibility = View.VISIBLE

            guideAnimal?.startAnimal(view)
        }
    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return PassThroughTabStep(views, onClickListener)
    }

    override fun completeStep() {
        super.completeStep()
        // The saved value depends on the pass. When the current step is GUIDE_STEP_ENCOUNTER_TWO,
        // the second-pass confirmation is stored; any other value stores the first-pass one.
        if (NewGuideManger.instance.currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_TWO) {
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_CONFIRM_ENCOUNTER_TWO)
        }else{
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_CONFIRM_ENCOUNTER)
        }

    }
}
