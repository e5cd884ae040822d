/*
 * Full-screen reward dialog that shows the diamond count, so 50 becomes "钻石 X50", while its
 * background image spins without end. initView starts the spin, the claim button dismisses, and
 * the dismiss listener stops it, so rotateAnimation is shared between start and stop.
 */
package com.renberia.app.module.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogDiamondRewardChallengeBinding

class ChallengeDiamondRewardDialog(context: Context, val diamond: Int) :
    BaseViewBindFullDialog<DialogDiamondRewardChallengeBinding>(context) {


    override fun getRootViewBind(): DialogDiamondRewardChallengeBinding {
        return DialogDiamondRewardChallengeBinding.inflate(LayoutInflater.from(context))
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
        // Every way of closing the dialog, the back key too, ends the endless rotation.
        addDismissListener { stopAnimal() }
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
        // 0 to 360 degrees over 3000 ms is one turn every three seconds, 120 degrees per second,
        // and repeatCount -1 is ObjectAnimator.INFINITE.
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
        // The null-safe calls make stopping a no-op when startAnimal returned early because
        // viewBinding was null.
        rotateAnimation?.pause()
        rotateAnimation?.cancel()
    }

}
