/*
 * Guides the user to start a card battle. It highlights the view stored under key "view4" with a
 * rectangle and places the downward guide layout at the top with a 40dp left margin. Once the
 * overlay reports its view, it starts the upward animation on the guide logo. A tap saves
 * GUIDE_STEP_STARTCARD_BATTLE_PREPARATION and forwards the click to the caller, and next continues
 * with CardBattleStep.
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
 * 开始卡牌对决新手引导
 */
class StartCardBattleStep(
    var views: HashMap<String, View>,
    var onClickListener: View.OnClickListener
) : Step() {

    //初始化引导动画
    init {
        guideAnimal = GuideUpAnimal()
    }

    override fun start(activity: AppCompatActivity) {
        // There is no isShowing guard, so each call to start draws a new overlay whenever "view4"
        // is present in the map.
        isShowing = true
        views["view4"]?.run {
            val options = HighLightViewOptions(this)
            val options1 = HighLightViewOptions(this)
            val options2 = HighLightViewOptions(this)
            val options3 = HighLightViewOptions(this)
            //布局配置
            val layoutOptions = GuideViewOptions(R.layout.view_guide_down).apply {
                setGravity(Gravity.TOP)
                setLeftMargin(Global.getDimension(R.dimen.dp_40).toInt())
            }
            // The click handler saves the step first and then calls the caller's listener. A bare
            // onClickListener here resolves to the constructor property, because this assignment
            // is outside any apply block.
            options.onClickListener = View.OnClickListener {
                completeStep()
                onClickListener.onClick(it)
            }

            val list = mutableListOf<HighLightViewOptions>().apply {
                add(options)
            }

            //绘制引导界面
            showGuideView(
                activity,
                list,
                layoutOptions,
                HighLight.Shape.RECTANGLE
            ).observe(activity, Observer {
                guideAnimal?.startAnimal(it.data?.findViewById<ImageView>(R.id.ivGuideLogo))
            })
        }
    }


    override fun completeStep() {
        super.completeStep()
        NewGuideManger.getInstance().apply {
            saveStep(INewGuideManager.GUIDE_STEP_STARTCARD_BATTLE_PREPARATION)
        }
    }


    override fun next(
        views: HashMap<String, View>,
        onClickListener: View.OnClickListener
    ): Step {
        // next ignores this step's own views and listener and builds CardBattleStep only from the
        // arguments passed in.
        return CardBattleStep(views, onClickListener)
    }
}
