/*
 * Guide step that highlights the encounter view under "view" with a rectangular cutout, placing an
 * upward guide layout below it. Tapping the highlight schedules the overlay's dismissal, saves
 * progress and forwards the tap. After that, next hands off to ConfirmEncounterStep, and
 * EncounterTitleStep is the step that leads here.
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
 * 点击了遭遇标题
 */
class EncounterStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true
        views["view"]?.let { view ->
            var highLightViewOptions = HighLightViewOptions(view)
            highLightViewOptions.onClickListener = View.OnClickListener {
                // Dismissal is delayed by 200 ms on the main thread, while progress is saved and
                // the tap forwarded at once, so the overlay stays up briefly after the click.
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
            // The guide layout is shifted right by the dp_50 dimension resource.
            guideViewOptions.leftMargin = Global.getDimension(R.dimen.dp_50).toInt()
            showGuideView(
                activity,
                arrayListOf,
                guideViewOptions,
                HighLight.Shape.RECTANGLE
            ).observe(activity) {
                // Runs when showGuideView emits. The emitted data is treated as the inflated guide
                // view, and its ivGuideLogo image receives the animation; null is passed if the
                // data is null.
                guideAnimal?.startAnimal((it.data as View?)?.findViewById<ImageView>(R.id.ivGuideLogo))
            }
        }


    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return ConfirmEncounterStep(views, onClickListener)
    }

    override fun completeStep() {
        // A current step of GUIDE_STEP_ENCOUNTER_TITLE_TWO selects GUIDE_STEP_ENCOUNTER_TWO; any
        // other value saves GUIDE_STEP_ENCOUNTER.
        if (NewGuideManger.instance.currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE_TWO) {
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_TWO)
        } else {
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER)
        }


    }
}
