/*
 * Makes the view under "view" visible and highlights it with a rounded rectangle. The
 * view_guide_down layout sits above it, shifted by a left margin, and its logo is animated once
 * the guide view is delivered. A tap records progress and forwards the click to the caller. Unlike
 * PKStep, LeaderboardStep and MyTabStep, it schedules no dismissal itself.
 * ReceivePKRewardOrReturnStep follows.
 */
package com.renberia.app.manager.newguide.step.pk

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

import java.util.HashMap

class PKAthleticsStep(
        val views: HashMap<String, View>,
        val onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true
        views["view"]?.let {
            // Forced visible before highlighting, so a hidden target can still be highlighted.
            it.visibility = View.VISIBLE
            HighLightViewOptions(it).also { viewOptions ->
                viewOptions.onClickListener = View.OnClickListener { view ->
                    completeStep()
                    onClickListener.onClick(view)
                }
            }.let { highLightViewOptions ->
                arrayListOf(highLightViewOptions)
            }.let { list ->
                GuideViewOptions(R.layout.view_guide_down).also { viewOptions ->
                    viewOptions.gravity = Gravity.TOP
                    viewOptions.leftMargin = activity.resources.getDimension(R.dimen.dp_140).toInt()
                }.let { viewOptions ->
                    showGuideView(activity, list, viewOptions, HighLight.Shape.ROUND_RECTANGLE)
                }
            }.observe(activity) { guideView ->
                guideAnimal?.startAnimal(guideView.data?.findViewById<ImageView>(R.id.ivGuideLogo))
            }
        }
    }

    override fun completeStep() {
        // Runs the base completion first, unlike PKStep, LeaderboardStep and MyTabStep.
        super.completeStep()
        // The stage is saved only while stored progress is below PK athletics, so a user already
        // further along is not set back to this stage. Nothing is saved after the guide is
        // complete.
        if (!NewGuideManger.getInstance().isCompleteGuide() && NewGuideManger.getInstance().currentGuideStep < INewGuideManager.GUIDE_STEP_PK_ATHLETICS) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_PK_ATHLETICS)
        }
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        return ReceivePKRewardOrReturnStep(views, onClickListener)
    }
}
