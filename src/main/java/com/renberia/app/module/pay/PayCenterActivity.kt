/*
 * Runs the membership purchase screen, which holds two pages: a payment page and an exchange page.
 * The pages switch through fragment transactions, and the two tab backgrounds are restyled to mark
 * the active one. The tab is chosen from the "currentFragment" intent extra at creation and on new
 * intents, or by tapping a tab. The confirm button passes the action to the current page's
 * confirmPay. On every resume, PayViewModel is asked for the user's status. Its observer turns
 * remaining VIP time into a days label and, from active subscription products, sets a subscription
 * label and filters the payment page.
 */
package com.renberia.app.module.pay

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.findOrCreate
import com.renberia.app.databinding.ActivityPayCenterBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.ProtocolManager
import com.renberia.app.manager.UserInfoManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.manager.update.UpdateMap
import com.renberia.app.module.pay.fragment.CrystalAndEnergyExchangeFragment
import com.renberia.app.module.pay.fragment.CrystalExchangeFragment
import com.renberia.app.module.pay.fragment.PayFragment
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PayCenterActivity : KotlinBaseActivity<ActivityPayCenterBinding>() {
    val TAG = "PayCenterActivity"
    lateinit var payViewModel: PayViewModel


    /**
     * Order matters: index 0 must be the PayFragment, because the observer casts listFragment[0]
     * to it, and index 1 is the exchange page; showFragment picks pages by these indices.
     */
    val listFragment: ArrayList<Fragment> = ArrayList()

    /**
     * Set only by showFragment; the confirm button uses its runtime type to decide which page's
     * confirmPay runs and whether the agreement check applies.
     */
    var currentFragment: Fragment? = null
    private var updateData: String? = null

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        setStatusBarLightMode(false)
        // Fetched with this activity as owner, so the same PayViewModel survives configuration
        // changes; it is lateinit and must be assigned before onResume calls refreshVipState.
        payViewModel = ViewModelProvider(this)[PayViewModel::class.java]

    }

    override fun getRootViewBind(): ActivityPayCenterBinding {
        return ActivityPayCenterBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Handles a relaunch of the already running activity; a missing extra reads as 0 and selects
     * the first tab, while a null intent makes the comparison null == 0 false and selects the
     * second tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val resources = context.resources
        // 根据传入的 tab 下标切换页面，缺省为第一个
        if (intent?.getIntExtra("currentFragment", 0) == 0) {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, 0)
            // The inactive tab's background gets a bottom padding of dp_8 and the active one gets
            // zero, so the selected tab image sits lower; the same pair of settings is repeated
            // wherever a tab is selected.
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(0)
        } else {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(1)
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, 0)
        }
    }

    override fun initView() {
        val resources = context.resources
        //构建 fragment
        // Pages the system restored after a recreation are reused rather than added again.
        listFragment.clear()
        listFragment.add(supportFragmentManager.findOrCreate { PayFragment() })
        listFragment.add(supportFragmentManager.findOrCreate { CrystalAndEnergyExchangeFragment() })
        FontsHelp.setSemiBoldTypeface(viewBinding.btnConfirmPay)
        // Same tab selection as in onNewIntent, but for the intent that started the activity; this
        // runs after listFragment is filled, because showFragment returns early for an index
        // beyond the list.
        if (intent.getIntExtra("currentFragment", 0) == 0) {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, 0)
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(0)
        } else {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(1)
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, 0)
        }

        val userInfo: UserInfo? = QiWuService.getInstance().userInfo
        // The nickname is written only when the service holds a UserInfo; otherwise the view keeps
        // the text from the layout.
        userInfo?.let {
            viewBinding.tvUsername.text = it.nickName
        }
        FontsHelp.setSemiBoldTypeface(viewBinding.tvPayTitle)
        FontsHelp.setSemiBoldTypeface(viewBinding.tvPayTitle2)
    }

    override fun initEvent() {
        initSubscriptionInfoEvent()
        val resources = context.resources
        viewBinding.flTab1.setOnClickListener {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, 0)
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(0)
        }
        // The checkbox state is saved under "agreementPay" on every change. Because the listener
        // is registered before the saved value is restored, restoring fires it only when the state
        // actually changes, and it writes back the same value.
        viewBinding.agreementPay.setOnCheckedChangeListener { _, isChecked ->
            SPUtils.getInstance().put("agreementPay", isChecked)
        }
        val agreementPay = SPUtils.getInstance().getBoolean("agreementPay", false)
        viewBinding.agreementPay.isChecked = agreementPay
        viewBinding.flTab2.setOnClickListener {
            viewBinding.ivTab1Bg.setImageResource(R.mipmap.bg_pay_tab2)
            viewBinding.ivTab2Bg.setImageResource(R.mipmap.bg_pay_tab1)
            viewBinding.ivTab1Bg.setPadding(0, 0, 0, resources.getDimension(R.dimen.dp_8).toInt())
            showFragment(1)
            viewBinding.ivTab2Bg.setPadding(0, 0, 0, 0)
        }
        viewBinding.btnConfirmPay.setOnClickListener {
            try {
                // True only when the current page is a PayFragment whose selected payment has
                // isSupportSub set; the exchange pages, or a missing adapter or selection, fall
                // back to false through the elvis operator and skip the agreement check.
                val isNeedAgreement =
                    (currentFragment as? PayFragment)?.paymentAdapter?.currentPayment?.isSupportSub
                        ?: false
                if (isNeedAgreement && !viewBinding.agreementPay.isChecked) {
                    ToastUtil.show("请先同意服务协议")
                    return@setOnClickListener
                }

                if (currentFragment is PayFragment) {
                    LogUtils.d(
                        TAG,
                        "cardName: ${(currentFragment as PayFragment).paymentAdapter?.currentPayment?.cardName}"
                    )
                    // Reports the chosen card name as a "select" action and stores it under
                    // "vipPageSelect"; a value left under "vipPopSelect" by another flow is
                    // reported too, before payment starts.
                    UpdateManager.updateAction(
                        "data_vip_page",
                        "select",
                        (currentFragment as PayFragment).paymentAdapter?.currentPayment?.cardName
                    )
                    UpdateMap.putUpdateData(
                        "vipPageSelect",
                        (currentFragment as PayFragment).paymentAdapter?.currentPayment?.cardName
                    )
                    LogUtils.d(TAG, "窗口传递数据： ${UpdateMap.getVal("vipPopSelect")}")
                    if (UpdateMap.getVal("vipPopSelect") != null) {
                        UpdateManager.updateAction(
                            "data_vip_page",
                            "select",
                            UpdateMap.getVal("vipPopSelect")
                        )
                    }
                    (currentFragment as PayFragment).confirmPay()
                } else if (currentFragment is CrystalExchangeFragment) {
                    (currentFragment as CrystalExchangeFragment).confirmPay()
                } else if (currentFragment is CrystalAndEnergyExchangeFragment) {
                    (currentFragment as CrystalAndEnergyExchangeFragment).confirmPay()
                }
            } catch (e: Exception) {
                // Any exception thrown while dispatching, including inside a page's confirmPay,
                // ends in this generic toast instead of crashing the screen.
                e.printStackTrace()
                ToastUtil.show("支付异常！！！")
            }
        }
        viewBinding.ivBack.setOnClickListener {
            back()
        }
    }

    override fun initObserve() {
        super.initObserve()
        payViewModel.userStatusData.observe(this) {
            when (it.status) {
                // LOADING and ERROR change nothing on screen, so the labels keep their previous
                // text until a SUCCESS arrives.
                StateData.DataStatus.LOADING -> {
                }

                StateData.DataStatus.ERROR -> {

                }

                StateData.DataStatus.SUCCESS -> {
                    val data = it.data;
                    if (data != null) {
                        val vip = data.vip
                        if (vip > 0) {
                            // getVipState expects milliseconds, so vip is treated as seconds: for
                            // example, vip = 90000 becomes 90,000,000 ms, which is about 1.04 days
                            // and shows "会员剩余：1天". When vip is 0 or less, the label is left
                            // untouched.
                            val vipState = getVipState(vip * 1000)
                            // Launching on Dispatchers.Main posts the text change to the main
                            // thread, so it is applied after the current observer callback returns
                            // rather than during it.
                            GlobalScope.launch(Dispatchers.Main) {
                                viewBinding.tvVipState.text = vipState
                            }

                        }
                        val huaweiSubProductName = data.huaweiSubProductName
                        val aliSubProductDuration = data.aliSubProductDuration
                        //过滤
                        val payFragment = listFragment[0] as PayFragment
                        if (huaweiSubProductName != null && huaweiSubProductName.isNotEmpty()) {
                            viewBinding.tvSubscriptionState.visibility = View.VISIBLE
                            // A "yearCard" or "yearHalfCard" product wins and stops the loop. Any
                            // other product sets the monthly label but keeps scanning, so
                            // ["monthCard", "yearCard"] first shows monthly and then ends on
                            // yearly. The substring checks run in this order.
                            for (p in huaweiSubProductName) {
                                if (p.contains("yearCard")) {
                                    viewBinding.tvSubscriptionState.text = "连续包年生效中"
                                    payFragment.filtrationPayData("VIP连续包年")
                                    break
                                } else if (p.contains("yearHalfCard")) {
                                    viewBinding.tvSubscriptionState.text = "连续包半年生效中"
                                    payFragment.filtrationPayData("VIP连续包半年")
                                    break
                                } else {
                                    viewBinding.tvSubscriptionState.text = "连续包月生效中"
                                    payFragment.filtrationPayData("VIP连续包月")
                                }
                            }
                        } else if (aliSubProductDuration.isNotEmpty()) {
                            viewBinding.tvSubscriptionState.visibility = View.VISIBLE
                            for (p in aliSubProductDuration) {
                                if (p.contains("525600")) {
                                    viewBinding.tvSubscriptionState.text = "连续包年生效中"
                                    payFragment.filtrationPayData("VIP连续包年")
                                    break
                                } else if (p.contains("263520")) {
                                    viewBinding.tvSubscriptionState.text = "连续包半年生效中"
                                    payFragment.filtrationPayData("VIP连续包半年")
                                    break
                                } else {
                                    viewBinding.tvSubscriptionState.text = "连续包月生效中"
                                    payFragment.filtrationPayData("VIP连续包月")
                                }
                            }
                        } else {
                            // With no products from either source, the subscription label is
                            // hidden.
                            viewBinding.tvSubscriptionState.visibility = View.GONE
                        }

                    }

                }

                else -> {}
            }
        }

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The status is fetched again each time the screen comes to the foreground, so the VIP
        // days and subscription labels reflect the latest server state after leaving and
        // returning.
        refreshVipState()
    }

    fun refreshVipState() {
        payViewModel.getBuyVip()
        // Passes the activity inside a WeakReference so the request does not keep it strongly
        // reachable; the result arrives through userStatusData and the observer in initObserve.
        payViewModel.getUserStatus(WeakReference(this))
    }

    /**
     * Converts milliseconds to days by dividing by 24 × 60 × 60 × 1000. DecimalFormat("#") rounds
     * to a whole number using HALF_EVEN, so 2.5 days shows 2 and 3.5 days shows 4. A fraction
     * below one day would round to 0, so it is forced to 1 day. Zero or negative input gives the
     * not-subscribed text.
     */
    fun getVipState(vipTime: Long): String {
        return if (vipTime > 0) {
            val value =
                vipTime.toDouble() / 24.0 / 60.0 / 60.0 / 1000.0
            val decimalFormat = DecimalFormat("#")
            val limit = decimalFormat.format(value)
            if (value > 0 && value < 1) {
                "会员剩余：1天"
            } else {
                "会员剩余：$limit" + "天"
            }
        } else {
            return "未开通会员"
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun setPayExplain(explain: String) {
        viewBinding.tvPayExplain.text = explain
    }

    fun showAgreement(isShow: Boolean) {
        // Exactly one of the two agreement boxes is visible at a time: true shows agreementPayBox,
        // false shows agreementPayBox1.
        if (!isShow) {
            viewBinding.agreementPayBox.visibility = View.GONE
            viewBinding.agreementPayBox1.visibility = View.VISIBLE
        } else {
            viewBinding.agreementPayBox.visibility = View.VISIBLE
            viewBinding.agreementPayBox1.visibility = View.GONE
        }
    }

    /**
     * An index past the end of listFragment is ignored, so nothing happens before initView fills
     * it. Index 0 labels the button as renew or open depending on VIP status and shows the payment
     * explanation. Any other index shows the exchange label and hides the explanation.
     */
    private fun showFragment(f: Int) {

        if (f > listFragment.size - 1) return
        if (f == 0) {
            if (UserInfoManager.getInstance().isVIP) {
                viewBinding.btnConfirmPay.text = "立即续费"
            } else {
                viewBinding.btnConfirmPay.text = "立即开通"
            }

            viewBinding.llPayExplain.visibility = View.VISIBLE
        } else {
            viewBinding.btnConfirmPay.text = "立即兑换"
            viewBinding.llPayExplain.visibility = View.GONE
        }
        val currentFragment: Fragment = listFragment[f]
        this.currentFragment = currentFragment
        val transaction = supportFragmentManager
            .beginTransaction()
        // The first visit adds the page to flContent; later visits only show it. All other added
        // pages are hidden in the same transaction, so exactly one page is visible once it
        // commits. commit() is asynchronous, so isAdded stays false until the transaction runs.
        if (currentFragment.isAdded) {
            transaction.show(currentFragment)
        } else {
            transaction.add(R.id.flContent, currentFragment, currentFragment.toString())
        }
        for (fragment in listFragment) {
            if (fragment !== currentFragment && fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    fun initSubscriptionInfoEvent() {
        // 创建 SpannableString 对象以设置文字样式和事件监听器
        var Subscription_Info = "开通前请阅读《会员服务协议》、《自动续费服务协议》"
        // Each ClickableSpan covers its title, including the 《》 brackets, with the range taken
        // from indexOf. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at
        // its edges.
        val spannableString = SpannableString(Subscription_Info)
        // 设置第一个------------------------------------
        // 设置点击事件监听器
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                ProtocolManager.getInstance().startMemberServiceActivity { }
                println("会员服务协议被点击")
            }
        }
        // 设置点击事件监听器
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                ProtocolManager.getInstance().startAutomaticRenewalActivity { }
                println("自动续费服务协议被点击")
            }
        }
        spannableString.setSpan(
            clickableSpan1,
            Subscription_Info.indexOf("《会员服务协议》"),
            Subscription_Info.indexOf("《会员服务协议》") + "《会员服务协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan2,
            Subscription_Info.indexOf("《自动续费服务协议》"),
            Subscription_Info.indexOf("《自动续费服务协议》") + "《自动续费服务协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvReadAgreement.text = spannableString
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and the protocol pages would never open.
        viewBinding.tvReadAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Also fills the single-link text used by the other agreement box, so both variants are
        // ready whichever one showAgreement makes visible.
        initSubscriptionInfoEvent_1()
    }
 fun initSubscriptionInfoEvent_1() {
        // 创建 SpannableString 对象以设置文字样式和事件监听器
        var Subscription_Info = "开通前请阅读《会员服务协议》"
        val spannableString = SpannableString(Subscription_Info)
        // 设置第一个------------------------------------
        // 设置点击事件监听器
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                ProtocolManager.getInstance().startMemberServiceActivity { }
                println("会员服务协议被点击")
            }
        }
        // 设置点击事件监听器
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                ProtocolManager.getInstance().startAutomaticRenewalActivity { }
                println("自动续费服务协议被点击")
            }
        }
        // This text contains only the member-service title, so only clickableSpan1 is attached
        // here.
        spannableString.setSpan(
            clickableSpan1,
            Subscription_Info.indexOf("《会员服务协议》"),
            Subscription_Info.indexOf("《会员服务协议》") + "《会员服务协议》".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.tvReadAgreement1.text = spannableString
        viewBinding.tvReadAgreement1.movementMethod = LinkMovementMethod.getInstance()
    }

}
