/*
 * Shows a full-screen dialog with a blurred background that displays the given level and spins the
 * level background image endlessly until the dialog is dismissed. onCreate runs the setup steps in
 * order and then starts the rotation. Tapping the root view dismisses the dialog, and the dismiss
 * listener stops the rotation.
 */
package com.renberia.app.module.main.recruit

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogCongratulationsUpgradeBinding
import com.renberia.app.help.FontsHelp

class CongratulationsUpgradeDialog(val level:Int,context: Context) : BaseViewBindFullDialog<DialogCongratulationsUpgradeBinding>(context){

    /**
     * Kept so the dismiss listener can stop the infinite rotation; it stays null if viewBinding
     * was null when startAnimal ran.
     */
    var rotateAnimation: ObjectAnimator?=null

    init {
        builder.hasBlurBg(true)
    }
    override fun initView() {

    }

    override fun getRootViewBind(): DialogCongratulationsUpgradeBinding {
        return DialogCongratulationsUpgradeBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
        startAnimal()
    }

    override fun initData() {
        viewBinding?.apply {
            tvLevelNumber.text = "等级："+level
            FontsHelp.setSemiBoldTypeface(tvLevelNumber)
            clRootView.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun initEvent() {
        dialog.setOnDismissListener {
            stopAnimal()
        }
    }

    private fun startAnimal(){
        viewBinding?.apply {
            // A full 0 to 360 degree turn in 3000 ms with linear timing is 120 degrees per second,
            // and it loops without a visible jump because 360 and 0 degrees look the same.
            rotateAnimation = ObjectAnimator.ofFloat(ivLevelBackground, "rotation", 0f, 360f).apply {
                duration = 3000 // 设置动画持续时间（以毫秒为单位）
                interpolator = LinearInterpolator() // 线性插值器，保持匀速转动
                repeatCount = ObjectAnimator.INFINITE // 无限重复
                start() // 开始动画
            }
        }
    }

    /**
     * cancel ends the endlessly repeating animator so it no longer drives the image after dismiss;
     * when rotateAnimation is null this does nothing.
     */
    private fun stopAnimal(){
        rotateAnimation?.apply {
            pause()
            cancel()
        }
    }
}
