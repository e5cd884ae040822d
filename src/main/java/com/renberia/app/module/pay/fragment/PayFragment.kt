/*
 * Shows VIP membership plans in a three-column grid and starts payment for the plan the user
 * picks. Plan data comes from the PayViewModel scoped to PayCenterActivity and is requested again
 * on every resume. The observer stores that data in PayBusiness, then reshapes it with
 * disSKillData before handing it to PaymentAdapter. The adapter tracks the selection by position
 * and exposes it as currentPayment, which confirmPay reads. Payment-state LiveData drives a
 * loading dialog and a result dialog. Once per observer setup, a friend-pay order id kept in
 * SPUtils is queried and then cleared.
 */
package com.renberia.app.module.pay.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dravavio.commondialog.dialog.base.BaseDialog
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ThreadUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.R
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.base.dialog.LoadingDialog
import com.renberia.app.databinding.FragmentPayBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.pay.PayBusiness
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.pay.PayViewModel
import com.renberia.app.module.pay.PaymentResultDialog
import com.renberia.app.module.pay.SkillPayData
import com.renberia.app.module.user.bind.BindPhoneActivity
import com.renberia.lib.livedata.StateData

class PayFragment: KotlinBaseFragment<FragmentPayBinding>() {

    val TAG = "PayFragment"

    var paymentAdapter: PaymentAdapter? = null
    /**
     * Assigned in initView. It must be set before initObserver, onResume or confirmPay read it, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var payViewModel: PayViewModel

    override fun getRootViewBind(): FragmentPayBinding {
        return FragmentPayBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Uses the activity as the ViewModelStoreOwner, so this fragment shares one PayViewModel
        // instance with PayCenterActivity. The cast throws ClassCastException if the fragment is
        // hosted by any other activity.
        payViewModel = ViewModelProvider(context as PayCenterActivity).get(PayViewModel::class.java)
        paymentAdapter = PaymentAdapter()
        viewBinding?.rvPayList?.layoutManager = GridLayoutManager(context, 3)
        viewBinding?.rvPayList?.adapter = paymentAdapter

    }

    override fun initObserver() {
        super.initObserver()

        //加载点数据
        payViewModel.buyVipLiveData.observe(this) {
            // The data is saved to PayBusiness before the list is replaced, because the adapter
            // reads PayBusiness.getSkillPayData().isSubscribed while binding. On ERROR nothing
            // changes and the previous items stay on screen.
            if (it.status == StateData.DataStatus.SUCCESS) {
                it.data?.let { payData ->
                    PayBusiness.addSkillPayData(payData)
                    paymentAdapter?.apply {
                        itemList = disSKillData(payData.mergedSkillPrice)
                    }
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
            }
        }

        // These dialogs are created once per initObserver call and reused for every later LiveData
        // emission. Each emission only changes their title and image.
        val loadingDialog = LoadingDialog(context as Activity)
        val paymentResultDialog = PaymentResultDialog(context as Activity)
        paymentResultDialog.setPositiveText("确定")?.positiveListener =
            object : BaseDialog.OnDialogClickListener(){
                override fun onClick(dialog: BaseDialog<*>) {
                    paymentResultDialog.dismiss()
                }
            }
        payViewModel.huaWeiPayLiveData.observe(this) {
            if (it.status == StateData.DataStatus.LOADING) {
                loadingDialog.show()
            } else if (it.status == StateData.DataStatus.SUCCESS) {
                loadingDialog.dismiss()
                paymentResultDialog.setTitle("支付成功")?.create()
                paymentResultDialog.setImageByResourceId("成功")
                paymentResultDialog.show()
                (context as PayCenterActivity).refreshVipState()
            } else if (it.status == StateData.DataStatus.ERROR) {
                loadingDialog.dismiss()
                // Error code 104 gets the already-subscribed title. Every other error code gets
                // the generic failure title.
                if(it.errorCode == 104) {
                    paymentResultDialog.setTitle("您已订阅该商品")?.create()
                    paymentResultDialog.setImageByResourceId("失败")
                }else {
                    paymentResultDialog.setTitle("支付失败")?.create()
                    paymentResultDialog.setImageByResourceId("失败")
                }
                paymentResultDialog.show()
            }
        }

        //验证代付结果
        LogUtils.d(TAG, "代付订单Id： ${SPUtils.getInstance().getString("AgentPay_OrderId")} notEmpty: ${SPUtils.getInstance().getString("AgentPay_OrderId").isNotEmpty()}")

        // This is a separate dialog instance, so a friend-pay result cannot overwrite a dialog the
        // normal pay flow is currently showing.
        val agentPayResultDialog = PaymentResultDialog(context as Activity)
        agentPayResultDialog.setPositiveText("确定")?.positiveListener =
            object : BaseDialog.OnDialogClickListener(){
                override fun onClick(dialog: BaseDialog<*>) {
                    agentPayResultDialog.dismiss()
                }
            }
        // The query runs only while a non-empty order id is stored. Success and failure both
        // remove the keys. A timeout keeps them, so the query runs again the next time observers
        // are set up.
        if (SPUtils.getInstance().getString("AgentPay_OrderId") != null && SPUtils.getInstance().getString("AgentPay_OrderId").isNotEmpty()) {
            payViewModel.querySharePayState(SPUtils.getInstance().getString("AgentPay_OrderId"), object : PayBusiness.OnQueryPayStateListener{
                override fun onQueryPaySuccess(orderId: String?) {
                    LogUtils.i("会员支付成功")
                    val carName = SPUtils.getInstance().getString("AgentPay_CarName")
                    // Only the exact names "年卡" and "月卡" report an analytics action. Any other
                    // stored name reports nothing.
                    if(carName == "年卡"){
                        UpdateManager.updateAction("Purchase_VIP_Year_Success")
                    }else if(carName == "月卡"){
                        UpdateManager.updateAction("Purchase_VIP_Month_Success")
                    }
                    // The dialog is posted to the UI thread because the callback thread is not
                    // guaranteed. The keys below are removed right away and do not wait for the
                    // dialog.
                    ThreadUtils.runOnUiThread {
                        agentPayResultDialog.setTitle("好友支付成功")?.create()
                        agentPayResultDialog.setImageByResourceId("成功")
                        agentPayResultDialog.show()
                    }
                    SPUtils.getInstance().remove("AgentPay_OrderId")
                    SPUtils.getInstance().remove("AgentPay_CarName")
                }

                override fun onPayFail(errorInfo: ErrorInfo?) {
                    ToastUtils.show("好友支付失败： ${errorInfo?.info}")
                    SPUtils.getInstance().remove("AgentPay_OrderId")
                    SPUtils.getInstance().remove("AgentPay_CarName")
                }

                override fun onPayTimeOut(orderId: String?) {

                }
            })
        }
    }

    /**
     * 支持订阅的套餐复制出一份连续包月/包年数据，原数据改为不支持订阅，再按order排序
     */
    private fun disSKillData(mergedSkillPrice: List<SkillPayData.MergedSkillPrices>):List<SkillPayData.MergedSkillPrices> {
        // Items that support subscription are duplicated. The copy is renamed, takes subOrder as
        // its order and keeps isSupportSub true, while the original becomes a one-time purchase.
        // Example: Month(order 2, subOrder 1, sub) and Year(order 3, no sub) give VIP连续包月(order 1,
        // sub), Month(order 2, no sub), Year(order 3).
        val mergedSkillPrices = mergedSkillPrice.toMutableList()
        for (item in mergedSkillPrice) {
            if (item.isSupportSub) {
                // Data-class copy() creates a new object, so renaming and reordering the copy
                // leaves the original item untouched.
                val deepClone = item.copy()
                deepClone.cardName = when(deepClone.cardName){
                    "月卡" -> {
                        "VIP连续包月"
                    }
                    "年卡" -> {
                        "VIP连续包年"
                    }
                    "半年卡" -> {
                        "VIP连续包半年"
                    }
                    else -> deepClone.cardName
                }
                deepClone.order = deepClone.subOrder
                mergedSkillPrices.add(deepClone)
            }
            // This runs after the copy is taken, so only the original loses the flag. The original
            // objects are changed in place, and the list inside the payData saved in PayBusiness
            // sees the same change.
            item.isSupportSub = false
        }

        // sortedBy is stable. On equal order values, originals stay ahead of the copies that were
        // appended after them.
        return mergedSkillPrices.sortedBy { it.order }
    }

    override fun initEvent() {

    }

    override fun initData() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Rebinding on show recomputes currentPayment and the host's explanation text for the
            // selected item.
            paymentAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes plan data on every resume, for example after returning from BindPhoneActivity.
        payViewModel.getBuyVip()
    }

    /**
     * 确认支付
     */
    fun confirmPay() {
        //支付前绑定手机号
        val userInfo = QiWuService.getInstance().userInfo
        // A null or empty phone number sends the user to bind a phone. No payment starts, and the
        // user must call confirmPay again afterwards.
        if (TextUtils.isEmpty(userInfo?.userPhone)) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            startActivity(intent)
        } else {
            val currentPay = paymentAdapter?.currentPayment
            // currentPayment is only set when an item is bound or clicked. It stays null until the
            // list has been shown, and also while getBuyVipData() is null.
            if (currentPay == null || payViewModel.getBuyVipData() == null) {
                ToastUtils.show("请选择需要开通的会员")
                return
            }
            LogUtils.d("是否支持订阅： ${currentPay.isSupportSub} price: ${currentPay.price}")
            // The subscription flag is stored in PayBusiness before the dialog opens, so the
            // payment flow knows whether to charge once or to subscribe.
            PayBusiness.setSupportSub(currentPay.isSupportSub)
            PayBusiness.showPayDialog(context, currentPay.cardName, currentPay.cardTime, currentPay.price, object : PayBusiness.OnQueryPayStateListener{
                override fun onQueryPaySuccess(orderId: String) {
                    LogUtils.i("会员支付成功")
                    when(currentPay.cardName){
                        "月卡" -> {
                            UpdateManager.updateAction("Purchase_VIP_Month_Success")
                        }
                        "半年卡" -> {

                        }
                        "年卡" -> {
                            UpdateManager.updateAction("Purchase_VIP_Year_Success")
                        }
                    }
                }

                override fun onPayFail(errorInfo: ErrorInfo) {

                }

                override fun onPayTimeOut(orderId: String) {

                }

            }, object : PayBusiness.OnStartPayListener{
                override fun onPaySucceed() {
                    // The local VIP flag is set first, then a refresh is requested from
                    // UserInfoManager.
                    UserInfoManager.getInstance().setVIP(true)
                    UserInfoManager.getInstance().refreshVIP()
                }

                override fun onPayFail(errorInfo: ErrorInfo) {

                }

            })
        }
    }

    /**
     * Selection is stored by adapter position, not by item. The init block marks position 0 as
     * selected, so the first bound item becomes currentPayment by default. After itemList is
     * replaced, the same index points to whatever item now sits there.
     */
    class PaymentAdapter: CommonAdapter<SkillPayData.MergedSkillPrices>(), BaseHelp {

        val TAG = "PaymentAdapter"

        var currentPayment: SkillPayData.MergedSkillPrices? = null
        val selectMap = HashMap<Int, Boolean>()

        init {
            selectMap[0] = true
        }

        override fun getItemView(viewType: Int): Any {
            return R.layout.item_payment
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, payment: SkillPayData.MergedSkillPrices?, position: Int) {
            holder ?: return
            payment ?: return

            // The order of checks matters. Names containing "月", including VIP连续包月, count as month
            // plans. "半年" is checked before the fallback, and everything else, such as 年卡 or
            // VIP连续包年, counts as a year plan.
            val cardType = if (payment.cardName.contains("月")) {
                holder.getImageView(R.id.ivIcon).setImageResource(R.mipmap.img_yueka)
                "月"
            } else if (payment.cardName.contains("半年")) {
                holder.getImageView(R.id.ivIcon).setImageResource(R.mipmap.img_jika)
                "半年"
            }else {
                holder.getImageView(R.id.ivIcon).setImageResource(R.mipmap.img_shubi_2)
                "年"
            }

            FontsHelp.setSemiBoldTypeface(holder.getTextView(R.id.tvPrice))
            FontsHelp.setSemiBoldTypeface(holder.getTextView(R.id.tvTitleName))
            // Only the selected position updates currentPayment and the host's explanation text.
            // cardTime is in minutes, so with price 30 and cardTime 43200, that is 30 days and
            // about 1 per day.
            if (selectMap[position] == true) {
                currentPayment = payment
                holder.getView(R.id.flSelectBg).visibility = View.VISIBLE
                if (payment.isSupportSub) {
                    if (!PayBusiness.getSkillPayData().isSubscribed) {
                        (context as PayCenterActivity).setPayExplain("次${cardType}按${payment.subPrice}元/月自动续费,可随时取消")
                    }else {
                        val value = payment.subPrice.toFloat() / (payment.cardTime.toDouble() / 60f / 24f)
                        (context as PayCenterActivity).setPayExplain("${payment.cardName} 低至${formatNumber(value.toDouble())}/天 ")
                    }
                } else {
                    val value = payment.price.toFloat() / (payment.cardTime.toDouble() / 60f / 24f)
                    (context as PayCenterActivity).setPayExplain("${payment.cardName} 低至${formatNumber(value.toDouble())}/天 ")
                }
            } else {
                holder.getView(R.id.flSelectBg).visibility = View.INVISIBLE
            }
            LogUtils.i(TAG, "时间：${payment.cardTime}")
            holder.getTextView(R.id.tvTitleName).text = payment.cardName
            // cardTime 以分钟计，换算成天数求日均价
            val avgDailyPrice = payment.price.toFloat() / (payment.cardTime.toDouble() / 60f / 24f).toFloat()
            // For a subscription plan, a user not yet subscribed sees subFirstPrice and a user
            // already subscribed sees subPrice. The saving shown is originalPrice minus that
            // price.
            if (payment.isSupportSub) {
                if (!PayBusiness.getSkillPayData().isSubscribed) {
                    holder.getTextView(R.id.tvSendDiamond).text = "送${payment.bookCurrency}钻石"
                    holder.getTextView(R.id.tvDailyPrice).text = "立省${formatNumberToPrice(payment.originalPrice.toDouble() - payment.subFirstPrice)}"
                    holder.getTextView(R.id.tvPrice).text = formatNumberToPrice(payment.subFirstPrice)
                    holder.getTextView(R.id.tvDailyPriceOri).visibility = View.GONE
                }else {
                    holder.getTextView(R.id.tvSendDiamond).text = "送${payment.bookCurrency}钻石"
                    holder.getTextView(R.id.tvDailyPrice).text = "立省${formatNumberToPrice(payment.originalPrice.toDouble() - payment.subPrice)}"
                    holder.getTextView(R.id.tvPrice).text = formatNumberToPrice(payment.subPrice)
                    holder.getTextView(R.id.tvDailyPriceOri).visibility = View.GONE
                }
            } else {
                holder.getTextView(R.id.tvSendDiamond).text = "送${payment.bookCurrency}钻石"
                // One-time plans show the daily price, the sale price and a struck-through
                // original price.
                holder.getTextView(R.id.tvDailyPrice).text = "低至${formatNumberToPrice(avgDailyPrice.toDouble())}/天"
                holder.getTextView(R.id.tvPrice).text = formatNumberToPrice(payment.price.toDouble())
                holder.getTextView(R.id.tvDailyPriceOri).text = "原价：${formatNumberToPrice((payment.originalPrice.toDouble()))}"
                holder.getTextView(R.id.tvDailyPriceOri).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }

            // hasYear is true when any item name contains "包年", which in the names disSKillData
            // produces is the year subscription copy. In that case plain year plans get no hot
            // badge.
            val hasYear = itemList.any {
                it.cardName.contains("包年")
            }
            // Month subscriptions get the overflow badge and 包年 items get the hot badge. A plain
            // year plan gets the hot badge only when no 包年 item exists.
            if ((cardType == "月" && payment.isSupportSub)) {
                holder.getImageView(R.id.ivOverflowPrice).visibility = View.VISIBLE
                holder.getImageView(R.id.ivOverflowPrice).setImageResource(R.mipmap.img_overflow_price)
            }else if(payment.cardName.contains("包年")) {
                holder.getImageView(R.id.ivOverflowPrice).visibility = View.VISIBLE
                holder.getImageView(R.id.ivOverflowPrice).setImageResource(R.mipmap.img_hot_price)
            } else if(!hasYear && cardType=="年" && !payment.isSupportSub) {
                holder.getImageView(R.id.ivOverflowPrice).visibility = View.VISIBLE
                holder.getImageView(R.id.ivOverflowPrice).setImageResource(R.mipmap.img_hot_price)
            }else {
                holder.getImageView(R.id.ivOverflowPrice).visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                // Every entry is cleared before the clicked position is marked, so exactly one
                // position stays true.
                selectMap.entries.forEach { entry ->
                    entry.setValue(false)
                }
                selectMap[position] = true

                if (payment.isSupportSub) {
                    (context as PayCenterActivity).showAgreement(true)
                }else {
                    (context as PayCenterActivity).showAgreement(false)
                }
                // The full rebind lets the old selection hide its background and lets the new one
                // update the explanation text.
                notifyDataSetChanged()

                currentPayment = payment
            }

        }

    }

    /**
     * Removes items whose cardName contains name. selectMap is not reset, so the selected index
     * may now point to a different item. If itemList is null, null is assigned back.
     */
    fun filtrationPayData(name: String) {
        val listData = paymentAdapter?.itemList?.filter {
            !it.cardName.contains(name)
        }
        paymentAdapter?.itemList = listData
    }

}
