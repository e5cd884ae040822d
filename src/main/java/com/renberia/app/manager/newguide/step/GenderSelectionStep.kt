/*
 * A guide step with an empty start. Its constructor arguments are not kept, and next passes its
 * own arguments on to a new EncounterRoleSelectionStep.
 */
package com.renberia.app.manager.newguide.step

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.util.HashMap

class GenderSelectionStep(views: HashMap<String, View>, onClickListener: View.OnClickListener) :
    Step() {

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step? {
        return EncounterRoleSelectionStep(views, onClickListener)
    }

    override fun start(activity: AppCompatActivity) {
    }
}
