/*
 * Keeps a count per red-dot badge, keyed by the string constants in the companion object, and
 * hands the whole key-to-count map to redLiveData after each update. Callers write through
 * putRedData and observe redLiveData; if the update throws, an error with code -1 is posted
 * instead.
 */
package com.renberia.app.module.main.newhome.welfare

import android.os.Build
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.livedata.StateLiveData
import java.util.HashMap

class RedBtnViewModel : BaseViewModel(){
    companion object{
        //主页我的
        const val HOME_PROFILE = "homeProfile"
        //主页福利
        const val HOME_WELFARE = "homeWelfare"
        //每日任务
        const val DAILY_TASK = "dailyTask"
        //签到按钮
        const val SIGN_BTN = "signBtn"
        //VIP签到按钮
        const val VIP_SIGN_BTN = "vipSignBtn"
        //成就中心
        const val ACHIEVEMENT_CENTER = "achievementCenter"
        //任务中心
        const val TASK_CENTER = "taskCenter"
        //宝藏中心
        const val TREASURE_CENTER = "treasureCenter"
        //活动中心
        const val ACTIVITY_CENTER = "activityCenter"
        //底部导航栏我的
        const val NAVI_MINE = "naviMine"
        //底部导航栏遇见
        const val NAVI_ENCOUNTER = "naviEncounter"
        //个人页面遇见
        const val MINE_ENCOUNTER = "mineEncounter"
    }

    //记录每个红点的数目
    private val redBtnHashMap = HashMap<String, Int>()

    val redLiveData = StateLiveData<HashMap<String, Int>>()

    /**
     * A repeated key overwrites its earlier count, so the map holds only the latest count per
     * badge; a count of 0 is stored like any other value, and every post carries all keys, not
     * just the changed one.
     */
    fun putRedData(key: String, cnt: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                redBtnHashMap.put(key, cnt)
            }
            redLiveData.postSuccess(redBtnHashMap)
        } catch (e: Exception) {
            redLiveData.postError(-1, "添加红点任务数失败")
        }
    }
}
