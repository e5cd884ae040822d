/*
 * Shows the sign-in calendar as a four-column grid, with a sign-in button and the total number of
 * signed days. The initial query and the sign-in call both report through signInRecordLiveData, so
 * one observer redraws the button, the count and the grid. Tapping a day whose claimState is 1
 * takes that day's reward; the record is then reloaded, and the reward is shown in
 * ClaimedAwardSucceedDialog. Errors from any of these calls are shown as a toast.
 */
package com.renberia.app.module.engagement.signIn

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.engagement.SignInRewardBean
import com.renberia.app.databinding.ActivitySignInBinding
import com.renberia.lib.livedata.StateData

/**
 * The sign-in calendar: signs in for today, and takes a day's reward, shown in
 * ClaimedAwardSucceedDialog.
 */
class SignInActivity : KotlinBaseActivity<ActivitySignInBinding>() {
    lateinit var viewModel: SignInViewModel
    val signInAdapter = SignInAdapter()

    override fun getRootViewBind(): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(LayoutInflater.from(this))
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(SignInViewModel::class.java)
        viewBinding.rvSignIn.layoutManager = GridLayoutManager(this, 4)
        viewBinding.rvSignIn.adapter = signInAdapter
    }

    override fun initData() {
        viewModel.getSignInRecords()
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.btnSignIn.setOnClickListener { viewModel.signIn() }
        signInAdapter.onItemClickListener = object : OnItemClickListener<SignInRewardBean> {
            override fun onItemClick(view: View, t: SignInRewardBean, position: Int) {
                // Only days with claimState 1 send a request; taps on days in any other state do
                // nothing.
                if (t.claimState == 1) {
                    viewModel.takeSignInReward(t.indexDay)
                }
            }
        }
    }

    override fun initObserve() {
        viewModel.signInRecordLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                // A success that carries no data leaves the screen unchanged.
                val data = it.data ?: return@observe
                // A null todayHasSigned counts as not signed, which keeps the button enabled with
                // the 签到 label.
                val signed = data.todayHasSigned == true
                viewBinding.btnSignIn.text = if (signed) "今天已签到" else "签到"
                viewBinding.btnSignIn.isEnabled = !signed
                // A null count shows as 0, as in 已累计签到0天.
                viewBinding.tvSignInDays.text = "已累计签到${data.accumulatedCount ?: 0}天"
                // A null reward list clears the grid.
                signInAdapter.setItemList(data.indexedRewards.orEmpty().map { day ->
                    SignInRewardBean(day.indexedCount, day.vipDuration, day.crystal, day.state)
                })
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show(it.error)
            }
        }
        viewModel.takeRewardLiveData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val data = it.data ?: return@observe
                // The record is reloaded so the grid picks up the claimed day's new state, while
                // the dialog shows the reward from this reply.
                viewModel.getSignInRecords()
                ClaimedAwardSucceedDialog(this, data.crystal, data.vipDuration, data.experience).apply {
                    // The dialog's click listener only closes it.
                    setOnClickListener { dismiss() }
                }.show()
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show(it.error)
            }
        }
    }
}
