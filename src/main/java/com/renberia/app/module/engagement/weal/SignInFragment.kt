/*
 * Shows the user's book coin balance and sign-in state, with a button that opens SignInActivity.
 * Crystal info and the welfare task list are requested once in initData, and sign-in records on
 * every resume. Two LiveData observers write the balance, the button label and a two-digit
 * accumulated day count into the binding.
 */
package com.renberia.app.module.engagement.weal

import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentSignInBinding
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.engagement.signIn.SignInViewModel
import com.renberia.lib.livedata.StateData

class SignInFragment : KotlinBaseFragment<FragmentSignInBinding>(), BaseHelp {
    /**
     * All three view models come from ViewModelProvider(this), so they are scoped to this fragment
     * and separate from the activity's CrystalViewModel.
     */
    lateinit var viewModel: WealViewModel
    lateinit var crystalViewModel: CrystalViewModel
    lateinit var sinViewModel: SignInViewModel

    override fun getRootViewBind(): FragmentSignInBinding {
        return FragmentSignInBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        sinViewModel = ViewModelProvider(this).get(SignInViewModel::class.java)

        viewModel = ViewModelProvider(this).get(WealViewModel::class.java)
    }

    override fun initData() {
        crystalViewModel.getUserInfoCrystal()
        viewModel.getWelfareTaskList()
    }

    override fun initEvent() {
        viewBinding?.btnGoToSignIn?.setOnClickListener {
            startActivity(Intent(context, SignInActivity::class.java))
        }
    }

    override fun initObserver() {
        super.initObserver()
        crystalViewModel.userInfoData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                    // The balance is converted to Int before formatNumberToDivision; null data
                    // leaves the old text in place.
                    data?.let {
                        viewBinding?.tvBookCoinBalance?.text =
                            formatNumberToDivision(data.bookCurrency.toInt())
                    }
                }

                else -> {}
            }
        }
        sinViewModel.signInRecordLiveData.observe(this) {
            when (it.status) {
                StateData.DataStatus.SUCCESS -> {
                    val data = it.data
                    // A null record counts as not signed, which gives the "去签到" label.
                    val todayHasSigned = data?.todayHasSigned == true
                    if (todayHasSigned) {
                        viewBinding?.btnGoToSignIn?.text = "今天已签到"

                    } else {
                        viewBinding?.btnGoToSignIn?.text = "去签到"
                    }
                    val accumulatedCount = data?.accumulatedCount
                    accumulatedCount?.let {
                        //签到天数
                        val unitDigit = it % 10 // 个
                        val tensDigit = (it / 10) % 10 // 十

                        val daysCount = tensDigit
                        viewBinding?.apply {
                            tvDaysCount.text = "$daysCount"
                            tvDaysCount2.text = "$unitDigit"
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Fetching here rather than in initData re-reads the records each time the fragment resumes,
     * such as after returning from SignInActivity.
     */
    override fun onResume() {
        super.onResume()
        sinViewModel.getSignInRecords()

    }
}
