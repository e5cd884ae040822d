/*
 * Builds a phone-binding form in code and drives two PayApi requests: one asks for an SMS code,
 * the other binds the number with that code. Both buttons read the phone field when tapped and
 * check it against the same pattern before any request goes out. After a successful binding, the
 * number is written into the cached user info. The host activity is then told, if it implements
 * OnBindListener.
 */
package com.renberia.app.module.user.bind

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.RegexUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.api.PayApi

/**
 * Binds a phone number to the user: the number, a code sent to it by SMS, then the binding; the
 * host ([OnBindListener]) hears of the success.
 */
class BindPhoneFragment : Fragment() {

    companion object {
        /**
         * Accepts exactly eleven digits starting with 1. For example, "12345678901" passes, while
         * "2345678901" or anything with a leading "+" fails.
         */
        private const val PHONE = "^1\\d{10}$"
    }

    interface OnBindListener {
        fun onBindSuccess()
    }

    /**
     * A getter, so the API object is fetched from QiWuService on every use rather than held in a
     * field.
     */
    private val api get() = QiWuService.getInstance().getRequestAPI(PayApi::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val phone = EditText(context).apply {
            hint = "请输入手机号"
            inputType = InputType.TYPE_CLASS_PHONE
        }
        val code = EditText(context).apply {
            hint = "请输入验证码"
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val sendCode = Button(context).apply { text = "获取验证码" }
        val bind = Button(context).apply { text = "绑定" }
        sendCode.setOnClickListener {
            val number = phone.text.toString()
            // Only the number is checked here; the code field may be empty when asking for a code.
            if (!RegexUtils.isMatch(PHONE, number)) {
                ToastUtils.show("请输入正确的手机号")
                return@setOnClickListener
            }
            api.sendBindPhoneCode(number, object : APICallback<Void> {
                override fun onSuccess(t: Void?) {
                    ToastUtils.show("验证码已发送")
                }

                override fun onError(error: ErrorInfo?) {
                    ToastUtils.show(error?.info ?: "验证码发送失败")
                }
            })
        }
        bind.setOnClickListener {
            val number = phone.text.toString()
            // Binding needs both a valid number and a non-empty code; either one missing gives the
            // same toast.
            if (!RegexUtils.isMatch(PHONE, number) || code.text.isEmpty()) {
                ToastUtils.show("请输入手机号和验证码")
                return@setOnClickListener
            }
            api.bindPhone(number, code.text.toString(), object : APICallback<Void> {
                override fun onSuccess(t: Void?) {
                    // The safe call skips this update when QiWuService holds no user info; the
                    // toast and the host callback still follow.
                    QiWuService.getInstance().userInfo?.userPhone = number
                    ToastUtils.show("绑定成功")
                    (activity as? OnBindListener)?.onBindSuccess()
                }

                override fun onError(error: ErrorInfo?) {
                    ToastUtils.show(error?.info ?: "绑定失败")
                }
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(phone)
            addView(code)
            addView(sendCode)
            addView(bind)
        }
    }
}
