/*
 * A full-screen dialog with the level-cleared layout that only closes itself when tvVictoryFinish
 * is tapped; initView and initData are empty, so only initEvent does any work in onCreate.
 */
package com.renberia.app.module.fight.fight.dailog

import android.content.Context
import android.view.LayoutInflater
import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.databinding.DialogLevelClearedBinding

class LevelClearedDialog(context: Context) : BaseViewBindFullDialog<DialogLevelClearedBinding>(context) {
    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initData() {}
    override fun initView() {}
    override fun initEvent() {
        viewBinding?.tvVictoryFinish?.setOnClickListener {
            dismiss()
        }
    }

    override fun getRootViewBind(): DialogLevelClearedBinding {
        return DialogLevelClearedBinding.inflate(LayoutInflater.from(context))
    }
}
