/*
 * Shows a full-screen reward dialog for the energy or diamond amount given to the constructor, and
 * keeps the background image spinning while it is open. Dismissing the dialog stops the spin. The
 * claim button calls the listener and closes the dialog. The back button closes the dialog and,
 * when the host is NewMainActivity, also closes the web page.
 */
package com.renberia.app.module.main.web

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator

import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogRewardClaimSuccessBinding
import com.renberia.app.module.main.NewMainActivity

class RewardClaimSuccessDialog(context: Context) : BaseViewBindFullDialog<DialogRewardClaimSuccessBinding>(context) {

    /**
     * Nullable; with no listener set, the claim button still dismisses the dialog.
     */
    private var onRewardClaimSuccessListener: OnRewardClaimSuccessListener? = null

    fun setOnRewardClaimSuccessListener(listener: OnRewardClaimSuccessListener?) {
        onRewardClaimSuccessListener = listener
    }


    var rotateAnimation: ObjectAnimator? = null

    override fun getRootViewBind(): DialogRewardClaimSuccessBinding {
        return DialogRewardClaimSuccessBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Both stay 0 when the one-argument constructor is used, so initView matches neither branch
     * and leaves the icon and title as the layout defines them.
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
        // Energy is checked first, so it wins when both amounts are positive: energy 5 and diamond
        // 20 shows only the energy icon and a title with 5.
        if (energy > 0) {

            viewBinding?.ivAwardIcon?.setImageResource(R.mipmap.img_energy_3)
            viewBinding?.tvClaimTitle?.text = "恭喜你获得${energy}点体力"
        } else if (diamond > 0) {

            viewBinding?.ivAwardIcon?.setImageResource(R.mipmap.img_shubi_3)
            viewBinding?.tvClaimTitle?.text = "恭喜你获得${diamond}个钻石"
        }

        // Called after the bindings are filled in; it only starts the rotation and changes no
        // text.
        startAnimal()


    }

    override fun initEvent() {
        // The animator repeats without end, and this listener is the only place it is stopped, so
        // it keeps running on the view until the dialog is dismissed.
        dialog.setOnDismissListener {
            // 弹窗关闭时停止旋转动画
            stopAnimal()
        }

        viewBinding?.ivClaimRight?.setOnClickListener {
            // The listener runs before dismiss, so it sees the dialog still showing.
            onRewardClaimSuccessListener?.onComeWatch()
            dismiss()
        }


        viewBinding?.tvBack?.setOnClickListener {

            // With a host context that is not NewMainActivity, the tap only closes the dialog.
            dismiss()
            // 宿主为 NewMainActivity 时关闭网页
            (context as? NewMainActivity)?.closeWeb()
        }
    }

    private fun startAnimal() {
        // With no binding, no animator is created and rotateAnimation stays null, so stopAnimal
        // later does nothing.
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
       // Both calls are skipped when startAnimal never created an animator.
       rotateAnimation?.pause()
        rotateAnimation?.cancel()
    }

    interface OnRewardClaimSuccessListener{
        fun onComeWatch()
    }
}
