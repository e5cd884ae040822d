/*
 * Shows the anonymous browser's personal page, whose profile area asks the hosting
 * IncognitoBrowserActivity to open the profile page.
 */
package com.renberia.app.module.traceless

import android.view.LayoutInflater
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentTracelessMineBinding

/**
 * description:匿名浏览器我的界面
 */
class TracelessMineFragment : KotlinBaseFragment<FragmentTracelessMineBinding>() {

    override fun getRootViewBind(): FragmentTracelessMineBinding {
        return FragmentTracelessMineBinding.inflate(LayoutInflater.from(getContext()))
    }

    override fun initEvent() {
        // Requires the host to be IncognitoBrowserActivity, since in any other host the cast
        // throws a ClassCastException.
        viewBinding?.flProfile?.setOnClickListener {
            val activity: IncognitoBrowserActivity =
                getContext() as IncognitoBrowserActivity
            activity.showUserNavi()
        }

        viewBinding?.ivBeVip?.setOnClickListener {

        }
    }

    override fun initData() { }

    override fun initView() {

    }
}
