/*
 * Shows a three-column grid of crystal rewards whose type is "EXCHANGE", lets the user select one,
 * and passes the selection to the ad reward view model's buyCrystal. initView must run before
 * initObserver, initData and onResume, because they use the lateinit view models and adapter it
 * assigns. The crystal setting from the account view model fills the adapter, and confirmPay sends
 * the adapter's currentPurchase. The reward report observer then shows a success dialog or a
 * toast. The adapter tracks selection by position and writes the selected item's price text to the
 * hosting PayCenterActivity.
 */
package com.renberia.app.module.pay.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.Reward
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.databinding.FragmentCrystalExchangeBinding
import com.renberia.app.manager.ad.viewmodel.AdRewardViewModel
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData

@Deprecated("")
class CrystalExchangeFragment : KotlinBaseFragment<FragmentCrystalExchangeBinding>() {
    lateinit var crystalPurchaseAdapter: CrystalPurchaseAdapter
    var claimedAwardSucceedDialog: ClaimedAwardSucceedDialog? = null
    lateinit var adRewardViewModel: AdRewardViewModel
    override fun getRootViewBind(): FragmentCrystalExchangeBinding {
        return FragmentCrystalExchangeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Both view models are obtained with the activity as owner, so their instances and
        // LiveData are shared with anything else in that activity using the same owner.
        accountViewModel =
            ViewModelProvider(context as AppCompatActivity).get(AccountViewModel::class.java)
        adRewardViewModel =
            ViewModelProvider(context as AppCompatActivity).get(AdRewardViewModel::class.java)
        crystalPurchaseAdapter = CrystalPurchaseAdapter(adRewardViewModel)
        getViewBinding()?.rvExchangeList?.layoutManager = GridLayoutManager(context, 3)
        getViewBinding()?.rvExchangeList?.adapter = crystalPurchaseAdapter
    }

    lateinit var accountViewModel: AccountViewModel
    override fun initData() {
        accountViewModel.getCrystalSetting()
    }

    private val crystalSettingData: Observer<StateData<CrystalSettingResponse>> =
        Observer<StateData<CrystalSettingResponse>> { dataCenterResponseStateData ->
            when (dataCenterResponseStateData.getStatus()) {
                StateData.DataStatus.SUCCESS -> {
                    dataCenterResponseStateData.getData()?.let {
                        // Only rewards typed "EXCHANGE" reach the adapter, and other types are
                        // dropped before display.
                        crystalPurchaseAdapter.setItemList(it.rewards.filter { it.type == "EXCHANGE" })
                    }
                }
                StateData.DataStatus.ERROR -> {}
                else -> {}
            }
        }

    override fun initObserver() {
        super.initObserver()
        // Observers follow the fragment's lifecycle, not the activity's.
        accountViewModel.crystalSettingData.observe(
            this,
            crystalSettingData
        )
        adRewardViewModel.reportRewardData.observe(
            this,
            reportRewardData
        )
    }

    override fun initEvent() {

    }

    override fun onResume() {
        super.onResume()
        // Rebinding reruns onItemViewConvert, which resets currentPurchase from the selected row
        // and pushes its explanation text to the activity again.
        crystalPurchaseAdapter.notifyDataSetChanged()
    }

    /**
     * currentPurchase is set only by binding the selected row or by a click, so before the first
     * bind this shows the toast instead of buying.
     */
    fun confirmPay() {
        crystalPurchaseAdapter.currentPurchase?.let {
            adRewardViewModel.buyCrystal(it)
        } ?: ToastUtil.show("请选择需要兑换的水晶")

    }

    private val reportRewardData = Observer<StateData<RewardResponse>> {
        when (it.status) {
            StateData.DataStatus.SUCCESS -> {
                val response = it.data
                // Missing data or a crystal count of zero or less counts as a failed claim and
                // shows a toast.
                if (response != null && response.crystal > 0) {
                    // The dialog is created once and reused, and setData refreshes the count on
                    // each later success.
                    if (claimedAwardSucceedDialog == null) {
                        claimedAwardSucceedDialog = ClaimedAwardSucceedDialog(
                            context as Activity, response.crystal, 0, 0
                        ).apply {
                            setOnClickListener {
                                claimedAwardSucceedDialog?.dismiss()
                            }
                        }
                    }
                    claimedAwardSucceedDialog?.setData(response.crystal, 0, 0)
                    claimedAwardSucceedDialog?.show()
                } else {
                    ToastUtils.show("暂时无法获取水晶")
                }
            }
            StateData.DataStatus.ERROR -> {
                ToastUtils.show(it.error)
            }
            else -> {}
        }
    }

    class CrystalPurchaseAdapter(val adRewardViewModel: AdRewardViewModel) :
        CommonAdapter<Reward>() {
        /**
         * Maps adapter position to a selected flag. Position 0 starts selected, so the first item
         * becomes currentPurchase as soon as it is bound.
         */
        val selectMap = hashMapOf<Int, Boolean>()
        var currentPurchase: Reward? = null
        override fun getItemView(viewType: Int): Any {
            return R.layout.item_crystal_purchase_mode
        }

        init {
            selectMap[0] = true
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, t: Reward?, position: Int) {
            if (holder == null || t == null) return
            // For example, with selectMap {0: true}, binding position 0 sets currentPurchase to
            // that item and sends "sourceValue 钻石兑换 targetValue 水晶" with its values to the
            // activity.
            if (selectMap[position] == true) {
                currentPurchase = t
                holder.getView(R.id.flSelectBg).visibility = View.VISIBLE
                (context as PayCenterActivity).setPayExplain("${t.sourceValue} 钻石兑换 ${t.targetValue} 水晶")
            } else {
                holder.getView(R.id.flSelectBg).visibility = View.INVISIBLE
            }
            holder.getTextView(R.id.tvVideoQuantity).text = "X ${t.targetValue}"
            holder.getTextView(R.id.tvPurchase).text = t.sourceValue.toString()

            holder.itemView.setOnClickListener {
                // Clearing every entry before marking the clicked position keeps at most one flag
                // true. The full notify then rebinds every row so the old highlight disappears.
                selectMap.entries.forEach {
                    it.setValue(false)
                }
                selectMap[position] = true
                notifyDataSetChanged()
                currentPurchase = t
            }
        }
    }
}
