/*
 * Wraps the side-content panel of the card-fighting screen, whose text callers replace wholesale
 * through setAsideText.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View

import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.databinding.ActivityCardFightingBinding

class AsideUI(viewBinding: ActivityCardFightingBinding) : KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {
    override fun initEvent() {

    }

    override fun initView() {
    }

    override fun getChildRootView(): View {
        return viewBinding.llSideContent
    }

    /**
     * Overwrites any previous aside text; the panel's visibility is not changed here and is left
     * to the caller.
     */
    fun setAsideText(speak: String) {
        viewBinding.tvSideContent.text = speak
    }
}
