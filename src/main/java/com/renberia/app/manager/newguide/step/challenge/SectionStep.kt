/*
 * Guides the user to choose a section in the challenge flow. It puts a rectangular highlight on
 * the view under key "view", shows the right-pointing guide layout to its left with a 50dp top
 * margin, and animates the guide logo once the overlay reports its view. A tap saves
 * GUIDE_STEP_SECTION and then forwards the click. next continues with CardBattlePreparationStep,
 * built from the arguments given to next.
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
 * 选择关卡新手引导
 */
class SectionStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    //初始化引导动画
    init {
        guideAnimal = GuideRightAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // A second call while the guide is up returns here. If "view" is absent, isShowing still
        // becomes true and nothing is ever drawn.
        if (isShowing) {
            return // 引导中
        }
        isShowing = true
        views["view"]?.run {
            val options = HighLightViewOptions(this).apply {
                // Inside apply, a bare onClickListener names the options' own property, so the
                // caller's listener is reached through this@SectionStep. The step is saved before
                // that listener runs.
                onClickListener = View.OnClickListener {
                    completeStep()
                    this@SectionStep.onClickListener.onClick(it)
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
            saveStep(INewGuideManager.GUIDE_STEP_SECTION)
        }
    }


    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step {
        return CardBattlePreparationStep(views, onClickListener)
    }
}
