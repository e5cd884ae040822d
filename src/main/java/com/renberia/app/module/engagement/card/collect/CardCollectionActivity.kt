/*
 * Hosts CardCollectFragment in the layout's fragmentContainer and does no loading or event wiring
 * of its own.
 */
package com.renberia.app.module.engagement.card.collect

import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityRecruitBinding

/**
 * 我的艺人: hosts CardCollectFragment in the same single-container layout as RecruitActivity.
 */
class CardCollectionActivity : KotlinBaseActivity<ActivityRecruitBinding>() {

    override fun getRootViewBind(): ActivityRecruitBinding {
        return ActivityRecruitBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // After recreation the fragment manager restores the fragment itself, so this check keeps
        // a second copy from being added on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, CardCollectFragment())
                .commit()
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
    }
}
