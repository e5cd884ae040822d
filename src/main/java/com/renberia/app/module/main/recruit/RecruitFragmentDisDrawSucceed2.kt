package com.renberia.app.module.main.recruit

import android.app.Activity
import com.renberia.app.module.engagement.card.dalog.GorgeousCardDialog

class RecruitFragmentDisDrawSucceed2(
    private val drawCardSucceedDialog: GorgeousCardDialog,
    private val recruitFragment: RecruitFragment
) : GorgeousCardDialog.OnDrawCardClickListener {
    /**
     * Closes the result dialog before drawing one more card. The fragment's context must be an
     * Activity.
     */
    override fun onDrawCard() {
        drawCardSucceedDialog.dismiss()
        recruitFragment.chaViewModel.drawSingleCard(recruitFragment.context as Activity)
    }
}
