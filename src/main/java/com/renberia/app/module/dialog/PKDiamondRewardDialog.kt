/*
 * Full-screen PK reward dialog that shows "钻石 X" with the diamond count and spins its background
 * image endlessly from initView. The claim button or a tap on the root view dismisses it, and the
 * dismiss listener then stops the rotation and, for an Activity context, finishes that Activity
 * too.
 */
package com.renberia.app.module.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogPkDiamondRewardBinding

class PKDiamondRewardDialog(context: Context, val diamond: Int) :
    BaseViewBindFullDialog<DialogPkDiamondRewardBinding>(context) {


    override fun getRootViewBind(): DialogPkDiamondRewardBinding {
        return DialogPkDiamondRewardBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        startAnimal()
    }

    override fun initData() {
        viewBinding?.tvDiamondValue?.text = "钻石 X$diamond"
    }

    override fun initEvent() {
        viewBinding?.ivClaimRight?.setOnClickListener {
            dismiss()
        }
        // Every dismissal, whether by the claim button, a root tap or otherwise, stops the endless
        // rotation and also finishes the host when the dialog was built with an Activity context.
        addDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface?) {
                stopAnimal()
                // The cast is repeated because context is read through a getter and cannot be
                // smart-cast; any other context only closes the dialog.
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }

        })
        viewBinding?.clRoot?.setOnClickListener { 
            dismiss()
        }
    }


    /**
     * 背景图片旋转动画
     */
    var rotateAnimation: ObjectAnimator? = null

    /**
     * 开启旋转动画
     */
    private fun startAnimal() {
        val binding = viewBinding ?: return
        // 0 to 360 degrees in 3000 ms with a linear interpolator gives 120 degrees per second,
        // repeated forever by -1.
        rotateAnimation = ObjectAnimator.ofFloat(binding.ivBackground, "rotation", 0F, 360F)
        rotateAnimation?.duration = 3000
        rotateAnimation?.interpolator = LinearInterpolator()//保持匀速旋转
        rotateAnimation?.repeatCount = -1 //设置动画重复次数
        rotateAnimation?.start()
    }

    /**
     * 停止动画
     */
    private fun stopAnimal() {
        // Cancelling leaves the image at the angle it had reached, and the null-safe calls do
        // nothing if no animator was created.
        rotateAnimation?.pause()
        rotateAnimation?.cancel()
    }

}
