/*
 * Shows the book coin balance with links to the claim and expense record screens. The balance is
 * CrystalManger's diamond value passed through formatNumber. It is set in onResume, so it is
 * reread each time the fragment resumes, for example after returning from a record screen.
 * initData loads nothing.
 */
package com.renberia.app.module.account.bookcoin

import android.content.Intent
import android.view.LayoutInflater
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentInteractiveCoinBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.module.account.interactive.ClaimRecordActivity
import com.renberia.app.module.account.interactive.ExpenseRecordActivity

/**
 * 书币: the balance and the ways to its claim and expense records.
 */
class BookCoinFragment : KotlinBaseFragment<FragmentInteractiveCoinBinding>(), BaseHelp {

    override fun getRootViewBind(): FragmentInteractiveCoinBinding {
        return FragmentInteractiveCoinBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Each hook returns early when the binding is missing, so none of them touches views that
        // are not there.
        val binding = viewBinding ?: return
        FontsHelp.setSemiBoldTypeface(binding.tvBalance)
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

    override fun onResume() {
        super.onResume()
        viewBinding?.tvBalance?.text = formatNumber(CrystalManger.getInstance().diamond)
    }
}
