/*
 * Shows the fight-failure dialog and sends the player on from it. Each of its three controls
 * reports the choice through UpdateManager.updateAction under one event key. The choices are to
 * leave for recruiting, to close, or to restart the fight through CardFightManger. Title and
 * content are kept in fields so they can be set before or after the view exists. onCreate then
 * runs initView, initData and initEvent in that order.
 */
package com.renberia.app.module.fight.fight.dailog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogCardFightFailBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.fight.fight.CardFightingActivity
import com.renberia.app.module.fight.manger.CardFightManger
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.recruit.RecruitActivity

class CardFightFailDialog(context: Context) : BaseViewBindDialog<DialogCardFightFailBinding>(context) {
    private var confirmText: String? = null
    private var title: String? = null
    private var content: String? = null
    var onDialogConfirmListener: OnDialogConfirmListener<Boolean>? = null
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    /**
     * Stores the title and shows it at once if the binding already exists; otherwise initView
     * applies the stored value during onCreate.
     */
    fun setTitle(title: String) {
        this.title = title
        viewBinding?.tvEncounterTitle?.text = title
    }

    fun setContent(content: String) {
        this.content = content
        viewBinding?.tvEncounterContent?.text = content
    }

    private fun initData() {}
    private fun initView() {
        // Null or empty values are skipped, so the layout's own text stays.
        if (!title.isNullOrEmpty()) {
            viewBinding?.tvEncounterTitle?.text = title
        }
        if (!content.isNullOrEmpty()) {
            viewBinding?.tvEncounterContent?.text = content
        }
    }

    private fun initEvent() {
        // Without a binding no click listener is attached, so every button does nothing.
        if (viewBinding == null) {
            return
        }
        viewBinding!!.btnEncounter.setOnClickListener {
            UpdateManager.updateAction("data_playground_level_outcome", "select", "邂逅")
            try {
                // A context that is not an Activity throws ClassCastException here; the catch logs
                // it, and the dialog is still dismissed below.
                val activity = context as Activity
                if (activity is NewMainActivity) {
                    activity.setCurrentItem(1)
                } else if (activity is CardFightingActivity) {
                    // Saves the go-to-encounter guide step only while the new-user guide is
                    // unfinished, before RecruitActivity is opened.
                    if (!NewGuideManger.getInstance().isCompleteGuide()) {
                        NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_GO_ENCOUNTER)
                    }
                    val intent = Intent(context, RecruitActivity::class.java)
                    context.startActivity(intent)
                }
                // Runs for any Activity host, including NewMainActivity after it switches to item
                // 1.
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
        }
        viewBinding!!.ivClose.setOnClickListener {
            UpdateManager.updateAction("data_playground_level_outcome", "select", "结束")
            dismiss()
        }
        viewBinding!!.btnPlayAgain.setOnClickListener { //再来一次
            UpdateManager.updateAction("data_playground_level_outcome", "select", "再来一次")
            // The dialog is dismissed before the restart is requested.
            dismiss()
            CardFightManger.getInstance().playAgain()
        }
    }

    override fun getRootViewBind(): DialogCardFightFailBinding {
        return DialogCardFightFailBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setStyle(R.style.TranslucentDialog_6)
    }
}
