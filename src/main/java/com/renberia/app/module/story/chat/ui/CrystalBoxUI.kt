package com.renberia.app.module.story.chat.ui

import android.view.View
import com.renberia.app.base.ui.BaseUI

/**
 * The crystal box strip of the chat.
 */
class CrystalBoxUI(view: View) : BaseUI(view) {
    override fun initView(view: View?) {
    }

    override fun initEvent() {
    }
}
