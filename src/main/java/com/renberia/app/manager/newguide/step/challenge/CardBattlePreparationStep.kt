/*
 * A guide step that highlights the map's "view" entry with a rectangle and places the
 * view_guide_down tip with Gravity.TOP, shifted by dp_40 on the left. A tap first completes the
 * step, which dismisses the overlay and saves GUIDE_STEP_CARD_BATTLE_PREPARATION, then forwards
 * the tap to the constructor's listener. Once the tip is inflated, a GuideUpAnimal runs on its
 * ivGuideLogo image. StartCardBattleStep follows.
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
import com.renberia.app.manager.newguide.animal.GuideUpAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.Global
import java.util.HashMap

class CardBattlePreparationStep : Step {

    var views: HashMap<String, View>
    var onClickListener: View.OnClickListener

    constructor(views: HashMap<String, View>, onClickListener: View.OnClickListener) {
        this.views = views
        this.onClickListener = onClickListener
        // Set here so the base dismiss can stop it.
        guideAnimal = GuideUpAnimal();

    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true

        // With no "view" entry nothing is shown, yet isShowing stays true.
        views.get("view")?.let {
            val highLightViewOptions = HighLightViewOptions(it)


            highLightViewOptions.onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Completing first removes the overlay before the listener reacts to the tap.
                    completeStep()
                    onClickListener.onClick(v)
                }

            }
            val list = ArrayList<HighLightViewOptions>()
            list.add(highLightViewOptions)

            val options = GuideViewOptions(R.layout.view_guide_down)
            options.gravity = Gravity.TOP
            options.leftMargin = Global.getDimension(R.dimen.dp_40).toInt()

            showGuideView(activity, list, options, HighLight.Shape.RECTANGLE)
                .observe(activity) {
                    // If data is null, startAnimal receives null.
                    guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))

                }

        }


    }


    override fun completeStep() {
        super.completeStep()
        // Saved unconditionally, unlike CardBattleStep, which checks the current step first.
        NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE_PREPARATION)
    }


    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step? {
        return StartCardBattleStep(views, onClickListener)
    }


}
