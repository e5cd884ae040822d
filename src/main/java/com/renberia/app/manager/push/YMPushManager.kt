/*
 * Sets up Umeng push for the app. init configures the SDK with the app key and message secret,
 * installs the message and click handlers through pushSetting, and then starts an asynchronous
 * device registration whose result is only logged. setPushFactory registers the vendor channels
 * for Xiaomi, OPPO, vivo and Meizu, and the caller decides whether and when to call it.
 * getInstance hands out one eagerly created shared object, though the public constructor still
 * lets other instances be made.
 */
package com.renberia.app.manager.push

import android.app.Notification
import android.content.Context
import android.util.Log

import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class YMPushManager {
    /**
     * Tag for every Log and LogUtils call in this class.
     */
    val TAG = "YMPushManger"

    fun init(context: Context) {
        // Turns on SDK log output, which makes the registration and message logs below visible.
        UMConfigure.setLogEnabled(true)
        // Setup with the app key and message secret has to come before getInstance and register,
        // so the agent they return is already configured.
        PushAgent.setup(context, APP_KEY, MESSAGE_SECRET)
        val mPushAgent = PushAgent.getInstance(context)
        mPushAgent.setResourcePackageName("com.renberia.app")
        // Handlers are attached before register, so they are in place once messages can arrive.
        pushSetting(mPushAgent)
        // Registration finishes on a callback. The device token is only logged and is not kept
        // anywhere in this class.
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                Log.i(TAG, "注册推送成功 deviceToken --> $deviceToken")
            }
            override fun onFailure(errCode: String, errDesc: String) {
                Log.e(TAG, "register failure：--> code:$errCode,desc:$errDesc")
            }
        })
    }


    /**
     * Registers the vendor push channels with the credentials held in the companion. It does not
     * depend on init having run.
     */
    fun setPushFactory(context: Context) {
        LogUtils.d("推送注册$MeiZuPushAppId" + "  " + MeiZuPushAppKey)
        //厂商注册
        QiWuService.getInstance().channelId
        // Xiaomi registration uses MiPushAppId and MiPushAppKey. The trailing flag is passed as
        // false.
        MiPushRegistar.register(context, MiPushAppId, MiPushAppKey, false)
        //oppo注册
        OppoRegister.register(context, OPPOPUSHKEY, OPPOPUSHSECRET)
        //vivo注册
        VivoRegister.register(context)
        LogUtils.i(TAG, "vivo 推送注册")

        // Meizu uses the same id and key that the first line of this method logs.
        MeizuRegister.register(context, MeiZuPushAppId, MeiZuPushAppKey)
    }


    /**
     * Replaces the agent's message and notification-click handlers with subclasses. Every override
     * calls super first, so the SDK's default behaviour stays and only logging is added.
     */
    private fun pushSetting(mPushAgent: PushAgent) {
        mPushAgent.displayNotificationNumber = 0
        // Overrides for notification messages and for building the Notification only delegate to
        // the default handler.
        val messageHandler: UmengMessageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(
                context: Context,
                msg: UMessage
            ) {
                super.dealWithNotificationMessage(context, msg)
            }

            override fun getNotification(
                context: Context,
                msg: UMessage
            ): Notification {
                return super.getNotification(context, msg)
            }

            override fun dealWithCustomMessage(
                context: Context,
                msg: UMessage
            ) {
                // Custom messages are those not shown as notifications. Their raw payload is
                // logged after default handling.
                super.dealWithCustomMessage(context, msg)
                Log.i(
                    TAG,
                    "custom receiver:" + msg.raw
                )

            }
        }
        mPushAgent.messageHandler = messageHandler
        // Each click path (open activity, launch app, dismiss) runs the default action and then
        // logs the raw message.
        val notificationClickHandler: UmengNotificationClickHandler =
            object : UmengNotificationClickHandler() {
                override fun openActivity(
                    context: Context,
                    msg: UMessage
                ) {
                    super.openActivity(context, msg)
                    Log.i(
                        TAG,
                        "click openActivity: " + msg.raw
                    )

                }


                override fun launchApp(
                    context: Context,
                    msg: UMessage
                ) {
                    super.launchApp(context, msg)
                    Log.i(
                        TAG,
                        "click launchApp: " + msg.raw
                    )

                }

                override fun dismissNotification(
                    context: Context,
                    msg: UMessage
                ) {
                    super.dismissNotification(context, msg)
                    Log.i(
                        TAG,
                        "click dismissNotification: " + msg.raw
                    )

                }
            }
        mPushAgent.notificationClickHandler = notificationClickHandler
    }

    /**
     * Keeps the vendor credentials, the Umeng key and secret, and the single shared instance.
     */
    companion object {
        /**
         * 魅族
         */
        private val MeiZuPushAppId = "YOUR_MEIZU_APP_ID"
        private val MeiZuPushAppKey = "YOUR_MEIZU_APP_KEY"

        /**
         * 小米
         */
        private val MiPushAppId = "YOUR_MI_PUSH_APP_ID"

        private val MiPushAppKey = "YOUR_MI_PUSH_APP_KEY"

        /**
         * Oppo
         */
        private val OPPOPUSHKEY = "YOUR_OPPO_PUSH_KEY"

        private val OPPOPUSHSECRET = "YOUR_OPPO_PUSH_SECRET"

        /**
         * Returns the instance built when the companion is initialized, so every caller gets the
         * same object.
         */
        fun getInstance(): YMPushManager {
            return instance
        }

        private const val APP_KEY = "YOUR_UMENG_APP_KEY"
        private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"
        private val instance = YMPushManager()
    }

}
