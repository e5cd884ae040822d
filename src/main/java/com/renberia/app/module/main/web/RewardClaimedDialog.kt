/*
 * Shows a full-screen dialog with the energy or diamond amount passed in, and rotates its
 * background image at a constant speed while it is open. Dismissing it, by any route, cancels the
 * rotation through the dismiss listener. Its single button calls onRewardClaimed on the listener
 * and then closes the dialog.
 */
package com.renberia.app.module.main.web

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogRewardClaimedBinding

class RewardClaimedDialog(context: Context) : BaseViewBindFullDialog<DialogRewardClaimedBinding>(context) {


    /**
     * Optional; when it is null, the button press only dismisses.
     */
    private var onRewardClaimedListener: OnRewardClaimedListener? = null

    fun setOnRewardClaimedListener(listener: OnRewardClaimedListener?) {
        onRewardClaimedListener = listener
    }

    var rotateAnimation:ObjectAnimator? = null

    override fun getRootViewBind(): DialogRewardClaimedBinding {
        return DialogRewardClaimedBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Left at 0 by the primary constructor, in which case neither title branch runs and the
     * layout's own icon and text stay.
     */
    var energy = 0
    var diamond = 0

    constructor(context: Context, energy: Int, diamond: Int) : this(context) {
        this.energy = energy
        this.diamond = diamond
    }

    override fun initData() {
    }


    override fun initView() {
         // Only one reward is shown, and energy takes priority: energy 3 with diamond 10 shows the
         // energy icon and the amount 3.
         if (energy>0){
            viewBinding?.ivAwardIcon?.setImageResource(R.mipmap.img_energy_3)
            viewBinding?.tvClaimTitle?.text = "恭喜你获得${energy}点体力"
        }else if (diamond>0){

            viewBinding?.ivAwardIcon?.setImageResource(R.mipmap.img_shubi_3)
            viewBinding?.tvClaimTitle?.text = "恭喜你获得${diamond}个钻石"
        }

        startAnimal()



    }

    override fun initEvent() {
        // The rotation is set to repeat forever, so without this it would keep running after the
        // dialog closes.
        dialog.setOnDismissListener {
            // 弹窗关闭时停止旋转动画
            stopAnimal()
        }

        viewBinding?.ivClaimRight?.setOnClickListener {
            onRewardClaimedListener?.onRewardClaimed()
            dismiss()
        }

    }

    private fun startAnimal(){
        // Without a binding there is no view to animate, and rotateAnimation stays null.
        if (viewBinding == null) return
        // 使用 ObjectAnimator 创建旋转动画
        rotateAnimation =  ObjectAnimator.ofFloat(
            viewBinding!!.ivBackground,
            "rotation",
            0f, 360f
        )

        rotateAnimation?.apply {
            duration = 3000  // 设置动画持续时间 3000 毫秒（3秒）
            interpolator = LinearInterpolator()  // 设置线性差值器，使动画匀速旋转
            repeatCount = ObjectAnimator.INFINITE //无限循环
        }
        // 启动动画
        rotateAnimation?.start()
    }


    private fun stopAnimal(){
        // Pause and then cancel; both calls do nothing when no animator exists.
        rotateAnimation?.pause()
        rotateAnimation?.cancel()
    }

    interface OnRewardClaimedListener{
        fun onRewardClaimed()
    }
}
