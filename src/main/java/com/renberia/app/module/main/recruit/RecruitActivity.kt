/*
 * Hosts a single RecruitFragment in fragmentContainer; initView adds or shows it, and the other
 * setup hooks do nothing.
 */
package com.renberia.app.module.main.recruit

import android.os.Bundle
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityRecruitBinding

class RecruitActivity : KotlinBaseActivity<ActivityRecruitBinding>() {
    override fun initView() {
        showFragment()
    }

    override fun initData() {

    }

    override fun initEvent() {
    }

    override fun getRootViewBind(): ActivityRecruitBinding {
        return ActivityRecruitBinding.inflate(layoutInflater)
    }

    /**
     * 显示fragment
     */
    private fun showFragment() {
        // A fragment already in fragmentContainer is reused; otherwise a new one is added
        // to fragmentContainer with its toString() as the tag.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? RecruitFragment
            ?: RecruitFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A fragment that is already added is only shown, so when the activity is recreated a
        // second copy is not stacked in the container.
        if (fragment.isAdded){
            fragmentTransaction.show(fragment)
        } else {
            fragment.arguments = Bundle().apply {

            }
            if (!fragment.isDetached){
                fragment.onDetach()
            }
            try {
                // An IllegalStateException from add is printed and swallowed, and the transaction
                // is still committed below.
                fragmentTransaction.add(R.id.fragmentContainer,fragment,fragment.toString())
            }catch (e:IllegalStateException){
                e.printStackTrace()
            }
        }
        // commit schedules the transaction to run later on the main thread rather than running it
        // immediately.
        fragmentTransaction.commit()
    }
}
