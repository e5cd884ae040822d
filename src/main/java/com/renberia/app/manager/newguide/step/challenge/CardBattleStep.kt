/*
 * A guide step that highlights the map's "view" entry with a rounded rectangle and places the
 * view_guide_speak tip with Gravity.TOP. A tap completes the step, which removes the overlay and
 * saves GUIDE_STEP_CARD_BATTLE only when the manager's current step is lower, then passes the tap
 * to the constructor's listener. No animation is created here, so the observer does nothing unless
 * guideAnimal is assigned elsewhere. OpenChestStep follows.
 */
package com.renberia.app.manager.newguide.step.challenge

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.app.hubert.guide.model.HighLight
import com.renberia.app.R
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import java.util.HashMap

class CardBattleStep : Step {

    var views: HashMap<String, View>
    var onClickListener: View.OnClickListener

    constructor(views: HashMap<String, View>, onClickListener: View.OnClickListener) {
        this.views = views
        this.onClickListener = onClickListener
    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true

        // With no "view" entry nothing is shown, although isShowing is already true.
        views.get("view")?.let {
            val highLightViewOptions = HighLightViewOptions(it)
            highLightViewOptions.onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    completeStep()
                    onClickListener.onClick(v)
                }
            }
            val list = ArrayList<HighLightViewOptions>()
            list.add(highLightViewOptions)

            val options = GuideViewOptions(R.layout.view_guide_speak)
            options.gravity = Gravity.TOP

            showGuideView(activity, list, options, HighLight.Shape.ROUND_RECTANGLE)
                .observe(activity) {
                    guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))

                }

        }
    }

    override fun completeStep() {
        super.completeStep()
        // Keeps the saved step from moving backwards. For example, if currentGuideStep is already
        // at or past GUIDE_STEP_CARD_BATTLE, replaying this step saves nothing.
        if ( NewGuideManger.getInstance().currentGuideStep < INewGuideManager.GUIDE_STEP_CARD_BATTLE){
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE)
        }

    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return OpenChestStep(views, onClickListener)
    }


}
