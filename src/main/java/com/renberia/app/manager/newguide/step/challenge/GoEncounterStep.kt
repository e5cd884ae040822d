/*
 * The end of this chain. Instead of building an overlay, it makes the map's "view" entry visible,
 * replaces its click listener and runs a GuideRightAnimal on it. A tap saves
 * GUIDE_STEP_GO_ENCOUNTER, dismisses, then forwards to the constructor's listener. next returns
 * null.
 */
package com.renberia.app.manager.newguide.step.challenge

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.step.Step
import java.util.HashMap

class GoEncounterStep : Step {

    var views: HashMap<String, View>
    var onClickListener: View.OnClickListener

    constructor(views: HashMap<String, View>, onClickListener: View.OnClickListener) {
        this.views = views
        this.onClickListener = onClickListener
        guideAnimal = GuideRightAnimal();

    }

    override fun start(activity: AppCompatActivity) {
        isShowing = true

        views.get("view")?.let {

            // This replaces any listener the view already had, and the inner it is the clicked
            // view.
            it.setOnClickListener {
                completeStep()
                onClickListener.onClick(it)
            }
            it.visibility = View.VISIBLE
            // No controller is created, so dismiss only resets the flags, asks NewGuideManager to
            // dismiss and stops this animation.
            guideAnimal?.startAnimal(it)

        }


    }


    override fun completeStep() {
        // Saves 37 before dismissing, whereas the other steps dismiss first.
        NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_GO_ENCOUNTER)
        super.completeStep()
    }


    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step? {
        // Null tells the caller that no step follows.
        return null
    }


}
