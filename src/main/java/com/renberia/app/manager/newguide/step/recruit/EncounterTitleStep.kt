/*
 * Guide step that highlights the encounter title view under "view", placing an upward guide layout
 * below it. Like EncounterTabStep, it ignores start while already showing. A tap schedules
 * dismissal after 200 ms, saves a first- or second-pass value and forwards the tap. Next continues
 * with EncounterStep.
 */
package com.renberia.app.manager.newguide.step.recruit

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.app.hubert.guide.model.HighLight
import com.renberia.app.R
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideUpAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.Global

/**
 * 点击了标题
 */
class EncounterTitleStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // This guard stops a second start from building another overlay while this one is visible.
        if (isShowing) {
            return
        }
        isShowing = true
        views["view"]?.let { view ->
            var highLightViewOptions = HighLightViewOptions(view)
            highLightViewOptions.onClickListener = View.OnClickListener {
                Global.getMainThreadHandler().postDelayed({
                    this.dismiss()
                }, 200)
                completeStep()
                onClickListener.onClick(it)
            }
            val arrayListOf = arrayListOf(highLightViewOptions)
            val guideViewOptions =
                GuideViewOptions(R.layout.view_guide_up)
            guideViewOptions.gravity = Gravity.BOTTOM
            guideViewOptions.leftMargin = Global.getDimension(R.dimen.dp_40).toInt()
            showGuideView(
                activity,
                arrayListOf,
                guideViewOptions,
                HighLight.Shape.RECTANGLE
            ).observe(activity) {
                // The ivGuideLogo image inside the emitted guide view gets the upward animation.
                guideAnimal?.startAnimal((it.data as View?)?.findViewById<ImageView>(R.id.ivGuideLogo))
            }
        }


    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return EncounterStep(views, onClickListener)
    }

    override fun completeStep() {
        val currentGuideStep = NewGuideManger.instance.currentGuideStep
        // This is an inclusive range on the step constants. If the current step lies anywhere from
        // GUIDE_STEP_CARD_BATTLE_PREPARATION to GUIDE_STEP_OPEN_CHEST, for example exactly
        // GUIDE_STEP_OPEN_CHEST, then GUIDE_STEP_ENCOUNTER_TITLE_TWO is saved.
        // EncounterStep.completeStep compares against that value to choose its own saved step.
        if (currentGuideStep in INewGuideManager.GUIDE_STEP_CARD_BATTLE_PREPARATION..INewGuideManager.GUIDE_STEP_OPEN_CHEST) {
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE_TWO)
        }else{
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE)
        }

    }
}
