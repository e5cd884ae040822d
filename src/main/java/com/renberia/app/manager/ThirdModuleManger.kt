/*
 * Starts third-party and app services: analytics, push, app config and the crystal manager, then
 * on a background handler guide-step repair, the ad database, online-time tracking, VIP refresh
 * and speech recognition. The isInit flag means only the first init call does the full setup;
 * later calls just refresh VIP status for a logged-in user. The synchronous steps run in order on
 * the caller's thread, while the posted block runs later on the handler's thread.
 */
package com.renberia.app.manager

import android.content.Context
import com.dravavio.database_dravavio.Util.DataBeseManager
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.push.YMPushManager
import com.renberia.app.module.common.permission.PermissionBusiness
import com.renberia.app.utils.Utils
import com.renberia.lib.Global
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import com.umeng.commonsdk.UMConfigure

class ThirdModuleManger {

    companion object {
        val instance = ThirdModuleManger()
    }

    val TAG = "ThirdModuleManger"
    var isInit = false

    fun init(context: Context) {
        // On a repeat call, VIP is refreshed only when a user ID exists, and setup is skipped.
        if (isInit) {
            if (QiWuService.getInstance().currentUserId != null) {
                UserInfoManager.getInstance().refreshVIP()
            }
            return
        }
        // The flag is set before any work, so an exception further down still marks init as done
        // and a later call will not retry it.
        isInit = true

        try {
            // Analytics failures are caught so push and config setup still run. The channel is
            // fixed to huaweiphone, and the key comes from the UMENG_APPKEY meta-data.
            UMConfigure.init(
                Global.getContext(), Utils.getMetaDataInApp(
                    Global.getContext(),
                    "UMENG_APPKEY"
                ), "huaweiphone", UMConfigure.DEVICE_TYPE_PHONE, null
            )
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        // Both push calls use the global application context rather than the context argument.
        YMPushManager.getInstance().init(Global.getContext())
        YMPushManager.getInstance().setPushFactory(Global.getContext())

        AppConfigManager.getInstance().init()
        NewAppConfigManger.getInstance().init()

        //提前创建水晶管理实例
        CrystalManger.getInstance()

        LogUtils.i(TAG, "ThirdModuleManger--init1")

        // Everything in this block runs asynchronously, so init returns before these steps finish.
        Global.getBackgroundHandler().post {
            //校正本地保存的引导步骤
            if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION) {
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_TAB)

            }
            if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_GO_ENCOUNTER) {
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER)

            }

            // Each check re-reads the current step, so a step saved by an earlier check is tested
            // again here. Steps from card-battle preparation through opening the chest fall back
            // to ULTIMATE_ENCOUNTER.
            if (NewGuideManger.getInstance().currentGuideStep in INewGuideManager.GUIDE_STEP_CARD_BATTLE_PREPARATION .. INewGuideManager.GUIDE_STEP_OPEN_CHEST) {
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER)

            }

            // Steps from after the ultimate-encounter chat through starting exploration are
            // treated as finished and saved as COMPLETE.
            if (NewGuideManger.getInstance().currentGuideStep in INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_AFTER_CHAT .. INewGuideManager.GUIDE_STEP_START_EXPLORATION) {
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_COMPLETE)
            }

            LogUtils.i(TAG, "ThirdModuleManger--init2")

            //初始化广告的数据库
            DataBeseManager.init(Global.getContext(), "QIWU_AD_DataBase_V2")
            OnlineTimeManager.getInstance().init()


            // This is the same logged-in check as the repeat-call path at the top of init.
            if (QiWuService.getInstance().currentUserId != null) {
                UserInfoManager.getInstance().refreshVIP()
            }

            //添加提前初始化asr
            if (PermissionBusiness.hasRecordPermission()) {
                QiWuAsrManager.getInstance().init(ASRConfigBean())
            }
        }
    }
}
