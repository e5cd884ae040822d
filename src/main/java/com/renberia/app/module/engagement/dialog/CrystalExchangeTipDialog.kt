/*
 * Shows a full-screen dialog stating what a tip word costs in crystals: with amount 30, initData
 * sets the title to "30水晶". onCreate runs initView, initData and initEvent in that order. The
 * confirm button only passes an empty string to the inherited onDialogConfirmListener and leaves
 * the dialog open, while tapping clRootView dismisses it.
 */
package com.renberia.app.module.engagement.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCrystalExchangeTipBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.config.bean.TipWordCostBean

class CrystalExchangeTipDialog(
    var tipWordCostBean: TipWordCostBean,
    context: Context,
) : BaseViewBindFullDialog<DialogCrystalExchangeTipBinding>(context) {

    var animator: ObjectAnimator? = null

    override fun getRootViewBind(): DialogCrystalExchangeTipBinding {
        return DialogCrystalExchangeTipBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initData() {
        viewBinding?.tvEncounterTitle?.text = "${tipWordCostBean.amount}水晶"
    }

    override fun initEvent() {
        // The empty listener makes llEncounterRoot consume its own taps, so they do not fall
        // through to a view behind it, such as clRootView with its dismiss handler.
        viewBinding?.llEncounterRoot?.setOnClickListener {}
        viewBinding?.clRootView?.setOnClickListener {
            dismiss()
        }

        viewBinding?.btnEncounter?.setOnClickListener {
            onDialogConfirmListener?.onConfirm("")
        }

        FontsHelp.setSemiBoldTypeface(viewBinding?.tvUnlock)
    }

    override fun initView() {

    }

    /**
     * 开始闪光动画
     */
    fun startFlickerAnimal(view: View?, distance: Float?) {
        // A null view returns at once, leaving any earlier animator in the field untouched.
        if (view == null) {
            return
        }
        // 创建平移动画
        animator =
            ObjectAnimator.ofFloat(view, "translationX", 0f, distance ?: 0f)
        // With distance 120 the view moves linearly from 0 to 120 pixels of translationX in one
        // second, then restarts from 0 until cancelled; a null distance animates to 0f, so nothing
        // visibly moves.
        animator!!.setDuration(1000) // 设置周期一秒
        animator!!.setInterpolator(LinearInterpolator()) // 设置平移动画的插值器
        animator!!.setRepeatCount(ValueAnimator.INFINITE) // 设置动画重复播放，直到手动取消
        animator!!.start() // 开始动画
    }

}
