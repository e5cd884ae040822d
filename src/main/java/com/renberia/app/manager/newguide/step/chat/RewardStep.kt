/*
 * Reveals the view stored under "rewardBoxView" and runs an upward guide animation on it, with no
 * highlight overlay or click handling. Completion uses the base behaviour, and the step leads on
 * to StartExplorationStep.
 */
package com.renberia.app.manager.newguide.step.chat

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.renberia.app.manager.newguide.animal.GuideUpAnimal
import com.renberia.app.manager.newguide.step.StartExplorationStep
import com.renberia.app.manager.newguide.step.Step

import java.util.HashMap

class RewardStep(var views: HashMap<String, View>,
                 var onClickListener: View.OnClickListener) : Step() {
    init {
        guideAnimal = GuideUpAnimal()
    }
    override fun start(activity: AppCompatActivity) {
        isShowing = true
        // With no such key the step is still marked showing, but nothing appears.
        views["rewardBoxView"]?.let { view ->
            view.visibility = View.VISIBLE
            guideAnimal?.startAnimal(view)
        }
    }

    override fun completeStep() {
        super.completeStep()
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        return StartExplorationStep(views, onClickListener)
    }
}
