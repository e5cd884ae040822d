/*
 * Shows the speech-recognition panel. showAsr reveals the panel, sets its text and starts a
 * looping Lottie listening animation inside flListenerAnimal, and getAsrText reads that text back.
 * One LottieAnimationView is kept in mLottieAnimationView and reused by later showAsr calls until
 * hide or hideAsr clears it. After that, the next showAsr builds a new view. hide hides the whole
 * panel, while hideAsr only stops and removes the animation and leaves the panel visible.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityCardFightingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ListenerUI
 * <p>
 *听
 */
class ListenerUI(viewBinding: ActivityCardFightingBinding) :
    KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {


    override fun getChildRootView(): View {
        return viewBinding.flFightAsr
    }

    fun getAsrText() = viewBinding.tvFightAsrText.text.toString()

    fun showAsr(text:String){
        viewBinding.flFightAsr.visibility =View.VISIBLE
        viewBinding.tvFightAsrText.text = text

        setVoiceListenerState()
    }

    /**
     * The animation view is cancelled and forgotten but stays attached to flListenerAnimal until
     * the next playLottieAnimation clears that container.
     */
    fun hide(){
        getChildRootView().visibility = View.GONE
        mLottieAnimationView?.cancelAnimation()
        mLottieAnimationView = null
    }

    /**
     * A speed of 10 plays the animation at ten times its normal rate.
     */
    private fun setVoiceListenerState() {
        playLottieAnimation(
            viewBinding.flListenerAnimal,
            "jianting.json",
            10
        )
    }

    var mLottieAnimationView: LottieAnimationView? = null
    /**
     * The animation file, speed and infinite repeat are applied only when a new view is created,
     * so a reused view keeps the settings of its first call.
     */
    protected fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int) {
        val context = viewGroup.context
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            mLottieAnimationView?.setSpeed(speed.toFloat())
            mLottieAnimationView?.setRepeatCount(LottieDrawable.INFINITE)
        }
        //移除父View下的所有view后再添加动画View
        viewGroup.removeAllViews()
        // Clearing the container first matters when the view is reused: it is still a child there,
        // and adding a view that already has a parent would throw.
        viewGroup.addView(
            mLottieAnimationView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // playAnimation is dispatched to the main thread and reads the field when it runs, so a
        // hide in between leaves nothing to play.
        GlobalScope.launch(Dispatchers.Main){
            mLottieAnimationView?.playAnimation()
        }
    }
    private fun stopAnimal(){
        mLottieAnimationView?.pauseAnimation()
        mLottieAnimationView = null
        viewBinding.flListenerAnimal.removeAllViews()
    }
    fun hideAsr(){
        stopAnimal()
    }

    override fun initView() {
    }

    override fun initEvent() {
    }

}
