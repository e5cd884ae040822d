/*
 * Makes the view under "view" visible, highlights it with a rectangle, and shows the view_guide_up
 * layout offset by a top margin and the dp_m_70 left margin, then animates the layout's logo once
 * the guide view arrives. A tap records the PK stage, forwards the click to the caller's listener
 * and dismisses the overlay 200 ms later. Like PKAthleticsStep it leads to
 * ReceivePKRewardOrReturnStep.
 */
package com.renberia.app.manager.newguide.step.pk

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

class PKStep(private val views: HashMap<String, View>,
             private val onClickListener: View.OnClickListener
) : Step() {

    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // A second start while showing returns early. Unlike LeaderboardStep, this check is not
        // synchronized and no earlier guide view is dismissed first.
        if (isShowing) {
            return
        }
        isShowing = true
        views["view"]?.let {
            it.visibility = View.VISIBLE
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
                GuideViewOptions(R.layout.view_guide_up).also { viewOptions ->
                    viewOptions.topMargin = activity.resources.getDimension(R.dimen.dp_60).toInt()
                    viewOptions.leftMargin = activity.resources.getDimension(R.dimen.dp_m_70).toInt()
                }.let { viewOptions ->
                    showGuideView(activity, list, viewOptions, HighLight.Shape.RECTANGLE)
                }
            }.observe(activity) { guideView ->
                guideAnimal?.startAnimal(guideView.data?.findViewById<ImageView>(R.id.ivGuideLogo))
            }
        }
    }

    /**
     * Overrides the base without calling it. Unlike PKAthleticsStep, it saves the PK stage
     * whenever the guide is incomplete, without comparing against the stage already stored.
     */
    override fun completeStep() {
        if (!NewGuideManger.getInstance().isCompleteGuide()) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_PK)
        }
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step {
        return ReceivePKRewardOrReturnStep(views, onClickListener)
    }
}
