/*
 * A guide step with an empty start. next builds an EncounterTabStep from the map and listener
 * given to next, not from the constructor arguments, which are discarded.
 */
package com.renberia.app.manager.newguide.step

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.manager.newguide.step.recruit.EncounterTabStep
import java.util.HashMap

class StartExplorationStep(views: HashMap<String, View>, onClickListener: View.OnClickListener) :
    Step() {

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step? {
        return EncounterTabStep(views, onClickListener)
    }

    override fun start(activity: AppCompatActivity) {
    }
}
