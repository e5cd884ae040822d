package com.renberia.app.module.main.recruit

import android.app.Activity
import com.renberia.app.module.engagement.card.dalog.NewTenTimesDrawCardDialog

class RecruitFragmentDisDrawTenSucceed1(
    private val tenTimesDrawCardDialog: NewTenTimesDrawCardDialog,
    private val recruitFragment: RecruitFragment
) : NewTenTimesDrawCardDialog.OnDrawTenTimesCardClickListener {
    /**
     * Closes the ten-card dialog before drawing ten more. The fragment's context must be an
     * Activity.
     */
    override fun onDrawTenTimesCard() {
        tenTimesDrawCardDialog.dismiss()
        recruitFragment.chaViewModel.drawTenCards(recruitFragment.context as Activity)
    }
}
