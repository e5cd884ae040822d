/*
 * Highlights the view stored under "view" as a rectangle after clearing any existing guide
 * overlay, shows the view_guide_down layout above it, and plays an upward animation on the
 * layout's logo when the guide view is delivered. A tap records the my-tab stage, forwards the
 * click to the caller's listener and closes the overlay 200 ms later. LeaderboardStep follows.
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
import com.renberia.lib.Global

import java.util.HashMap

class MyTabStep(val views: HashMap<String, View>,
                val onClickListener: View.OnClickListener
) : Step() {
    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // There is no isShowing guard here, so each further start call repeats dismissGuideView
        // and shows a new guide view.
        dismissGuideView()
        isShowing = true
        views["view"]?.let {
            HighLightViewOptions(it).also { viewOptions ->
                viewOptions.onClickListener = View.OnClickListener { view ->
                    Global.getMainThreadHandler().postDelayed({
                        dismiss()
                    }, 200)
                    completeStep()
                    onClickListener.onClick(view)
                }
            }.let { highLightViewOptions ->
                arrayListOf(highLightViewOptions)
            }.let { list ->
                GuideViewOptions(R.layout.view_guide_down).also { viewOptions ->
                    viewOptions.gravity = Gravity.TOP
                }.let { viewOptions ->
                    showGuideView(activity, list, viewOptions, HighLight.Shape.RECTANGLE)
                }
            }.observe(activity) { guideView ->
                guideAnimal?.startAnimal(guideView.data?.findViewById<ImageView>(R.id.ivGuideLogo))
            }
        }

    }

    /**
     * Skips the base completeStep and saves only the my-tab stage, and saves nothing once the
     * guide is marked complete.
     */
    override fun completeStep() {
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_MY_TAB)
        }
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        return LeaderboardStep(views, onClickListener)
    }
}
