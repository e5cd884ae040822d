/*
 * Shows the battle-victory dialog for the chests won, passed in as a map from name to count.
 * initData sums the counts into the label. The open-box control passes the BOOK_CURRENCY count to
 * ChallengeDiamondRewardDialog, and the finish control also ends the host activity. During the
 * card-battle guide step, OpenChestStep also runs on the guide logo.
 */
package com.renberia.app.module.fight.fight.dailog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogVictoryBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.OpenChestStep
import com.renberia.app.module.dialog.ChallengeDiamondRewardDialog
import com.renberia.app.utils.ToastUtil

class VictoryDialog(context: Context, var gainBoxMap: Map<String, Int>?) : BaseViewBindDialog<DialogVictoryBinding>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initData() {
        // Sums every entry's count, so {BOOK_CURRENCY=3, other=2} shows 5; a null or empty map
        // shows 0.
        var number = 0
        if (gainBoxMap != null) {
            for (entry in gainBoxMap!!.entries) {
                number += entry.value
            }
        }
        viewBinding?.tvVictoryNumber?.text = "宝箱 X$number"
    }

    private fun initView() {}
    private fun initEvent() {
        viewBinding?.ivOpenBox?.setOnClickListener {
            dismiss()
            if (gainBoxMap != null) {
                // A non-null map without this key, including an empty one, still opens the reward
                // dialog, with 0.
                val bookCurrency = gainBoxMap!!["BOOK_CURRENCY"]
                ChallengeDiamondRewardDialog(context, bookCurrency ?: 0).show()
            } else {
                ToastUtil.show("暂无奖励！！！")
            }
        }
        // This cast to Activity is not wrapped in a catch, so a context that is not an Activity
        // throws here.
        viewBinding?.tvVictoryFinish?.setOnClickListener {
            dismiss()
            (context as Activity).finish()
        }
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_CARD_BATTLE) {
            // The guide step is completed both by a tap on the step and by this dialog's
            // dismissal. The context must be an AppCompatActivity, and the binding must exist.
            val target: MutableMap<String, View?> = HashMap()
            target["view"] = viewBinding!!.ivGuideLogo
            val step = OpenChestStep(target) {
            }
            step.setOnClickListener { step.completeStep() }
            step.start(context as AppCompatActivity)
            dialog.setOnDismissListener { step.completeStep() } //在dialog消失后完成新手引导
        }
    }

    override fun getRootViewBind(): DialogVictoryBinding {
        return DialogVictoryBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setStyle(R.style.TranslucentDialog_6)
    }
}
