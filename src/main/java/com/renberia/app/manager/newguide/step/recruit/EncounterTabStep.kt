/*
 * Guide step that highlights the view stored under "encounterTab", placing a downward guide layout
 * above it. A tap schedules dismissal, saves GUIDE_STEP_ENCOUNTER_TAB and forwards the tap. Next
 * then yields EncounterTitleStep.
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
 * 点击了招募
 */
class EncounterTabStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // Repeated start calls are ignored while this step is showing, so the overlay and click
        // handler are not built twice.
        if (isShowing) return
        isShowing = true
        // Any guide overlay already on screen is removed before this one is shown.
        dismissGuideView()
        views["encounterTab"]?.let { view ->

            var highLightViewOptions = HighLightViewOptions(view)
            highLightViewOptions.onClickListener = View.OnClickListener {
                // The 200 ms delay keeps the overlay visible briefly, while completion and
                // forwarding happen immediately.
                Global.getMainThreadHandler().postDelayed({
                    this.dismiss()
                }, 200)
                completeStep()
                onClickListener.onClick(it)
            }
            val arrayListOf = arrayListOf(highLightViewOptions)
            val guideViewOptions =
                GuideViewOptions(R.layout.view_guide_down)
            guideViewOptions.gravity = Gravity.TOP
            // The margin is read through the activity's resources, giving the dp_10 dimension in
            // pixels.
            guideViewOptions.leftMargin = activity.resources.getDimension(R.dimen.dp_10).toInt()
            showGuideView(
                activity,
                arrayListOf,
                guideViewOptions,
                HighLight.Shape.RECTANGLE
            ).observe(activity) {
                guideAnimal?.startAnimal((it.data as View?)?.findViewById<ImageView>(R.id.ivGuideLogo))
            }

        }
    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return EncounterTitleStep(views, onClickListener)
    }

    override fun completeStep() {
        // Saved unconditionally, with no check on the current step or on guide completion.
        NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_TAB)

    }
}
