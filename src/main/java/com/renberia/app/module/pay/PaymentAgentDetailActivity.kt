/*
 * Shows a pending order's amount and the user's nickname, runs a 30-minute countdown, and lets the
 * user send a pay-for-me link to a friend and then check whether the friend paid. initView reads
 * orderId, cardName and price from the launching intent's extras and starts the timer. initEvent
 * wires the buttons, which pass that same orderId to startShare and queryPayState. A WeChat share
 * that succeeds records the order id and card name in SPUtils under the AgentPay keys and makes
 * the query button visible, and a query that ends in success or failure removes both keys again.
 * The timer is held in a field so onDestroy can cancel it.
 */
package com.renberia.app.module.pay

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.share.manager.SharePanel
import com.dravavio.storyapi.order.H5PayResponse
import com.dravavio.storyapi.order.OrderAPI
import com.dravavio.storyapi.order.OrderConfirm
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ThreadUtils
import com.dravavio.tool.utils.ToastUtils
import com.efs.sdk.base.core.util.Log
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityPaymentAgentDetailBinding
import com.renberia.app.manager.update.UpdateManager
import com.renberia.lib.ICallBack
import com.dravavio.commondialog.dialog.base.BaseDialog

class PaymentAgentDetailActivity : KotlinBaseActivity<ActivityPaymentAgentDetailBinding>() {
    private var TAG = "PaymentAgentDetailActivity"
    /**
     * Set once in initView and read by the click handlers, so the share and the query both use the
     * order passed in the intent.
     */
    private var orderId = ""
    /**
     * Saved with the order id after a share succeeds, and compared with the two card labels to
     * pick the purchase action to report.
     */
    var cardName = ""
    private var price = ""
    /**
     * Assigned by startCountTime and kept only so onDestroy can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun getRootViewBind(): ActivityPaymentAgentDetailBinding {
        return ActivityPaymentAgentDetailBinding.inflate(LayoutInflater.from(context))
    }

    override fun initData() {
    }

    override fun initView() {
        // Each extra is converted with toString, so an absent value becomes the text "null" rather
        // than an empty string.
        orderId = intent.extras?.getString("orderId").toString()
        cardName = intent.extras?.getString("cardName").toString()
        price = intent.extras?.getString("price").toString()
        LogUtils.d(TAG, "orderId： $orderId cardName: $cardName price: $price")

        // The nickname label is filled only when the service returns a user object; otherwise it
        // is left untouched.
        val userInfo = QiWuService.getInstance().userInfo
        if (userInfo != null) {
            viewBinding.detailNameTv.text = userInfo.nickName
        }
        viewBinding.detailAmount.text = price

        // The countdown starts as soon as the view is set up and runs on its own, apart from any
        // share or query.
        startCountTime()
    }

    override fun initEvent() {
        viewBinding.ivDetailBack.setOnClickListener {
            finish()
        }

        // Captured so the anonymous listeners below can reach the activity instead of their own
        // receiver.
        val activity = this
        viewBinding.detailBtnLl.setOnClickListener {
            activity.startShare(
                activity,
                orderId
            )
        }

        viewBinding.detailQueryBtnLl.setOnClickListener {
            // Each tap sends one confirmPay request. A still-pending result is handled inside
            // queryPayState with a toast and never reaches this listener.
            queryPayState(orderId, object : PayBusiness.OnQueryPayStateListener {
                override fun onQueryPaySuccess(orderId: String?) {
                    LogUtils.i("会员支付成功")
                    // The dialog work is posted to the UI thread; its confirm button dismisses the
                    // dialog and then finishes this activity.
                    ThreadUtils.runOnUiThread {
                        val dialog = PaymentResultDialog(activity.context)
                        dialog.setPositiveText("确定")?.setPositiveListener(object : BaseDialog.OnDialogClickListener() {
                            override fun onClick(baseDialog: BaseDialog<*>) {
                                dialog.dismiss()
                                activity.finish()
                            }
                        })
                        dialog.setTitle("好友支付成功")?.create()
                        dialog.setImageByResourceId("成功")
                        dialog.show()
                    }


                    // Only the two known card labels report a purchase action; any other cardName
                    // reports nothing.
                    when(cardName) {
                        "年卡" -> {
                            UpdateManager.updateAction("Purchase_VIP_Year_Success")
                        }
                        "月卡" -> {
                            UpdateManager.updateAction("Purchase_VIP_Month_Success")
                        }
                    }

                    // Removing both keys clears the pending agent-payment record that the share
                    // callback wrote.
                    SPUtils.getInstance().remove("AgentPay_OrderId")
                    SPUtils.getInstance().remove("AgentPay_CarName")


                }

                override fun onPayFail(error: ErrorInfo?) {
                    ToastUtils.show("好友支付失败： ${error?.info}")

                    SPUtils.getInstance().remove("AgentPay_OrderId")
                    SPUtils.getInstance().remove("AgentPay_CarName")
                }

                override fun onPayTimeOut(orderId: String?) {

                }

            })
        }
    }

    override fun initObserve() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "resultCode: $resultCode")
    }

    override fun onDestroy() {
        // Cancelling stops further onTick calls, which would otherwise keep writing into the views
        // of a destroyed activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


    private fun startShare(
        context: Context,
        orderId: String
    ) {
        ThreadUtils.runOnUiThread {
            // Works in two steps: the server first returns an H5 payment link for the order, then
            // the share panel sends that link. On a request error only a log line is written.
            QiWuService.getInstance().getRequestAPI(OrderAPI::class.java).h5Pay(orderId, object : APICallback<H5PayResponse> {
                override fun onSuccess(result: H5PayResponse?) {
                    Log.d("PayBusiness", "h5链接：${result?.url}")
                    ThreadUtils.runOnUiThread {
                        val sharePanel = SharePanel()
                        sharePanel.share(context, "晓悟互动小说", "快来帮我支付吧~", "http://image.appvendor.example/media/mp/img/mobileapp/xiaoshuo_app_card.jpg", result?.url, object : ICallBack {
                            override fun onSucceed(s: String) {
                                Log.d("PayBusiness", "share onSucceed: $s")

                                // Only a share reported as WEIXIN counts as sent; results from
                                // other platforms are logged and otherwise ignored.
                                if(s == "WEIXIN") {
                                    ToastUtils.show("分享好友成功")
                                    // Both values stay in SPUtils until a query started from
                                    // initEvent succeeds or fails.
                                    SPUtils.getInstance().put("AgentPay_OrderId", orderId)
                                    SPUtils.getInstance().put("AgentPay_CarName", cardName)
                                    ThreadUtils.runOnUiThread {
                                        // After sharing, the query button appears, the countdown
                                        // row is hidden but keeps its space (INVISIBLE), and the
                                        // success text is shown.
                                        viewBinding.detailQueryBtnLl.visibility = View.VISIBLE
                                        viewBinding.detailLeftTimeLl.visibility = View.INVISIBLE
                                        viewBinding.detailShareSuccessTv.visibility = View.VISIBLE
                                    }
                                }

                            }

                            override fun onFailed(err: Int, s: String) {
                                Log.d("PayBusiness", "share onFailed: $s")
                                ToastUtils.show("分享好友支付失败: $s")
                            }
                        })
                    }
                }

                override fun onError(error: ErrorInfo) {
                    Log.d("PayBusiness", "error: ${error.info}")
                }
            })
        }
    }

    private fun startCountTime(){
        // Runs for 1,800,000 ms (30 minutes) with a tick every 1,000 ms. onFinish only shows a
        // toast and leaves the buttons as they are.
        val countDownTimer: CountDownTimer = object : CountDownTimer(1800000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes and seconds. For example, 1,234,567 ms
                // gives minute 20 and second (1,234,567 - 1,200,000) / 1000 = 34.
                val minute: Long = millisUntilFinished / 60000
                val second: Long = (millisUntilFinished - minute * 60 * 1000) / 1000

                // Values below 10 are padded with a zero, so 65,000 ms displays as 01 and 05.
                val mm = if(minute < 10){
                    "0$minute"
                } else minute.toString()

                val ss = if(second < 10){
                    "0$second"
                } else second.toString()

                ThreadUtils.runOnUiThread {
                    viewBinding.detailLeftMin.text = mm
                    viewBinding.detailLeftSec.text = ss
                }
            }

            override fun onFinish() {
                ToastUtils.show("订单已经失效了，请重新发起分享吧")
            }
        }
        countDownTimer.start()
        // Stored after start so that onDestroy can cancel it.
        this.countDownTimer = countDownTimer
    }

    /**
     * 查询订单支付状态
     */
    fun queryPayState(
        orderId: String?,
        onPayListener: PayBusiness.OnQueryPayStateListener
    ) {
        // Only mark decides the outcome: 1 calls onQueryPaySuccess, 2 only shows a toast, 0 calls
        // onPayFail with a locally built ErrorInfo, and null or any other value does nothing.
        QiWuService.getInstance().getRequestAPI(OrderAPI::class.java).confirmPay(orderId, object : APICallback<OrderConfirm?> {
            override fun onSuccess(mOrderConfirm: OrderConfirm?) {
                //0,支付失败(退款) 1，支付成功 2，尚未完成支付
                val mark: Int? = mOrderConfirm?.mark
                if (mark == null || mark != 0) {
                    if (mark != null && mark == 1) {
                        onPayListener.onQueryPaySuccess(orderId)
                    } else if (mark != null && mark == 2) {
                        ToastUtils.show("尚未完成支付，提醒好友吧!!!")
                    }
                } else {
                    onPayListener.onPayFail(ErrorInfo("订单支付失败", null, null, null))
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                LogUtils.i("queryPayState error = ${errorInfo.info}")
                // Request errors go down the same onPayFail path as a mark of 0, so the caller
                // clears the saved keys in both cases.
                onPayListener.onPayFail(errorInfo)
            }

        })
    }

}
