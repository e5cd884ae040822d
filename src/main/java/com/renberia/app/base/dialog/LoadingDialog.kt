package com.renberia.app.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.lxj.xpopup.core.BasePopupView
import com.renberia.app.databinding.DialogLoadingBinding

/**
 * @description: 通用弹出页
 **/
class LoadingDialog(context: Context) : BaseViewBindFullDialog<DialogLoadingBinding>(context) {

    /**
     * 播放lottie 动画
     */
    private var mLottieAnimationView: LottieAnimationView? = null

    override fun onCreate() {
        super.onCreate()

        initView()
        initData()
        initEvent()
    }


    override fun initEvent() {
        //      本地播放
        playLottieAnimation(viewBinding?.clContent)

    }

    override fun initData() {}

    override fun initView() {}

    /**
     * Plays again after showing. Before inflation clContent is null, and the play call returns
     * early.
     */
    override fun show(): BasePopupView {
        val show = super.show()
        //本地播放
        playLottieAnimation(viewBinding?.clContent)
        return show
    }

    override fun getRootViewBind(): DialogLoadingBinding {
        //只处理绑定,其他 统一到 oncreate 去做 view 数据
        return DialogLoadingBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * 播放lottie 动画
     * @param viewGroup
     */
    private fun playLottieAnimation(viewGroup: ViewGroup?) {
        // 获取context
        val context = viewGroup?.context ?: return
        // Each call clears the container, then makes a new view and adds it.
        viewGroup.removeAllViews()
        mLottieAnimationView = LottieAnimationView(context)

        //本地装载
        viewGroup.addView(mLottieAnimationView, ViewGroup.LayoutParams(-1, -1))
        mLottieAnimationView?.setAnimation("loading.json")
        // -1 is Lottie's infinite repeat.
        mLottieAnimationView?.setRepeatCount(-1) //循环播放

        //开始动画
        mLottieAnimationView?.playAnimation()
    }

    /**
     * 停止动画
     */
    fun stop() {
        mLottieAnimationView?.pauseAnimation()

        // Removes the animation view that the last play added.
        viewBinding?.clContent?.removeAllViews()
    }


}
