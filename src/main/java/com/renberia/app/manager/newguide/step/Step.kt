/*
 * Base for guide steps. A subclass's start sets isShowing and calls showGuideView, which builds
 * one NewbieGuide page with a highlight for each option and keeps the returned Controller. The
 * inflated tip view comes back through the returned StateLiveData, so callers attach animations
 * only once it exists. dismiss removes the NewGuideManager overlay and this step's controller and
 * stops the animation, but only while isShowing is true. next links each step to its successor;
 * null ends the chain.
 */
package com.renberia.app.manager.newguide.step

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.renberia.app.R
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.animal.IGuideAnimal
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.livedata.StateLiveData
import java.util.HashMap

/**
 * desc   : 步骤基类
 */
abstract class Step {

    abstract fun start(activity: AppCompatActivity)

    fun dismiss() {
        // Steps that show something set isShowing in start, so a second dismiss call does nothing.
        if (isShowing) {
            isShowing = false
            NewGuideManager.getInstance().dismissGuideView()
            dismissGuideView()
            guideAnimal?.stopAnimator()
        }
    }

    /**
     * 完成此步骤后掉接口保存步骤
     */
    open fun completeStep() {
        dismiss()
    }

    var controller: Controller? = null
    var isShowGuideView = false
    /**
     * isShowing covers the step as a whole and gates dismiss, while isShowGuideView only tracks
     * whether controller holds a live overlay.
     */
    var isShowing = false
    var guideAnimal: IGuideAnimal? = null

    /**
     * 展示引导View
     */
    fun showGuideView(
        activity: Activity,
        highLightViewOptions: List<HighLightViewOptions>,
        guideViewOptions: GuideViewOptions,
        shape: HighLight.Shape
    ): StateLiveData<View> {
        val uiStateLiveData = StateLiveData<View>()

        //关闭上个引导
        if (isShowGuideView) {
            dismissGuideView()
        }
        isShowGuideView = true
        val resources = activity.resources

        // 提示框
        val guide: RelativeGuide = RelativeGuide(
            guideViewOptions.layoutRes,
            guideViewOptions.gravity,
            guideViewOptions.padding
        )
        guide.topMargin = guideViewOptions.topMargin
        guide.leftMargin = guideViewOptions.leftMargin
        guide.bottomMargin = guideViewOptions.bottomMargin
        guide.rightMargin = guideViewOptions.rightMargin

        // Runs once the tip layout is inflated and posts that view as a success, so observers get
        // the tip view rather than a return value.
        guide.layoutInflaterListener = object : RelativeGuide.LayoutInflaterListener  {
            override fun onLayoutInflaterFinish(view: View?, controller: Controller?) {
                uiStateLiveData.postSuccess(view)
            }
        };


        // 遮罩
        var page: GuidePage = GuidePage.newInstance()
            .setEverywhereCancelable(false)

        for (options: HighLightViewOptions in highLightViewOptions) {

            // Every highlight shares the same RelativeGuide instance. The click wrapper forwards
            // to the option's listener, and it does nothing when that listener is null.
            val button = HighlightOptions.Builder()
                .setRelativeGuide(guide)
                .setOnClickListener(View.OnClickListener {
                    options.onClickListener?.onClick(it)
                })
                .build()

            // The corner radius is fixed at dp_8 converted to whole pixels, and only the padding
            // varies per option.
            page.addHighLightWithOptions(
                options.highLightView,
                shape,
                resources.getDimension(R.dimen.dp_8).toInt(),
                options.padding,
                button
            )
        }


        /** HighLight.Shape.RECTANGLE、 Shape.RECTANGLE、Shape.OVAL  */

        controller = NewbieGuide.with(activity)
            .setLabel("grid_view_guide")
            .alwaysShow(true)
            .addGuidePage(page)
            .show()
        return uiStateLiveData
    }

    /**
     * With no overlay shown, controller is already null and this only resets the flag.
     */
    fun dismissGuideView() {
        isShowGuideView = false
        controller?.remove()
        controller = null
    }

    /**
     * Always false here; subclasses may override it.
     */
    open fun isComplete():Boolean{
        return false
    }

    /**
     * Receives the views and listener meant for the successor. Returning null ends the chain.
     */
    abstract fun next(views: HashMap<String, View>, onClickListener: View.OnClickListener): Step?

}
