/*
 * Shows each attack's rating image on the card-fighting screen and keeps a tally per rating.
 * showAttackResult clears and hides the speech-recognition area, picks the image by damage rating
 * and increments the matching counter. The counters are written only here and never reset, so they
 * accumulate for this object's lifetime. A NONE result also hides the result panel after 1500 ms,
 * while hide does so at once.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.fight.DamageRateType
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.lib.Global

class AttackResultUI(viewBinding: ActivityCardFightingBinding) : KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {

    val TAG = "AttackResultUI"

    var perfectCnt = 0
        private set
    var greatCnt = 0
        private set
    var goodCnt = 0
        private set
    var okayCnt = 0
        private set
    var roundFailedCnt = 0
        private set
    var missCnt = 0
        private set
    override fun initEvent() {
    }

    override fun initView() {
    }

    override fun getChildRootView(): View {
        return viewBinding.flResultContent
    }

    fun showAttackResult(damageRateType: DamageRateType?) {
        LogUtils.i(TAG, "攻击结果:" + damageRateType?.name)
        viewBinding.flFightAsr.visibility = View.GONE
        viewBinding.tvFightAsrText.text = ""
        // A null rating shows the round-failed image but, unlike TURN_OVER, increments no counter.
        if (damageRateType == null) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_round_failed)
            return
        }
        // Ratings are matched by name; a rating that matches no branch leaves the previous image
        // in place and counts nothing.
        if (damageRateType.name == DamageRateType.HIGH_EFFECTIVE.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_perfect)
            perfectCnt++
        } else if (damageRateType.name == DamageRateType.NORMAL_EFFECTIVE.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_great)
            greatCnt++
        } else if (damageRateType.name == DamageRateType.LOW_EFFECTIVE.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_good)
            goodCnt++
        } else if (damageRateType.name == DamageRateType.VERY_LOW_EFFECTIVE.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_ok)
            okayCnt++
        } else if (damageRateType.name == DamageRateType.TURN_OVER.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_round_failed)
            roundFailedCnt++
        } else if (damageRateType.name == DamageRateType.NONE.name) {
            viewBinding.ivFightResult.setImageResource(R.mipmap.img_miss)
            // Hides the panel 1500 ms later through the main-thread handler, so the miss image is
            // shown only briefly.
            Global.getMainThreadHandler().postDelayed(Runnable { getChildRootView().visibility = View.GONE }, 1500)
            missCnt++
        }
    }

    fun hide() {
        getChildRootView().visibility = View.GONE
    }
}
