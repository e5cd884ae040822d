/*
 * Lets the user trade diamonds for crystals or energy from a three-column grid of exchange rules.
 * initView gets two view models scoped to the host activity and builds the adapter. initData then
 * requests the settings, and the settings observer hands the returned exchangeRules to the
 * adapter. The adapter keeps one selected row as currentPurchase, which confirmPay submits by id.
 * The exchange and ad-reward observers share one lazily built success dialog, and an exchange
 * error with the insufficient-diamond code opens a top-up dialog instead of a toast.
 */
package com.renberia.app.module.pay.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.account.AllUserValueExchangeSettingResponse
import com.renberia.app.bean.account.CrystalSettingResponse
import com.renberia.app.bean.account.GeneralUserValueExchangeResultDTO
import com.renberia.app.bean.account.GeneralUserValueExchangeRuleDTO
import com.renberia.app.bean.account.RewardResponse
import com.renberia.app.bean.fight.ValueType
import com.renberia.app.databinding.FragmentCrystalExchangeBinding
import com.renberia.app.manager.ad.viewmodel.AdRewardViewModel
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.manager.update.UpdateMap
import com.renberia.app.module.account.AccountViewModel
import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog
import com.renberia.app.module.engagement.signIn.ClaimedAwardSucceedDialog
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData

class CrystalAndEnergyExchangeFragment : KotlinBaseFragment<FragmentCrystalExchangeBinding>() {
    lateinit var accountViewModel: AccountViewModel
    lateinit var adRewardViewModel: AdRewardViewModel
    var TAG = "CrystalAndEnergyExchangeFragment"
    /**
     * Built by whichever of the exchange or reward observers succeeds first, then reused; later
     * shows change only its icon and amount through setTypeIcon and setData.
     */
    var claimedAwardSucceedDialog: ClaimedAwardSucceedDialog? = null

    lateinit var crystalPurchaseAdapter: CrystalPurchaseAdapter

    /**
     * Uses accountViewModel, which initView assigns, so initView has to run before this; the
     * results come back through the observers registered in initObserver.
     */
    override fun initData() {
        accountViewModel.getCrystalSetting()
        accountViewModel.getCrystalAndEnergySetting()
    }

    override fun getRootViewBind(): FragmentCrystalExchangeBinding {
        return FragmentCrystalExchangeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Both view models come from the activity's provider, so they are shared with the host
        // activity; the cast fails if the context is not an AppCompatActivity.
        accountViewModel = ViewModelProvider(context as AppCompatActivity)[AccountViewModel::class.java]
        adRewardViewModel = ViewModelProvider(context as AppCompatActivity)[AdRewardViewModel::class.java]
        crystalPurchaseAdapter = CrystalPurchaseAdapter(adRewardViewModel)
        viewBinding?.rvExchangeList?.layoutManager = GridLayoutManager(context, 3)
        viewBinding?.rvExchangeList?.adapter = crystalPurchaseAdapter
    }

    override fun initObserver() {
        super.initObserver()
        // Observers follow the fragment's lifecycle, not the activity's, and stay active while
        // this fragment is hidden.
        accountViewModel.crystalSettingData.observe(this, crystalSettingData)
        accountViewModel.crystalAndEnergyData.observe(this, crystalAndEnergySettingData)
        adRewardViewModel.reportRewardData.observe(this, reportRewardData)
        accountViewModel.exchangeCrystalOrEnergyData.observe(this, exchangeCrystalOrEnergyData)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            // Rebinding the selected row calls setPayExplain again, so the host's explanation text
            // matches this fragment's selection once it is visible again.
            crystalPurchaseAdapter.notifyDataSetChanged()
        }
    }

    override fun initEvent() {
    }

    override fun onResume() {
        super.onResume()
    }

    private val crystalSettingData = Observer<StateData<CrystalSettingResponse>> {
        if (it.status == StateData.DataStatus.SUCCESS) {
            it.data
        } else if (it.status == StateData.DataStatus.ERROR) {
        }
    }

    private val crystalAndEnergySettingData =
        Observer<StateData<AllUserValueExchangeSettingResponse>> {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val response = it.data
                if (response != null) {
                    LogUtils.e(TAG, "水晶和能量数据： $response")
                    // selectMap is not cleared here, so across refreshes the selection keeps its
                    // position, not its rule.
                    crystalPurchaseAdapter.itemList = response.exchangeRules
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
            }
        }

    private val exchangeCrystalOrEnergyData =
        Observer<StateData<GeneralUserValueExchangeResultDTO>> {
            if (it.status == StateData.DataStatus.SUCCESS) {
                val response = it.data
                if (response != null) {
                    LogUtils.e(TAG, "兑换： $response")
                    // Only the first success builds the dialog; the amount passed to the
                    // constructor is overwritten by setData on every show.
                    if(claimedAwardSucceedDialog == null) {
                        claimedAwardSucceedDialog = ClaimedAwardSucceedDialog(
                            context as Activity,
                            crystalPurchaseAdapter.currentPurchase?.targetPair?.amount!!, 0, 0)
                        claimedAwardSucceedDialog!!.setOnClickListener {
                            LogUtils.d(TAG,"体力兑换点击")
                            claimedAwardSucceedDialog?.dismiss()
                        }
                    }
                    claimedAwardSucceedDialog!!.setTypeIcon(crystalPurchaseAdapter.currentPurchase?.targetPair?.type.toString())
                    claimedAwardSucceedDialog?.setData(crystalPurchaseAdapter.currentPurchase?.targetPair?.amount!!,0,0)
                    claimedAwardSucceedDialog?.show()
                    // The new rules flow back through crystalAndEnergySettingData and replace the
                    // adapter's items.
                    accountViewModel.getCrystalAndEnergySetting()
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                // 1001200: not enough diamonds for the exchange
                if(it.error?.contains("1001200") == true){
                    // The analytics label depends on what the selected rule produces; any other
                    // target type records nothing but still opens the dialog.
                    if(crystalPurchaseAdapter.currentPurchase?.targetPair?.type == ValueType.CRYSTAL){
                        UpdateManager.updateAction("data_vip_pop","select","钻石不足支付水晶兑换")
                        UpdateMap.putUpdateData("vipPopSelect","钻石不足支付水晶兑换")
                    }else if(crystalPurchaseAdapter.currentPurchase?.targetPair?.type == ValueType.ENERGY){
                        UpdateManager.updateAction("data_vip_pop","select","钻石不足体力兑换")
                        UpdateMap.putUpdateData("vipPopSelect","钻石不足体力兑换")
                    }
                    // context is null once the fragment is detached, and then no dialog is built
                    // or shown.
                    val insufficientCrystalsDialog = context?.let { InsufficientCrystalsDialog(it) }
                    insufficientCrystalsDialog?.show()
                }else{
                    ToastUtils.show(it.error)
                }
                // Logged for every error, whether it led to the dialog or to a toast.
                LogUtils.d(
                    TAG,
                    "error ${it.error} code: ${it.errorCode} targetType: ${crystalPurchaseAdapter.currentPurchase?.targetPair?.type} sourceType: ${crystalPurchaseAdapter.currentPurchase?.sourcePair?.type}"
                )
            }
        }

    private val reportRewardData = Observer<StateData<RewardResponse>> {
        if (it.status == StateData.DataStatus.SUCCESS) {
            var response = it.data

            // A success with no body, or with zero or negative crystal, is shown as a toast
            // instead of the dialog.
            if (response != null && response.crystal > 0) {
                if(claimedAwardSucceedDialog == null) {
                    claimedAwardSucceedDialog =
                        ClaimedAwardSucceedDialog(context as Activity, response.crystal, 0, 0)
                    claimedAwardSucceedDialog?.setOnClickListener {
                        claimedAwardSucceedDialog?.dismiss()
                    }
                }
                // Always the crystal icon here, even if the shared dialog last showed an energy
                // exchange.
                claimedAwardSucceedDialog?.setTypeIcon(ValueType.CRYSTAL.toString())
                claimedAwardSucceedDialog?.setData(response.crystal,0,0)
                claimedAwardSucceedDialog?.show()
            } else {
                ToastUtils.show("暂时无法获取水晶")
            }
        } else if (it.status == StateData.DataStatus.ERROR) {
            ToastUtils.show(it.error)
        }
    }

    fun confirmPay() {

        // currentPurchase stays null until a row is bound as selected or clicked, so a tap before
        // the list loads ends in the toast below.
        var data = crystalPurchaseAdapter?.currentPurchase
        if (data != null) {
            LogUtils.e("confirmPay " + data.id)
            // Only the rule id is sent; the reply arrives in exchangeCrystalOrEnergyData, which
            // reads currentPurchase again for the amount it displays.
            accountViewModel.exchangeCrystalOrEnergy(data.id)
        } else {
            ToastUtil.show("请选择需要兑换的水晶")

        }
    }

    class CrystalPurchaseAdapter(val adRewardViewModel: AdRewardViewModel) :
        CommonAdapter<GeneralUserValueExchangeRuleDTO>() {

        /**
         * Maps adapter position to its selected flag; after a click at most one stored entry is
         * true, because the handler resets every entry first.
         */
        val selectMap = HashMap<Int, Boolean>()

        /**
         * Updated while the selected position is bound and on each click; this is the rule
         * confirmPay submits.
         */
        var currentPurchase: GeneralUserValueExchangeRuleDTO? = null

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_crystal_purchase_mode
        }

        override fun onItemViewConvert(
            holder: CommonViewHolder?,
            item: GeneralUserValueExchangeRuleDTO?,
            position: Int,
        ) {
            if (holder == null || item == null) return

            // Only the strings "ENERGY" and "CRYSTAL" are handled; any other type sets no title or
            // icon, so the recycled view keeps its old ones.
            var type = item.targetPair.type.toString()

            // Binding also moves currentPurchase and the explanation, so both follow whichever
            // selected row was bound last.
            if (selectMap[position] == true) {
                currentPurchase = item
                holder.getView(R.id.flSelectBg).visibility = View.VISIBLE

                if (type == "ENERGY") {
                    // Assumes the host is PayCenterActivity; a rule with source 100 and target 5
                    // energy gives "100 钻石兑换 5 体力".
                    val activity = context as PayCenterActivity
                    activity.setPayExplain("${item.sourcePair.amount} 钻石兑换 ${item.targetPair.amount} 体力")
                } else if (type == "CRYSTAL") {
                    val activity = context as PayCenterActivity
                    activity.setPayExplain("${item.sourcePair.amount} 钻石兑换 ${item.targetPair.amount} 水晶")
                }
            } else {
                holder.getView(R.id.flSelectBg).visibility = View.INVISIBLE
            }

            val tvTitleName = holder.getTextView(R.id.tvTitleName)
            val ivIcon = holder.getImageView(R.id.ivIcon)
            if (type == "ENERGY") {
                tvTitleName.text = "体力"
                ivIcon.setImageResource(R.mipmap.img_energy_star)
            } else if (type == "CRYSTAL") {
                tvTitleName.text = "水晶"
                // Crystal rules costing exactly 88 or 188 get their own artwork; any other cost
                // uses the generic crystal image.
                if(item.sourcePair.amount == 88){
                    ivIcon.setImageResource(R.mipmap.img_shuijin_88)
                }else if(item.sourcePair.amount == 188){
                    ivIcon.setImageResource(R.mipmap.img_shuijin_188)
                }else{
                    ivIcon.setImageResource(R.mipmap.img_shuijin2)
                }
            }

            item.status.available

            holder.getTextView(R.id.tvVideoQuantity).text = "X ${item.targetPair.amount}"

            holder.getTextView(R.id.tvPurchase).text = "${item.sourcePair.amount}"
            holder.itemView.setOnClickListener {
                // With {0=true} and a click on position 2, this loop sets 0 to false, position 2
                // then becomes true, and the refresh rebinds both rows.
                for (entry in selectMap.entries) {
                    entry.setValue(false)
                }
                selectMap[position] = true
                // A full refresh also rebinds the previously selected row so its highlight is
                // hidden.
                notifyDataSetChanged()
                currentPurchase = item
            }
        }

        init {
            // The first rule is preselected, so binding position 0 sets currentPurchase and the
            // explanation without a tap.
            selectMap[0] = true
        }
    }
}
