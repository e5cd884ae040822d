package com.renberia.app.module.main.recruit

import android.app.Activity
import com.renberia.app.module.engagement.card.dalog.DrawCardSucceedDialog

class RecruitFragmentDisDrawSucceed4(
    private val drawCardSucceedDialog: DrawCardSucceedDialog,
    private val recruitFragment: RecruitFragment
) : DrawCardSucceedDialog.OnDrawCardClickListener {
    /**
     * Closes the result dialog before drawing one more card. The fragment's context must be an
     * Activity.
     */
    override fun onDrawCard() {
        drawCardSucceedDialog.dismiss()
        recruitFragment.chaViewModel.drawSingleCard(recruitFragment.context as Activity)
    }
}
