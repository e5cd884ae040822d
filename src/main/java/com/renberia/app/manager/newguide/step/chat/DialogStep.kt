/*
 * A chat-guide step that shows nothing itself: start is empty, completion is an outside flag, and
 * config loading and the retain dialog are delegated to the NewGuideManager singleton before
 * handing on to an EndingAchievedStep.
 */
package com.renberia.app.manager.newguide.step.chat

import android.app.Activity
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.newguide.step.Step
import com.renberia.lib.livedata.StateLiveData

import java.util.HashMap

class DialogStep : Step() {
    /**
     * This is the only value isComplete reports, and this class never sets it.
     */
    var complete = false
    fun initData() {
        NewGuideManager.getInstance().questNewGuideConfig()
    }

    fun showRetainDialog(activity: Activity, count: Int): StateLiveData<Boolean> {
        return NewGuideManager.getInstance().showRetainDialog(activity, count)
    }

    override fun start(activity: AppCompatActivity) {
    }

    override fun isComplete(): Boolean {
        return complete
    }

    override fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): EndingAchievedStep {
        return EndingAchievedStep(views, onClickListener)
    }
}
