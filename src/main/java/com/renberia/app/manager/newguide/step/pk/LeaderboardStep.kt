/*
 * Guides the user to the view stored under "view". It clears any guide overlay, highlights that
 * view with a rectangle, and shows the view_guide_left layout to its right with a top margin,
 * animating the logo once the guide view arrives. Tapping the highlight saves leaderboard
 * progress, forwards the tap to the caller's listener and dismisses the overlay shortly after.
 * PKStep follows.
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
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.Global

import java.util.HashMap

class LeaderboardStep(val views: HashMap<String, View>,
                      val onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideRightAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // The lock together with the isShowing check makes a repeated start, even from another
        // thread, a no-op while this step is displayed.
        synchronized(this) {
            if (isShowing) {
                return
            }
            dismissGuideView()
            isShowing = true
            views["view"]?.let {
                HighLightViewOptions(it).also { viewOptions ->
                    viewOptions.onClickListener = View.OnClickListener { view ->
                        Global.getMainThreadHandler().postDelayed({
                            // Dismissal is delayed 200 ms, so completeStep and the forwarded click
                            // run first while the overlay is still up.
                            dismiss()
                        }, 200)
                        completeStep()
                        onClickListener.onClick(view)
                    }
                }.let { highLightViewOptions ->
                    arrayListOf(highLightViewOptions)
                }.let { list ->
                    GuideViewOptions(R.layout.view_guide_left).also { viewOptions ->
                        viewOptions.gravity = Gravity.RIGHT
                        viewOptions.topMargin = activity.resources.getDimension(R.dimen.dp_12).toInt()
                    }.let { viewOptions ->
                        showGuideView(activity, list, viewOptions, HighLight.Shape.RECTANGLE)
                    }
                }.observe(activity) { guideView ->
                    guideAnimal?.startAnimal(guideView.data?.findViewById<ImageView>(R.id.ivGuideLogo))
                }
            }
        }
    }

    /**
     * Does not call the base completeStep. It only records the leaderboard stage, and skips even
     * that once the whole guide is finished.
     */
    override fun completeStep() {
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_LEADERBOARD)
        }
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        return PKStep(views, onClickListener)
    }
}
