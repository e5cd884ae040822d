/*
 * A form built in code sends the trimmed invite code through ShareViewModel and reacts to its
 * fillInviteCodeState LiveData. The page closes only when that state is SUCCESS with data true.
 */
package com.renberia.app.module.user.share

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.utils.ToastUtils
import com.renberia.lib.livedata.StateData

/**
 * 填写邀请码: the activity text (extra "activityDesc") and the code of the friend who invited the user.
 */
class InviteCodeWriteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "填写邀请码"
        val viewModel = ViewModelProvider(this)[ShareViewModel::class.java]
        val desc = TextView(this)
        desc.text = intent.getStringExtra("activityDesc")
        val code = EditText(this)
        code.hint = "请输入好友的邀请码"
        val confirm = Button(this)
        confirm.text = "确定"
        confirm.setOnClickListener {
            val inviteCode = code.text.toString().trim()
            // Blank or whitespace-only input, such as "  ", is stopped here and never sent.
            if (inviteCode.isEmpty()) {
                ToastUtils.show("请输入邀请码")
            } else {
                viewModel.fillInviteCode(inviteCode)
            }
        }
        // SUCCESS with data false or null counts as an invalid code. ERROR shows the given message
        // or a fallback. Other statuses, such as LOADING, change nothing.
        viewModel.fillInviteCodeState.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS && it.data == true) {
                ToastUtils.show("填写成功")
                finish()
            } else if (it.status == StateData.DataStatus.SUCCESS) {
                ToastUtils.show("邀请码无效")
            } else if (it.status == StateData.DataStatus.ERROR) {
                ToastUtils.show(it.error ?: "填写失败")
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(desc)
            addView(code)
            addView(confirm)
        })
    }
}
