/*
 * Presents a consent dialog that cannot be cancelled and that links the user-agreement and
 * privacy-agreement titles inside its body text. Acceptance depends on a third-party sharing
 * checkbox. onCreate runs initView to build the link spans and then initEvent to wire the
 * checkbox, the sharing-list text, and the agree and disagree buttons. The isAgreeThird flag
 * carries the checkbox state to the agree handler, and the result goes out through the public
 * onPrivacyPolicyListener property.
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
import com.renberia.app.databinding.DialogPrivacyPolicyBinding
import com.renberia.app.help.WebHelp
import com.renberia.app.manager.EventManger
import com.renberia.app.manager.login.LoginManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.WebActivity

class PrivacyPolicyDialog(
    context: Context
) : BaseViewBindDialog<DialogPrivacyPolicyBinding>(context) {
    val TAG = "PrivacyPolicyDialog"

    /**
     * False for every new instance; toggled by the checkbox and checked by the agree button.
     */
    private var isAgreeThird = false;

    /**
     * Public so callers can assign it directly; it must be set before a button is tapped, because
     * with null both buttons only close the dialog.
     */
    var onPrivacyPolicyListener: OnPrivacyPolicyListener? = null

    init {
        setStyle(R.style.TranslucentDialog_6);
    }

    override fun getRootViewBind(): DialogPrivacyPolicyBinding {
        return DialogPrivacyPolicyBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate")
        // Back presses and outside taps are ignored, which leaves the two buttons as the ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        // The spans are built from the text inflated from the layout; replacing that text later
        // with a plain string would remove the links.
        if (viewBinding?.tvAgreementContent != null) {
            setAgreementContentColor(
                "《用户协议》",
                "《隐私协议》",
                viewBinding!!.tvAgreementContent
            )
        }
    }

    private fun initEvent() {
        viewBinding?.ivThirdAgree?.let {
            // Flag and icon change together in each branch, so the unchecked and checked images
            // follow the flag.
            it.setOnClickListener {
                if (isAgreeThird) {
                    isAgreeThird = false
                    viewBinding?.ivThirdAgree?.setImageResource(R.mipmap.icon_check_n)
                } else {
                    isAgreeThird = true
                    viewBinding?.ivThirdAgree?.setImageResource(R.mipmap.icon_check_p)
                }
            }
        }

        viewBinding?.tvThirdText?.let {
            it.setOnClickListener {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra("url", "https://agreements.example/app/third/infoShare/hdxs/")
                intent.putExtra("title", "第三方信息共享清单")
                context.startActivity(intent)
            }
        }

        viewBinding?.btnAgree?.let {
            it.setOnClickListener {
                // An unticked box only produces a toast and keeps the dialog open; otherwise the
                // listener is told first, then the event is broadcast, then the dialog closes.
                if (isAgreeThird) {
                    onPrivacyPolicyListener?.onAgree()

                    EventManger.getInstance().notifyEventChange(2)

                    dismiss()
                } else {
                    ToastUtils.show("请先同意第三方共享清单")
                }
            }
        }

        viewBinding?.tvDisagree?.let {
            it.setOnClickListener {
                // Unlike the agree path, the dialog closes before the listener is called.
                dismiss()
                onPrivacyPolicyListener?.onDisagree()
            }
        }
    }

    /**
     * 文字颜色区域
     */
    private fun setAgreementContentColor(key: String, key2: String, tvAgreementContent: TextView) {
        val fullText = tvAgreementContent.text.toString() // 获取完整文本
        // The logged text is what the spans are positioned against, which helps when a title is
        // not found.
        LogUtils.i(TAG, "setAgreementContentColor fullText:$fullText")
        val spannableString = SpannableString(fullText)

        setColor(fullText, key, spannableString)
        setColor(fullText, key2, spannableString)
        tvAgreementContent.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvAgreementContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setColor(fullText: String, searchText: String, spannableString: SpannableString) {
        // indexOf links only the first match. For "请阅读《隐私协议》", startIndex is 3 and endIndex is 3 +
        // 6 = 9; when the key is absent nothing is styled.
        val startIndex = fullText.indexOf(searchText)
        if (startIndex != -1) {
            val endIndex = startIndex + searchText.length // 搜索字符串的长度
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLUE), // 设置颜色
                startIndex,  // 对准特定文本开始设置
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 设置可点击
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LogUtils.i("点击了协议")
                    // The privacy check comes first; after opening the page, the action is
                    // reported only when the login manager's matching flag is true.
                    if (searchText.contains("隐私协议")) {
                        WebHelp.startToPrivacyPolicy(context)
                        //点击隐私协议
                        if (LoginManager.getInstance().isAgreementPrivacy()){
                            UpdateManager.updateAction("Agreement_Check_Privacy")
                        }
                    } else if (searchText.contains("用户协议")) {
                        WebHelp.startToUserAgreement(context)
                        //点击用户协议
                        if (LoginManager.getInstance().isAgreementMemory()){
                            UpdateManager.updateAction("Agreement_Check_Usercontent")
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // super applies the link colour and an underline; this keeps the colour and
                    // removes the underline.
                    ds.isUnderlineText = false // true给下划线
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun initData() {

    }

    interface OnPrivacyPolicyListener {
        fun onAgree()
        fun onDisagree()
    }
}
