/*
 * A bottom popup that shows a price, lets the user pick one of four pay ways and offers matching
 * discount certificates. onCreate inflates nothing itself but reads the fields set by the caller,
 * requests the user's certificates through the activity-scoped AccountViewModel and observes its
 * LiveData. The observer keeps certificates with state 1 whose vipDuration text equals cardTime
 * and hands them to a lazily built DiscountDetailsDialog, whose confirm callback sums the chosen
 * amounts and shows the reduced price. dismiss removes the observer again.
 */
package com.renberia.app.module.pay.pay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravavio.pay.PayManager
import com.dravavio.tool.utils.LogUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.renberia.app.R
import com.renberia.app.base.BaseHelp
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.bean.account.UserVirtualCertConn
import com.renberia.app.databinding.DialogPaymentAndDiscountBinding
import com.renberia.app.module.account.AccountViewModel
import com.renberia.lib.livedata.StateData

/**
 * 支付和优惠的dialog
 */
@SuppressLint("ViewConstructor")
class PaymentAndDiscountDialog(context: Context) : BottomPopupView(context), BaseHelp {

    val TAG = "PaymentAndDiscountDialog"

    lateinit var viewBinding: DialogPaymentAndDiscountBinding

    /**
     * Receives mPayWay when the confirm button is tapped; this popup does not dismiss itself at
     * that point.
     */
    var onDialogConfirmListener: OnDialogConfirmListener<PayManager.PayWay>? = null

    /**
     * Built by the certificate observer only once at least one certificate passes the filter;
     * while it is null, tapping the discount views does nothing.
     */
    var discountDetailsDialog: DiscountDetailsDialog? = null

    // 选中的优惠卡列表
    var selectDiscountList: List<UserVirtualCertConn>? = null

    /**
     * Set through setTvPrice; initData reads it once, so it must be set before the popup is
     * created.
     */
    var price: Float = 0f
    var isSubscribe = false

    /**
     * Compared as text with each certificate's vipDuration.toString(), so both must have exactly
     * the same textual form to match.
     */
    var cardTime: String = ""

    /**
     * 支付方式, 默认是微信支付
     */
    private var mPayWay: PayManager.PayWay = PayManager.PayWay.WX

    private lateinit var viewModel: AccountViewModel

    init {
        setXPopupConfig()
    }

    /**
     * Disables drag and enables a shadow background, and asCustom binds these options to this
     * popup.
     */
    private fun setXPopupConfig() {
        val builder = XPopup.Builder(context)
        builder
            .enableDrag(false)
            .isThreeDrag(false)
            .hasShadowBg(true)
            .asCustom(this)
    }

    override fun initPopupContent() {
        // viewBinding is assigned only here, and every later method uses it, so none of them may
        // run before this.
        viewBinding = DialogPaymentAndDiscountBinding.inflate(LayoutInflater.from(context))
        bottomPopupContainer.addView(viewBinding.root)
        super.initPopupContent()
    }

    override fun onCreate() {
        super.onCreate()
        // The popup's context must be an AppCompatActivity or this cast throws; the ViewModel and
        // its LiveData are shared with that activity.
        viewModel = ViewModelProvider(context as AppCompatActivity)[AccountViewModel::class.java]
        initView()
        initData()
        initEvent()

        // If certsLiveData already holds a value, observing delivers it at once, possibly before
        // the request from initData returns.
        initObserver()
    }

    private fun initView() {
        // Subscribe mode hides both WeChat rows and refreshes the icons for mPayWay, which
        // setPayWayInSubscribe has made ALI; otherwise the icons keep their layout state while
        // mPayWay is WX.
        if (isSubscribe) {
            viewBinding.wxPayCl.visibility = android.view.View.GONE
            viewBinding.wxFriendCl.visibility = android.view.View.GONE
            selectPayType(mPayWay)
        }
    }

    private fun initData() {
        // Float formatting gives, for price 30, the text "￥30.0".
        viewBinding.tvTotalPrice.text = "￥$price"
        viewBinding.tvFinalPrice.text = "￥$price"
        viewModel.getUserCerts(null)
    }

    private fun initEvent() {

        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        viewBinding.ivWechatSelected.setOnClickListener {
            selectPayType(PayManager.PayWay.WX)
        }
        viewBinding.ivAlipaySelected.setOnClickListener {
            selectPayType(PayManager.PayWay.ALI)
        }
        viewBinding.ivWechatFriendSelected.setOnClickListener {
            selectPayType(PayManager.PayWay.FRIEND_WX)
        }
        viewBinding.ivAliFriendSelected.setOnClickListener {
            selectPayType(PayManager.PayWay.FRIEND_ZFB)
        }
        viewBinding.btnConfirmPay.setOnClickListener {
            onDialogConfirmListener?.onConfirm(mPayWay)
        }
        // Shared by both discount views; the confirm callback is reassigned on each tap before the
        // details dialog is shown.
        val listener: (View) -> Unit = {

            discountDetailsDialog?.onDialogConfirmListener =
                object : OnDialogConfirmListener<List<UserVirtualCertConn>> {
                    override fun onCancel() {
                        // Cancelling the details dialog closes this payment popup as well.
                        dismiss()
                    }

                    override fun onConfirm(t: List<UserVirtualCertConn>) {
                        selectDiscountList = t
                        viewBinding.tvDiscount.visibility = android.view.View.GONE
                        viewBinding.tvDiscountNumber.visibility = android.view.View.VISIBLE
                        // 累加amount,得到总优惠金额
                        var totalDiscount = 0f
                        for (cert in t) {
                            totalDiscount += cert.amount
                        }
                        viewBinding.tvDiscountNumber.text = "-$totalDiscount"
                        val finalPrice = price - totalDiscount
                        viewBinding.tvFinalPrice.text =
                            formatNumber(if (finalPrice < 0) 0f else finalPrice)
                    }
                }

            discountDetailsDialog?.price = price
            discountDetailsDialog?.show()
        }
        viewBinding.tvDiscount.setOnClickListener(listener)
        viewBinding.tvDiscountNumber.setOnClickListener(listener)
    }

    private fun initObserver() {
        LogUtils.i(TAG, "监听优惠券数据")
        viewModel.certsLiveData.observe(context as AppCompatActivity, certsLiveDataState)
    }

    /**
     * Acts only on SUCCESS with non-null data; other statuses and null data leave the views
     * unchanged.
     */
    private val certsLiveDataState = Observer<StateData<List<UserVirtualCertConn>>> { it ->
        if (it.status == StateData.DataStatus.SUCCESS) {
            LogUtils.i(TAG, "优惠券数据加载成功")
            try {
                val data = it.data
                if (data != null) {
                    LogUtils.i(TAG, "cardTime:$cardTime")

                    val filter = data.filter {
                        // 筛选状态为1且时长与cardTime一致的优惠券
                        it.state == 1 && it.vipDuration.toString() == cardTime
                    }
                    if (filter.isEmpty()) {
                        viewBinding.tvDiscount.visibility = android.view.View.GONE
                        // Leaves only the lambda, so a details dialog from an earlier emission is
                        // kept with its old list.
                        return@Observer
                    }
                    viewBinding.tvDiscount.visibility = android.view.View.VISIBLE
                    viewBinding.tvDiscount.text = "${filter.size}张可用"
                    // Reused across emissions; setData replaces its list with the new filter
                    // result.
                    if (discountDetailsDialog == null) {
                        discountDetailsDialog = DiscountDetailsDialog(context)
                    }
                    discountDetailsDialog?.setData(filter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * A string that is not a number leaves price at its previous value, 0 by default.
     */
    fun setTvPrice(price: String) {
        try {
            this.price = price.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * viewModel is set only in onCreate, so this must not run before it; removing the observer
     * stops later certificate results from touching the views.
     */
    override fun dismiss() {
        super.dismiss()
        LogUtils.i(TAG, "移除监听优惠券数据")
        viewModel.certsLiveData.removeObserver(certsLiveDataState)
    }

    /**
     * The first branch tests payType and the others mPayWay, which hold the same value after the
     * assignment; any way other than WX, ALI or FRIEND_WX marks the friend Alipay icon.
     */
    private fun selectPayType(payType: PayManager.PayWay) {
        mPayWay = payType

        if (payType == PayManager.PayWay.WX) {
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
            viewBinding.ivWechatFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAliFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
        } else if (mPayWay == PayManager.PayWay.ALI) {
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivWechatFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
            viewBinding.ivAliFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
        } else if (mPayWay == PayManager.PayWay.FRIEND_WX) {
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivWechatFriendSelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAliFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
        } else {
            viewBinding.ivWechatSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivWechatFriendSelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAlipaySelected.setImageResource(R.mipmap.img_guanli_weixuan)
            viewBinding.ivAliFriendSelected.setImageResource(R.mipmap.img_guanli_xuanzhong)
        }
    }

    /**
     * Must be called before onCreate, since initView reads isSubscribe only there; true selects
     * ALI, false resets to WX.
     */
    fun setPayWayInSubscribe(isSubscribe: Boolean){
        // 订阅支付时，只能选择支付宝支付
        mPayWay = if (isSubscribe) PayManager.PayWay.ALI else PayManager.PayWay.WX
        this.isSubscribe = isSubscribe
    }
}
