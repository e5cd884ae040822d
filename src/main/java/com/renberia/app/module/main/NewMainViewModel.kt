/*
 * Drives the main screen's bottom navigation bar and its home background music. Loading the config
 * prefers a locally cached JSON copy and falls back to the remote ConfigApi. Menu items excluded
 * for the current channel are dropped, and the result is published through
 * bottomNavigationBarConfigLiveData. A remote copy fetched afterwards is written back to the cache
 * for later calls. All work runs on the IO dispatcher inside viewModelScope, so results arrive
 * through postSuccess/postError rather than as return values.
 */
package com.renberia.app.module.main

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.google.gson.Gson
import com.renberia.app.api.ConfigApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.bean.config.BottomNavigationBarConfig
import com.renberia.app.bean.config.BottomNavigationMenuItem
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.lib.livedata.StateLiveData
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewMainViewModel : BaseViewModel(){
    val TAG = "NewMainViewModel"
    /**
     * Observers receive either the filtered config or an error: the ApiException's code, or -1 for
     * any other failure.
     */
    val bottomNavigationBarConfigLiveData = StateLiveData<BottomNavigationBarConfig>()

    fun loadMainConfig() {
        LogUtils.i(TAG, "loadMainConfig:加载主页配置")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val localMainConfigData = getLocalMainConfigData()
                var bottomNavigationBarConfig: BottomNavigationBarConfig? = null
                val configApi = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                // With an empty cache nothing can be shown yet, so the remote result is awaited,
                // filtered and posted; if it comes back null the !! throws and the generic catch
                // posts -1.
                if (localMainConfigData?.menuItems == null || localMainConfigData.menuItems.isEmpty()) {
                    bottomNavigationBarConfig = configApi.getBottomNavigationBarData()
                    // filtrationChanel rewrites menuItems on this same object, so the copy saved
                    // below is already filtered.
                    filtrationChanel(bottomNavigationBarConfig!!)
                    bottomNavigationBarConfigLiveData.postSuccess(bottomNavigationBarConfig)
                } else {
                    SystemClock.sleep(300)
                    val filtrationChanel = filtrationChanel(localMainConfigData)
                    bottomNavigationBarConfigLiveData.postSuccess(filtrationChanel)
                    // 已展示本地缓存，远端配置只保存，下次启动生效
                    bottomNavigationBarConfig = try {
                        // This remote copy is stored exactly as fetched, without filtering; the
                        // filter is applied when it is read back from the cache on a later call.
                        configApi.getBottomNavigationBarData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // If the remote fetch throws in the else branch, nothing is saved and the
                // cached success stays shown.
                if (bottomNavigationBarConfig != null) {
                    saveLocalMainConfigData(bottomNavigationBarConfig)
                }
            }catch (e: ApiException){
                bottomNavigationBarConfigLiveData.postError(e.code,e.message)
            }
            catch (e: Exception){
                e.printStackTrace()
                bottomNavigationBarConfigLiveData.postError(-1,e.message)
            }
        }
    }
    /**
     * Keeps an item when its chanel list is null or empty, or does not contain the current
     * channelId. With channelId "A", ["A","B"] is dropped, while ["B"] and [] are kept. The passed
     * object is changed in place and returned itself.
     */
    private fun filtrationChanel(bottomNavigationBarConfig: BottomNavigationBarConfig):BottomNavigationBarConfig{
        val newMenuItems = ArrayList<BottomNavigationMenuItem>()
        val menuItems = bottomNavigationBarConfig.menuItems
        val channelId = QiWuService.getInstance().channelId
        LogUtils.i(TAG, "filtrationChanel: channelId:"+channelId)
        for (item in menuItems) {
            // 检查item.getChanel()是否为null或空列表
            val chanel = item.chanel
            if (chanel == null || chanel.isEmpty()) {
                // 如果为null或空列表，直接添加到newMenuItems集合中
                newMenuItems.add(item)
            } else {
                // 否则只保留渠道列表中不包含当前渠道号的菜单项
                LogUtils.i(TAG, "filtrationChanel: chanel:" + chanel)
                if (!chanel.contains(QiWuService.getInstance().channelId)) {
                    newMenuItems.add(item)
                }
            }
        }

        LogUtils.i(
            TAG, "filtrationChanel: newMenuItems:" + Gson().toJson(newMenuItems) + "`"
        )

        bottomNavigationBarConfig.menuItems = newMenuItems
        return bottomNavigationBarConfig

    }
    fun playHomeBGM(){
        viewModelScope.launch (Dispatchers.IO) {
            try {
                val home_bgm = NewAppConfigManger.getInstance().getHomeAudioUrl()
                // Starts the home track only when nothing is playing, so repeated calls don't
                // restart music that is already running; any failure is only logged.
                if(BGMPlayerManger.getInstance().isPlaying().not()){
                    BGMPlayerManger.getInstance().play(home_bgm)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun saveLocalMainConfigData(bottomNavigationBarConfig: BottomNavigationBarConfig) {
        try {
            // The key must match the one read in getLocalMainConfigData; save errors are only
            // logged.
            LocalDataManager.getInstance().save("bottomNavigationBarConfig",GsonUtil.toJson(bottomNavigationBarConfig))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns null when reading or parsing throws, which loadMainConfig treats like an empty cache
     * and then waits for the remote fetch.
     */
    private suspend fun getLocalMainConfigData(): BottomNavigationBarConfig? {
        try {
            val json = LocalDataManager.getInstance().get("bottomNavigationBarConfig")
            return GsonUtil.fromJson(json, BottomNavigationBarConfig::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return null
    }
}
