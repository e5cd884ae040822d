/*
 * Shows a layout with no data or setup; a tap on emptyFL logs the click and pops the top entry off
 * the activity's fragment back stack.
 */
package com.renberia.app.module.main.newhome.profile

import android.view.LayoutInflater
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentProfileEmptyBinding

class EmptyFragment : KotlinBaseFragment<FragmentProfileEmptyBinding>() {

    override fun getRootViewBind(): FragmentProfileEmptyBinding {
        return FragmentProfileEmptyBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
        viewBinding?.emptyFL?.setOnClickListener {
            LogUtils.d("emptyFragment", "emptyFl Click  ")
            // When the fragment has no activity, the safe calls turn this into a no-op.
            activity?.supportFragmentManager?.popBackStack()
        }

    }
}
