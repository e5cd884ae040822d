/*
 * Drives two groups of slide animations on a chat screen: a title bar group toggled by taps on
 * flTopInteraction, and a keyboard-toggle pair driven by voice state. initView binds the views and
 * hides flTitleBar, and initEvent then wires the tap. isOpenTitleBar and isOpenKeyboard record the
 * last requested state, so repeated open or close calls do nothing and each animation set starts
 * only on a real change. Each open posts an auto-close on the main-thread handler, replacing any
 * callback posted there before.
 */
package com.renberia.app.module.story.chat.ui

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.ui.BaseUI
import com.renberia.app.module.story.chat.state.VoiceState
import com.renberia.app.module.story.chat.ui.animator.InImmerseAnimator
import com.renberia.app.module.story.chat.ui.animator.OutImmerseAnimator

/**
 * 沉浸式动画UI
 * 1.点击顶部区域，弹出或收起「返回箭头、设置按钮、晶体、钻石、能量」，弹出5秒后自动收起
 * 2.根据语音状态，显示或收起键盘模式切换按钮
 */
class ImmerseAnimalUI(view: View) : BaseUI(view) {
    val TAG = "ImmerseAnimalUI"
    lateinit var flTopInteraction: View   //  顶部点击范围区域，点击后展开或收起titleBar
    lateinit var flTitleBar: View   //  顶部titleBar
    lateinit var toKeyboardModeView: View //  键盘模式切换按钮
    lateinit var ibVoiceTouchChange: View   //  语音交互模式切换按钮
    lateinit var ivBackArrow: View  //  返回箭头
    lateinit var clEnergy: View  //  能量
    lateinit var llCrystal: View  //  晶体
    lateinit var llDiamond: View  //  钻石
    lateinit var ivSetting: View  //  设置按钮
    /**
     * Starts false, so the first StateIdle slides the keyboard pair in. Repeated StateIdle calls
     * then do nothing until a listen, think or speak state closes the pair.
     */
    private var isOpenKeyboard: Boolean = false
    /**
     * Kept in step with flTitleBar's visibility. It is false while initView's hide is in effect,
     * set true just before the bar is shown, and set false before the hide that waits for the
     * slide-out.
     */
    private var isOpenTitleBar: Boolean = false
    override fun initView(view: View) {
        flTopInteraction = view.findViewById(R.id.flTopInteraction)
        flTitleBar = view.findViewById(R.id.flTitleBar)
        toKeyboardModeView = view.findViewById(R.id.toKeyboardModeView)
        ibVoiceTouchChange = view.findViewById(R.id.ibVoiceTouchChange)
        ivBackArrow = view.findViewById(R.id.ivBackArrow)
        clEnergy = view.findViewById(R.id.clEnergy)
        llCrystal = view.findViewById(R.id.llCrystal)
        llDiamond = view.findViewById(R.id.llDiamond)
        ivSetting = view.findViewById(R.id.ivSetting)
        flTitleBar.isVisible = false
    }

    override fun initEvent() {
        // A tap while the bar is open closes it at once. The auto-close still pending on the
        // handler later finds isOpenTitleBar false and does nothing.
        flTopInteraction.setOnClickListener {
            if (isOpenTitleBar)
                closeTitleBar()
            else
                openTitleBar()
        }
    }

    /**
     * 根据语音状态，显示或收起键盘模式切换按钮
     */
    fun onVoiceState(voiceState: VoiceState) {
        LogUtils.i(TAG, "voiceState：$voiceState")
        // Only StateIdle shows the pair. Listen, think and speak hide it, and any other state
        // leaves it as it is.
        when (voiceState) {
            VoiceState.StateIdle -> {
                openKeyboard()
            }
            VoiceState.StateListen -> {
                closeKeyboard()
            }
            VoiceState.StateThink -> {
                closeKeyboard()
            }
            VoiceState.StateSpeak -> {
                closeKeyboard()
            }
            else -> {

            }
        }
    }

    /**
     * Bound to the main looper, so the delayed close runs on the UI thread, where the views may be
     * touched.
     */
    val handler = Handler(Looper.getMainLooper())

    private val closeTitleBarTask: () -> Unit = { closeTitleBar() }

    private fun openTitleBar() {
        synchronized(this) {
            if (isOpenTitleBar.not()) {
                isOpenTitleBar = true
                flTitleBar.isVisible = true
                // Both sizes are read in pixels from dimension resources. closeTitleBar builds its
                // out-animators with the same view and value pairs as the in-animators here.
                val dp40 = context.resources.getDimension(R.dimen.dp_40)
                val dp60 = context.resources.getDimension(R.dimen.dp_60)
                val animatorLeft = InImmerseAnimator(ivBackArrow, -dp40, 0f)
                val animationEnergy = InImmerseAnimator(clEnergy, 0f, -dp60)
                val animationCry = InImmerseAnimator(llCrystal, 0f, -dp60)
                val animationDiamond = InImmerseAnimator(llDiamond, 0f, -dp60)
                val animatorRight = InImmerseAnimator(ivSetting, dp40, 0f)
                animatorLeft.start()
                animationEnergy.start()
                animationCry.start()
                animationDiamond.start()
                animatorRight.start()
                // Clearing every pending callback first restarts the timer on each open. Opening
                // at 0 s, closing by tap at 2 s and reopening at 3 s leaves a single close due at
                // 8 s, not one at 5 s.
                handler.apply {
                    removeCallbacksAndMessages(null)
                    postDelayed({ closeTitleBarTask() }, 5000)
                }
            }
        }
    }

    private fun closeTitleBar() {
        // Because of this flag check, an auto-close that fires after a manual close starts no
        // second slide-out.
        if (isOpenTitleBar) {
            isOpenTitleBar = false
            val dp40 = context.resources.getDimension(R.dimen.dp_40)
            val dp60 = context.resources.getDimension(R.dimen.dp_60)
            val animatorLeft = OutImmerseAnimator(ivBackArrow, -dp40, 0f)
            val animationEnergy = OutImmerseAnimator(clEnergy, 0f, -dp60)
            val animationCry = OutImmerseAnimator(llCrystal, 0f, -dp60)
            val animationDiamond = OutImmerseAnimator(llDiamond, 0f, -dp60)
            val animatorRight = OutImmerseAnimator(ivSetting, dp40, 0f)
            animatorLeft.start()
            animationEnergy.start()
            animationCry.start()
            animationDiamond.start()
            animatorRight.start()
            // flTitleBar is hidden only when ivSetting's slide-out ends, so the bar stays visible
            // while the views animate away, and stays shown if it was opened again meanwhile.
            animatorRight.addListener(object : OutImmerseAnimator.AnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    if (isOpenTitleBar.not()) flTitleBar.isVisible = false
                }
            })
        }
    }

    fun openKeyboard() {
        // The two views slide in together with mirrored first values: negative for
        // toKeyboardModeView and positive for ibVoiceTouchChange.
        if (isOpenKeyboard.not()) {
            isOpenKeyboard = true
            val dp40 = context.resources.getDimension(R.dimen.dp_40)
            val dp60 = context.resources.getDimension(R.dimen.dp_60)
            val backAnimation = InImmerseAnimator(toKeyboardModeView, -dp40, 0f)
            val inputAnimation = InImmerseAnimator(ibVoiceTouchChange, dp40, 0f)
            backAnimation.start()
            inputAnimation.start()
        }
    }

    private fun closeKeyboard() {
        // Private, so only onVoiceState hides the pair, while openKeyboard may also be called from
        // outside.
        if (isOpenKeyboard) {
            isOpenKeyboard = false
            val dp40 = context.resources.getDimension(R.dimen.dp_40)
            val dp60 = context.resources.getDimension(R.dimen.dp_60)
            val backAnimation = OutImmerseAnimator(toKeyboardModeView, -dp40, 0f)
            val inputAnimation = OutImmerseAnimator(ibVoiceTouchChange, dp40, 0f)
            backAnimation.start()
            inputAnimation.start()
        }
    }
}
