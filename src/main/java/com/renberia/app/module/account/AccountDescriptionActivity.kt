/*
 * Shows fixed help text under a title in one TextView built in code.
 */
package com.renberia.app.module.account

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 账户说明: what book coins are and how they are got and spent.
 */
class AccountDescriptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "账户说明"
        val text = TextView(this)
        // 16 dp in pixels: density 2.75 gives 44, and toInt drops any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = "1. 书币可通过观看视频、领取宝箱、阅读时长、开通会员等方式获得。\n" +
                "2. 书币可用于解锁作品、兑换会员与卡牌。\n" +
                "3. 领取与消费记录可在“领取记录”“消费记录”中按月查看。"
        setContentView(text)
    }
}
