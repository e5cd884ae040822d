/*
 * Hosts a single ChallengeFragment in the flContent container and passes along the launching
 * intent's "section" int as the fragment's argument. initData builds the fragment and commits the
 * transaction, while initView and initEvent do nothing. When the activity restarts after being
 * stopped, it closes itself unless the new-guide flow has reached the go-encounter step.
 */
package com.renberia.app.module.main.challenge

import android.os.Bundle
import android.view.LayoutInflater
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityChapterBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger

class ChapterActivity : KotlinBaseActivity<ActivityChapterBinding>() {

    override fun getRootViewBind(): ActivityChapterBinding {
        return ActivityChapterBinding.inflate(LayoutInflater.from(context))
    }

    override fun initData() {
        //创建Fragment
        val challengeFragment = ChallengeFragment()
        val bundle = Bundle()
        // A missing "section" extra gives the fragment section 0.
        bundle.putInt("section", intent.getIntExtra("section", 0))
        challengeFragment.arguments = bundle
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (challengeFragment.isAdded) {
            beginTransaction.show(challengeFragment)
        } else {
            if (!challengeFragment.isDetached) {
                challengeFragment.onDetach()
            }
            try {
                // The fragment's toString value serves as its tag, and if add throws an
                // IllegalStateException it is only printed while the commit below still runs.
                beginTransaction.add(R.id.flContent, challengeFragment, challengeFragment.toString())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        beginTransaction.commit()
    }

    override fun initView() {

    }

    override fun initEvent() {

    }

    override fun onRestart() {
        super.onRestart()
        // For example, returning while the guide step is still below GUIDE_STEP_GO_ENCOUNTER
        // finishes this screen.
        if(NewGuideManger.getInstance().currentGuideStep < INewGuideManager.GUIDE_STEP_GO_ENCOUNTER ){
            finish()
        }
    }
}
