/*
 * Hosts the challenge screen: it inflates its view binding and, during view setup, places a
 * ChallengeSectionFragment into fragmentContainer with one committed transaction.
 */
package com.renberia.app.module.main.challenge

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityChallengeBinding

class ChallengeActivity : KotlinBaseActivity<ActivityChallengeBinding>() {

    override fun getRootViewBind(): ActivityChallengeBinding {
        return ActivityChallengeBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView() {

        showFragment()
    }

    /**
     * A new fragment is built on each call, so calling this again adds another instance. Its tag
     * is the fragment's toString, and an IllegalStateException from add is only printed, after
     * which the transaction is still committed.
     */
    private fun showFragment() {
        val targetFragment: Fragment = ChallengeSectionFragment()
        val mFragmentManager = supportFragmentManager
        val mTransaction = mFragmentManager.beginTransaction()
        if (targetFragment.isAdded) {
            mTransaction.show(targetFragment)
        } else {
            targetFragment.arguments = Bundle()
            if (!targetFragment.isDetached) {
                targetFragment.onDetach()
            }
            try {
                mTransaction.add(R.id.fragmentContainer, targetFragment, targetFragment.toString());
            } catch (e: IllegalStateException) {
                e.printStackTrace();
            }


        }
        mTransaction.commit()
    }
    
    override fun initEvent() {
    }

}
