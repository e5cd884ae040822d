/*
 * Shows a non-cancelable dialog that asks the user to accept an updated privacy policy, and lets
 * them agree only after ticking a third-party sharing checkbox. onCreate locks the dialog, then
 * initView turns the first match of the policy title in the content text into a blue, clickable,
 * un-underlined link. initEvent wires the rest: the checkbox flips isAgreeThird, the third-party
 * list label opens WebActivity, and the agree and disagree buttons close the dialog and report to
 * the listener. The agree button reads isAgreeThird and, when it is set, also posts event 2
 * through EventManger.
 */
package com.renberia.app.module.other.agreement

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogPrivacyPolicyUpdateBinding
import com.renberia.app.help.WebHelp
import com.renberia.app.manager.EventManger
import com.renberia.app.manager.login.LoginManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.WebActivity

class PrivacyPolicyUpdateDialog(context: Context) : BaseViewBindDialog<DialogPrivacyPolicyUpdateBinding>(context) {
    val TAG = "PrivacyPolicyUpdateDialog"

    private var onPrivacyPolicyListener: OnPrivacyPolicyListener? = null

    fun setOnPrivacyPolicyListener(listener: OnPrivacyPolicyListener?) {
        onPrivacyPolicyListener = listener
    }
    /**
     * Starts false, so the agree button is rejected until the checkbox is tapped; every tap also
     * swaps the checkbox image so the icon matches this flag.
     */
    private var isAgreeThird = false

    init {
        setStyle(R.style.TranslucentDialog_6)

    }

    override fun getRootViewBind(): DialogPrivacyPolicyUpdateBinding {
        return DialogPrivacyPolicyUpdateBinding.inflate(LayoutInflater.from(context))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate")

        // With both turned off, neither the back key nor an outside tap can close the dialog, so
        // it only closes through the agree or disagree button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        initView()
        initData()
        initEvent()
    }

    fun initView() {
        viewBinding?.tvAgreementContent?.apply { setAgreementContentColor("《隐私协议》", this) }
    }

    fun initData() {}

    fun initEvent() {

        viewBinding?.ivThirdAgree?.setOnClickListener {
            if (isAgreeThird) {
                isAgreeThird = false
                viewBinding?.ivThirdAgree?.apply { setImageResource(R.mipmap.icon_check_n) }
            } else {
                isAgreeThird = true
                viewBinding?.ivThirdAgree?.apply { setImageResource(R.mipmap.icon_check_p) }
            }
        }

        viewBinding?.tvThirdText?.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://privacy.example/app/third/infoShare/hdxs/")
            intent.putExtra("title", "第三方信息共享清单")
            context.startActivity(intent)
        }

        // The dialog closes before onAgree runs, and event 2 is sent after the listener returns.
        viewBinding?.btnAgree?.setOnClickListener {
            if (isAgreeThird) {
                dismiss()
                onPrivacyPolicyListener?.onAgree()
                EventManger.getInstance().notifyEventChange(2)
            } else {
                ToastUtils.show("请先同意第三方共享清单")
            }
        }

        // Disagreeing needs no checkbox and always closes the dialog before calling onDisagree.
        viewBinding?.tvDisagree?.setOnClickListener { dismiss(); onPrivacyPolicyListener?.onDisagree() }
    }

    /**
     * Works on the text already set by the layout, so that text must contain searchText.
     * LinkMovementMethod is what lets the ClickableSpan receive taps.
     */
    private fun setAgreementContentColor(searchText: String, tvAgreementContent: TextView) {
        val fullText = tvAgreementContent.text.toString()
        LogUtils.i(TAG, "setAgreementContentColor fullText:$fullText")
        val spannableString = SpannableString(fullText)
        setColor(fullText, searchText, spannableString)
        tvAgreementContent.text = spannableString
        tvAgreementContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Styles only the first match. For example, a 6-character title found at index 5 gets both
     * spans over [5, 11). If there is no match, indexOf gives -1 and the text stays plain.
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
     */
    private fun setColor(fullText: String, searchText: String, spannableString: SpannableString) {
        val startIndex = fullText.indexOf(searchText)
        if (startIndex == -1) {
            return
        }
        spannableString.setSpan(ForegroundColorSpan(Color.BLUE), startIndex, startIndex + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtils.i("点击了协议")
                // Picks the page to open from searchText. UpdateManager records the action only
                // when the matching LoginManager flag is already true.
                if (searchText.contains("隐私协议")) {
                    WebHelp.startToPrivacyPolicy(context)
                    if (LoginManager.getInstance().isAgreementPrivacy) {
                        UpdateManager.updateAction("Agreement_Check_Privacy")
                    }
                } else if (searchText.contains("用户协议")) {
                    WebHelp.startToUserAgreement(context)
                    if (LoginManager.getInstance().isAgreementMemory) {
                        UpdateManager.updateAction("Agreement_Check_Usercontent")
                    }
                }
            }

            // Keeps the paint set by the parent class but removes the underline, so the link shows
            // only the blue from ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    interface OnPrivacyPolicyListener {
        fun onAgree()

        fun onDisagree()
    }
}
