/*
 * Shows a text panel, flFightAsr, together with a looping Lottie animation from jianting.json
 * played inside flListenerAnimal. showAsr makes the panel visible, sets its text and starts the
 * animation, and getAsrText reads that text back. One LottieAnimationView is created lazily and
 * kept in mLottieAnimationView, so repeated showAsr calls reuse it until hide or hideAsr clears
 * the field.
 */
package com.renberia.app.module.engagement.charm.athletics.ui

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityArenaBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ListenerUI : KotlinBaseUI<ActivityArenaBinding> {
    var mLottieAnimationView: LottieAnimationView? = null

    constructor(viewBinding: ActivityArenaBinding) : super(viewBinding) {

    }

    override fun initEvent() {

    }

    override fun initView() {

    }

    override fun getChildRootView(): View {
        return viewBinding.flFightAsr
    }

    fun getAsrText(): String {
        return viewBinding.tvFightAsrText.text.toString()
    }

    fun showAsr(text: String) {
        viewBinding.flFightAsr.visibility = View.VISIBLE
        viewBinding.tvFightAsrText.text = text
        setVoiceListenerState()
    }

    /**
     * The view is cancelled and dropped but stays attached to flListenerAnimal until the next play
     * removes all children.
     */
    fun hide() {
        getChildRootView().visibility = View.GONE

        mLottieAnimationView?.cancelAnimation()
        mLottieAnimationView = null
    }

    private fun setVoiceListenerState() {
        playLottieAnimation(viewBinding.flListenerAnimal, "jianting.json", 10)
    }

    protected fun playLottieAnimation(viewGroup: ViewGroup, animationRes: String, speed: Int) {
        val context = viewGroup.context
        // The asset, speed and infinite repeat are set only when the view is created. Later calls
        // with other arguments keep the first settings until the field is cleared.
        if (mLottieAnimationView == null) {
            mLottieAnimationView = LottieAnimationView(context)
            mLottieAnimationView?.setAnimation(animationRes)
            mLottieAnimationView?.speed = speed.toFloat()
            mLottieAnimationView?.repeatCount = LottieDrawable.INFINITE
        }
        // Removing all children first lets the reused view be added back to the same container
        // without already having a parent.
        viewGroup.removeAllViews()
        viewGroup.addView(mLottieAnimationView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        // Playback is dispatched to the main thread, so it begins after this call returns. If hide
        // has nulled the field by then, the null-safe call does nothing.
        GlobalScope.launch(Dispatchers.Main) {
            mLottieAnimationView?.playAnimation()
        }
    }

    /**
     * Unlike hide, this pauses rather than cancels, detaches the view from its container, and
     * leaves flFightAsr visible.
     */
    private fun stopAnimal() {
        mLottieAnimationView?.pauseAnimation()
        mLottieAnimationView = null
        viewBinding.flListenerAnimal.removeAllViews()
    }

    fun hideAsr() {
        stopAnimal()
    }
}
