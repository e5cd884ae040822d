/*
 * Opens the in-app WebActivity on one of three agreement pages: user agreement, privacy agreement
 * or privacy policy summary. Each method puts the page address in the url extra and a Chinese
 * heading in the title extra, then starts the activity from the given context.
 */
package com.renberia.app.help

import android.content.Context
import android.content.Intent
import com.renberia.app.module.WebActivity

class WebHelp {
    companion object {
        fun startToUserAgreement(context: Context) {
            val intent = Intent(context, WebActivity::class.java)
            // All three methods share this address and differ only in the type query value (1, 2
            // or 3) and the title.
            intent.putExtra("url", "https://portal.example/app/user/hudongNovel/?type=1#/")
            intent.putExtra("title", "用户协议")
            context.startActivity(intent)
        }

        fun startToPrivacyPolicy(context: Context) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://portal.example/app/user/hudongNovel/?type=2#/")
            intent.putExtra("title", "隐私协议")
            context.startActivity(intent)
        }

        fun startToPrivacyDigest(context: Context) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", "https://portal.example/app/user/hudongNovel/?type=3#/")
            intent.putExtra("title", "隐私政策摘要")
            context.startActivity(intent)
        }
    }
}
