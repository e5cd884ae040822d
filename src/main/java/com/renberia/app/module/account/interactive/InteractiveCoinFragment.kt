/*
 * Shows the account coin page: the balance label gets a semibold face and the text formatNumber
 * makes from a fixed balance of 1000, and each record row opens its own activity when tapped. Both
 * setup methods return early and change nothing when viewBinding is null.
 */
package com.renberia.app.module.account.interactive

import android.content.Intent
import android.view.LayoutInflater
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentInteractiveCoinBinding
import com.renberia.app.help.FontsHelp

class InteractiveCoinFragment : KotlinBaseFragment<FragmentInteractiveCoinBinding>(), BaseHelp {

    /**
     * Inflated with no parent, so the root view gets no layout params from a container.
     */
    override fun getRootViewBind(): FragmentInteractiveCoinBinding {
        return FragmentInteractiveCoinBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        val binding = viewBinding ?: return

        // Setup Fonts
        FontsHelp.setSemiBoldTypeface(binding.tvBalance)
        
        // Format Balance
        val balance = 1000
        binding.tvBalance.text = formatNumber(balance)
    }

    override fun initEvent() {
        val binding = viewBinding ?: return
        binding.clReceiveRecord.setOnClickListener {
            startActivity(Intent(context, ClaimRecordActivity::class.java))
        }
        binding.clExpenseRecord.setOnClickListener {
            startActivity(Intent(context, ExpenseRecordActivity::class.java))
        }
    }

    override fun initData() {
    }
}
