/*
 * Points the user at the challenge tab. It highlights the view under key "view" with a rectangle,
 * places the downward guide layout at the top with a 10dp left margin, and starts the upward
 * animation on the guide logo once the overlay reports its view. A tap schedules the overlay's
 * dismissal, saves GUIDE_STEP_PASS_THROUGH_TAB and forwards the click to the caller. next moves on
 * to LevelStep.
 */
package com.renberia.app.manager.newguide.step.challenge

import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.hubert.guide.model.HighLight
import com.renberia.app.R
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.animal.GuideUpAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.Global

/**
 * 闯关选项卡指示新手引导
 */
class PassThroughTabStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    //初始化引导动画
    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // This method has no isShowing check. Any overlay already showing is dismissed first, so
        // repeated calls redraw the guide instead of returning early. The lock on this step keeps
        // two such calls from interleaving.
        synchronized(this) {
            dismissGuideView()
            isShowing = true
            views["view"]?.run {
                val options = HighLightViewOptions(this).apply {
                    // dismiss() is posted to the main thread 200 ms after the tap. The save and
                    // the caller's click handler therefore run first, while the overlay is still
                    // up.
                    onClickListener = View.OnClickListener { view ->
                        Global.getMainThreadHandler().postDelayed({ dismiss() }, 200)
                        completeStep()
                        this@PassThroughTabStep.onClickListener.onClick(view)
                    }
                }

                val list = mutableListOf<HighLightViewOptions>().apply {
                    add(options)
                }
                //布局配置
                val layoutOptions = GuideViewOptions(R.layout.view_guide_down).apply {
                    setGravity(Gravity.TOP)
                    setLeftMargin(activity.resources.getDimension(R.dimen.dp_10).toInt())
                }
                //绘制引导界面
                showGuideView(
                    activity,
                    list,
                    layoutOptions,
                    HighLight.Shape.RECTANGLE
                ).observe(
                    activity, Observer {
                        guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))
                    }
                )
            }
        }
    }

    /**
     * This override only saves the step and does not call super.completeStep(); the overlay is
     * closed by the delayed dismiss() in the click listener.
     */
    override fun completeStep() {
        NewGuideManger.getInstance().apply {
            saveStep(INewGuideManager.GUIDE_STEP_PASS_THROUGH_TAB)
        }
    }

    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step {
        return LevelStep(views, onClickListener)
    }
}
