/*
 * Shows a full-screen confirmation dialog for buying a membership, filled from the given
 * MergedSkillPrices. onCreate runs base setup, then initView, initData and initEvent in that
 * order. Every view write goes through the nullable viewBinding and is skipped when it is null.
 * Confirming dismisses the dialog and notifies onDialogConfirmListener. Closing only dismisses it.
 */
package com.renberia.app.module.pay.pay

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import com.renberia.app.base.dialog.BaseViewBindFullDialog
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.DialogSubscriptionInfoBinding
import com.renberia.app.manager.ProtocolManager
import com.renberia.app.module.pay.SkillPayData

/**
 * 订阅信息对话框
 * 用于确认开通基础会员和自动续费服务
 */
class SubscriptionInfoDialog(
    var price: SkillPayData.MergedSkillPrices,
    context: Context,
) : BaseViewBindFullDialog<DialogSubscriptionInfoBinding>(context) {

    /**
     * Assigned by the caller. If it is null, tapping confirm only dismisses the dialog.
     */
    override var onDialogConfirmListener: OnDialogConfirmListener<String>? = null

    override fun getRootViewBind(): DialogSubscriptionInfoBinding {
        return DialogSubscriptionInfoBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initEvent()
    }

    override fun initView() {
        // 设置协议文本的点击事件
        val agreementText = "开通前请阅读《会员服务协议》、《自动续费服务协议》"
        val spannableString = SpannableString(agreementText)
        
        // 设置《会员服务协议》的点击事件
        val memberAgreementStart = agreementText.indexOf("《会员服务协议》")
        // The end offset is exclusive, so adding the title length covers both bracket marks. The
        // title starts at index 6 and has 8 characters, giving span [6, 14).
        val memberAgreementEnd = memberAgreementStart + "《会员服务协议》".length
        val memberAgreementClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击会员服务协议
                ProtocolManager.getInstance().startMemberServiceActivity {
                    // 无操作
                }
                System.out.println("会员服务协议被点击")
            }
        }
        // Both edges are exclusive, so text inserted at either end of the span is not absorbed
        // into the link.
        spannableString.setSpan(
            memberAgreementClickableSpan,
            memberAgreementStart,
            memberAgreementEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置《自动续费服务协议》的点击事件
        val autoRenewAgreementStart = agreementText.indexOf("《自动续费服务协议》")
        // The title starts at index 15 after the separator and has 10 characters, giving [15, 25),
        // which ends at the end of the text.
        val autoRenewAgreementEnd = autoRenewAgreementStart + "《自动续费服务协议》".length
        val autoRenewAgreementClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击自动续费服务协议
                ProtocolManager.getInstance().startAutomaticRenewalActivity {
                    // 无操作
                }
                System.out.println("自动续费服务协议被点击")
            }
        }
        spannableString.setSpan(
            autoRenewAgreementClickableSpan,
            autoRenewAgreementStart,
            autoRenewAgreementEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 设置文本并启用点击事件
        viewBinding?.tvReadAgreement?.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither agreement would open.
        viewBinding?.tvReadAgreement?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {
        viewBinding?.btnConfirmAndPay?.text = "确认协议并支付"
        // When isSupportSub is true, it shows subPrice with the auto-renew label. Otherwise it
        // shows the one-time price and the plain card name.
        if (price.isSupportSub) {
            viewBinding?.tvPrice?.text = "￥${price.subPrice}"
            viewBinding?.tvBasicMembership?.text = "基础会员 ${price.cardName} 自动续费"
        } else {
            viewBinding?.tvPrice?.text = "￥${price.price}"
            viewBinding?.tvBasicMembership?.text = "基础会员 ${price.cardName}"
        }
    }

    override fun initEvent() {
        viewBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
        
        // 确认协议并支付
        viewBinding?.btnConfirmAndPay?.setOnClickListener {
            // The dialog closes before the listener runs. The listener always receives an empty
            // string, so it gets no data from here.
            dismiss()
            onDialogConfirmListener?.onConfirm("")
        }
    }
}
