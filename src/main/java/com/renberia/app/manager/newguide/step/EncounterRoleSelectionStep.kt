/*
 * A guide step whose start shows nothing. It stores the views map and click listener it is built
 * with, but next ignores its arguments and always returns a fresh DialogStep.
 */
package com.renberia.app.manager.newguide.step

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.manager.newguide.step.chat.DialogStep
import java.util.HashMap

class EncounterRoleSelectionStep(views: HashMap<String, View>, onClickListener: View.OnClickListener) :
    Step() {

    var views: HashMap<String, View>
    var onClickListener: View.OnClickListener

    var indexCurrentView = 0

    init {
        this.views = views
        this.onClickListener = onClickListener
    }


    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step? {
        return DialogStep()
    }

    override fun start(activity: AppCompatActivity) {

    }
}
