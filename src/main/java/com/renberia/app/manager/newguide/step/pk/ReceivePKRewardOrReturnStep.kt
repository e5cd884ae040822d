/*
 * Guide step for receiving a PK reward or returning. It shows the view stored under "view" and
 * animates it with a right-pointing guide animation. A click records the step and then forwards
 * the click to the supplied listener. Because next returns null, no further step follows it.
 */
package com.renberia.app.manager.newguide.step.pk

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.step.Step

/**
 * 点击了领取PK奖励或返回
 */
class ReceivePKRewardOrReturnStep(
    private val views: HashMap<String, View>,
    private val onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideRightAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true
        views["view"]?.let { view ->
            view.setOnClickListener {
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
        return null
    }

    override fun completeStep() {
        // Saving is skipped once the guide reports it is complete, so later clicks do not write
        // progress again.
        if (!NewGuideManger.instance.isCompleteGuide()) {
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_RECEIVE_PK_REWARD_OR_RETURN)
        }


    }
}
