/*
 * Hosts a three-tab welfare screen. Tapping a tab frame calls showFragment, which restyles the tab
 * backgrounds through chooseTab and swaps the visible fragment in flContent in one transaction.
 * Separately, the activity-scoped CrystalViewModel is asked for user crystal info on data init, on
 * every resume and through refresh. Each successful result is handed to CrystalHelp along with the
 * diamond and crystal text views.
 */
package com.renberia.app.module.engagement.weal

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.findOrCreate
import com.renberia.app.databinding.ActivityNewWelfareCenterBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.lib.livedata.StateData

class NewWelfareCenterActivity : KotlinBaseActivity<ActivityNewWelfareCenterBinding>() {
    lateinit var crystalViewModel: CrystalViewModel
    /**
     * Positions are fixed by the add order in initView (0 sign-in, 1 welfare, 2 treasure box),
     * matching flTab1 to flTab3.
     */
    val listFragment = arrayListOf<Fragment>()

    override fun getRootViewBind(): ActivityNewWelfareCenterBinding {
        return ActivityNewWelfareCenterBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        setStatusBarLightMode(false)
        // Clearing first keeps the list at three entries if initView runs again, so tab indices
        // still line up.
        listFragment.clear()
        listFragment.add(supportFragmentManager.findOrCreate { SignInFragment() })
        listFragment.add(supportFragmentManager.findOrCreate { WelfareFragment() })

        listFragment.add(supportFragmentManager.findOrCreate { TreasureBoxFragment() })

        showFragment(0)
    }

    override fun initData() {
        crystalViewModel.getUserInfoCrystal()
    }

    override fun initEvent() {
        viewBinding.apply {
            ivBack.setOnClickListener { finish() }
            flTab1.setOnClickListener {
                showFragment(0)
            }
            flTab2.setOnClickListener {
                showFragment(1)
            }
            flTab3.setOnClickListener {
                showFragment(2)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Only SUCCESS updates the views; other states are ignored and the last shown values stay.
        crystalViewModel.userInfoData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    CrystalHelp.setCrystalValue(
                        null, null,
                        viewBinding.tvDiamondValue, viewBinding.tvCrystalValue
                    )
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        crystalViewModel.getUserInfoCrystal()
    }

    /**
     * Re-requests the same user info as onResume, and the observer in initObserve then updates the
     * values.
     */
    fun refresh() {
        crystalViewModel.getUserInfoCrystal()
    }

    /**
     * Written by showFragment, whose parameter shadows this field, hence the this. qualifier
     * there.
     */
    var currentFragment: Fragment? = null
    private fun showFragment(currentFragment: Int) {
        // An index past the last fragment returns before any tab or fragment changes.
        if (currentFragment > listFragment.size - 1)
            return
        chooseTab(currentFragment)
        this.currentFragment = listFragment[currentFragment]
        val beginTransaction = supportFragmentManager.beginTransaction()
        // A fragment already added is only shown again, keeping its state; otherwise it is added
        // with its toString() as tag.
        if (this.currentFragment!!.isAdded) {
            beginTransaction.show(this.currentFragment!!)
        } else {
            beginTransaction.add(R.id.flContent, this.currentFragment!!, this.currentFragment.toString())
        }
        // Every other added fragment is hidden in the same transaction, so after commit only the
        // chosen one is visible. For example, index 1 shows WelfareFragment and hides the other
        // two if they were added.
        for (mutableListFragment in listFragment) {
            if (mutableListFragment != this.currentFragment) {
                if (mutableListFragment.isAdded)
                    beginTransaction.hide(mutableListFragment)
            }
        }
        beginTransaction.commit()
    }

    /**
     * Resets all three tab backgrounds to bg_pay_tab2 with a dp_8 bottom padding, then gives only
     * the selected one bg_pay_tab1 with no padding. An index outside 0 to 2 leaves every tab
     * unselected.
     */
    private fun chooseTab(index: Int) {
        val resources = context.resources
        viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab2)
        viewBinding.ivTab1Bg.setPadding(
            0,
            0,
            0,
            resources.getDimension(R.dimen.dp_8).toInt()
        )
        viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab2)
        viewBinding.ivTab2Bg.setPadding(
            0,
            0,
            0,
            resources.getDimension(R.dimen.dp_8).toInt()
        )
        viewBinding.ivTab3Bg.setImageResource(R.mipmap.bg_pay_tab2)
        viewBinding.ivTab3Bg.setPadding(
            0,
            0,
            0,
            resources.getDimension(R.dimen.dp_8).toInt()
        )
        when (index) {
            0 -> {
                viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab1)
                viewBinding.ivTab1Bg.setPadding(0, 0, 0, 0)
            }

            1 -> {
                viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab1)
                viewBinding.ivTab2Bg.setPadding(0, 0, 0, 0)
            }

            2 -> {
                viewBinding.ivTab3Bg.setImageResource(R.mipmap.bg_pay_tab1)
                viewBinding.ivTab3Bg.setPadding(0, 0, 0, 0)
            }

        }

    }
}
