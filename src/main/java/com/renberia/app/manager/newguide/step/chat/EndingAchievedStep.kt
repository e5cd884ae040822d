/*
 * Highlights the view stored under "boxView" with a circular cutout through the NewGuideManager
 * singleton, places the view_guide_left layout to its right, and animates that layout's logo once
 * the guide view is delivered. Completion is read from the progress counter in NewGuideManger.
 * Moving on dismisses this step before building a RewardStep with the same views and listener.
 */
package com.renberia.app.manager.newguide.step.chat

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.app.hubert.guide.model.HighLight
import com.renberia.app.R
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions

import java.util.HashMap

class EndingAchievedStep(var views: HashMap<String, View>,
                         var onClickListener: View.OnClickListener) : Step() {
    init {
        guideAnimal = GuideRightAnimal()
    }
    /**
     * The highlight's click wraps the listener passed here, not the constructor's one, so the
     * no-arg start passes the stored listener in. Without "boxView" nothing is shown, yet
     * isShowing is already true.
     */
    fun start(activity: AppCompatActivity, onClickListener: View.OnClickListener) {
        isShowing = true
        views["boxView"]?.let { view ->
            HighLightViewOptions(view).also { viewOptions ->
                viewOptions.onClickListener = View.OnClickListener { onClickListener.onClick(it) }
            }.let { highLightViewOptions ->
                arrayListOf(highLightViewOptions)
            }.let { arrayList ->
                GuideViewOptions(R.layout.view_guide_left).also {
                    it.gravity = Gravity.RIGHT
                }.let { viewOptions ->
                    NewGuideManager.getInstance().showGuideView(activity, arrayList, viewOptions, HighLight.Shape.CIRCLE)
                }.observe(activity) {
                    guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))
                }
            }
        }

    }

    override fun start(activity: AppCompatActivity) {
        start(activity, onClickListener)
    }

    override fun isComplete(): Boolean {
        // True once the saved step has reached or passed the ending-achieved stage, so any later
        // saved stage also counts as done.
        return NewGuideManger.getInstance().currentGuideStep >= INewGuideManager.GUIDE_STEP_ENDING_ACHIEVED
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        dismiss()
        return RewardStep(views, onClickListener)
    }
}
