/*
 * Guides the user to pick a level in the challenge flow. It puts a rectangular highlight on the
 * view stored under key "view", shows the right-pointing guide layout to its left, and starts the
 * right-side animation on the guide logo once the overlay reports its view. Tapping the highlight
 * saves GUIDE_STEP_LEVEL through NewGuideManger, then passes the click on to the caller's
 * listener. next hands the same views map and listener to CardBattlePreparationStep, so the caller
 * has to keep the map filled for that step.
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
import com.renberia.app.manager.newguide.animal.GuideRightAnimal
import com.renberia.app.manager.newguide.step.Step
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.Global

/**
 * 关卡新手引导
 */
class LevelStep(
        var views: HashMap<String, View>,
        var onClickListener: View.OnClickListener
) : Step() {

    //初始化引导动画
    init {
        guideAnimal = GuideRightAnimal()
    }


    override fun start(activity: AppCompatActivity) {
        // The isShowing check stops a second start call from stacking another overlay. If "view"
        // is missing from the map, the flag is still set, so later calls return here without
        // drawing anything.
        if (isShowing) {
            return // 引导中
        }
        isShowing = true
        views["view"]?.run {
            val options = HighLightViewOptions(this).apply {
                onClickListener = View.OnClickListener {
                    completeStep()
                    // Inside apply, a bare onClickListener means the options' own property, so the
                    // caller's listener is reached through this@LevelStep. The step is saved
                    // before that listener runs.
                    this@LevelStep.onClickListener.onClick(it)
                }
            }

            val list = mutableListOf<HighLightViewOptions>().apply {
                add(options)
            }
            //布局配置
            val layoutOptions = GuideViewOptions(R.layout.view_guide_right).apply {
                setGravity(Gravity.LEFT)
                setTopMargin(Global.getDimension(R.dimen.dp_50).toInt())
            }
            //绘制引导界面
            showGuideView(activity, list, layoutOptions, HighLight.Shape.RECTANGLE).observe(activity, Observer {
                guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))
            })
        }
    }


    override fun completeStep() {
        super.completeStep()
        NewGuideManger.getInstance().apply {
            saveStep(INewGuideManager.GUIDE_STEP_LEVEL)
        }
    }


    override fun next(
            views: HashMap<String, View>,
            onClickListener: View.OnClickListener
    ): Step {
        return CardBattlePreparationStep(views, onClickListener)
    }
}
