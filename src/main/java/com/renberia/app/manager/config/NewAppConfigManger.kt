/*
 * Holds app configuration fetched through ConfigApi and keeps each result in a field of one shared
 * instance. The suspend audio getters fetch the data-resource bundle on first use and read a URL
 * from its sections. The switch getters are not suspending: they start a GlobalScope fetch on the
 * IO dispatcher and return the current cached value straight away. So a first call usually gets
 * null or false, and a later call sees the fetched value. init starts those fetches early and
 * restores the chat-sound preference from SPUtils.
 */
package com.renberia.app.manager.config

import com.dravavio.appconfigapi.AppConfigAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.api.ConfigApi
import com.renberia.app.bean.config.NovelDetailImageBean
import com.renberia.app.bean.pay.PayTypeID
import com.renberia.app.manager.config.bean.CrystalConsumption
import com.renberia.app.manager.config.bean.DataResourceConfigBean
import com.renberia.app.manager.config.function.IEngagementConfig
import com.renberia.app.manager.config.function.IPayConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewAppConfigManger : IEngagementConfig,IPayConfig {

    val TAG = "NewAppConfigManger"
    private val requestAPI = QiWuService.getInstance().getRequestAPI(AppConfigAPI::class.java)

    private var signInEffectsAudioUrl : String? = null
    private var isOpenChatSound = true
    /**
     * Null means not fetched yet. While it stays null, each call to the matching getter starts
     * another fetch.
     */
    private var isOpenWorksListMemory : Boolean?  = null
    private var isVisitorPay : Boolean?  = null
    /**
     * The bundle is shared by all the audio getters. Once a fetch succeeds it is reused and not
     * fetched again.
     */
    var dataResource : DataResourceConfigBean? = null
    private var isHuaWeiSDK = false

    var crystalConsumption: CrystalConsumption? = null
    var imageList : List<NovelDetailImageBean>? = null

    companion object {
        /**
         * The instance is created eagerly, and getInstance always returns this one object.
         */
        private val instance = NewAppConfigManger()
        fun getInstance(): NewAppConfigManger {
            return instance
        }
    }

    /**
     * Reads the stored chat-sound flag, which defaults to true when nothing is saved. It then
     * starts the two switch fetches in the background, so their results may arrive only after init
     * returns.
     */
    fun init(){
        isOpenChatSound = SPUtils.getInstance().getBoolean("isOpenChatSound", true)
        isOpenWorksListMemory()
        isVisitorPay()
    }

    /**
     * A failed fetch does not return "" here, unlike the other audio getters. It returns whatever
     * signInEffectsAudioUrl already held, which may be null.
     */
    override suspend fun getSignInEffectsAudioUrl(): String? {
       try {
        if(dataResource == null){
            dataResource = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).dataResource()
        }
        signInEffectsAudioUrl = dataResource?.SignInEffects?.audioUrl
       }catch (e : Exception){
           e.printStackTrace()
       }
        return  signInEffectsAudioUrl
    }

    /**
     * Returns "" when the fetch throws. It returns null when the bundle or its HomePage section
     * has no URL.
     */
    override suspend fun getHomeAudioUrl(): String? {

        try {
            if(dataResource == null){
                dataResource = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).dataResource()
            }
        }catch (e : Exception){
            e.printStackTrace()
            return ""
        }

        try {
            return dataResource?.HomePage?.audioUrl
        }catch (e : Exception){
            e.printStackTrace()
        }
        return ""
    }

    override suspend fun getChatAudioUrl(): String? {
        try {
            if(dataResource == null){
                dataResource = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).dataResource()
            }
        }catch (e : Exception){
            e.printStackTrace()
            return ""
        }

        try {
            return dataResource?.SessionPage?.audioUrl
        }catch (e : Exception){
            e.printStackTrace()
        }
        return ""
    }

    override suspend fun getPassGameAudioUrl(): String? {
        try {
            if(dataResource == null){
                dataResource = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).dataResource()
            }
        }catch (e : Exception){
            e.printStackTrace()
            return ""
        }

        try {
            return dataResource?.PassGame?.audioUrl
        }catch (e : Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Returns true only once a fetch has stored true. While the fetch is pending, has failed, or
     * returned null, the result is false.
     */
    override  fun isVisitorPay(): Boolean {
        if (isVisitorPay == null){
            GlobalScope.launch(Dispatchers.IO){
                try {
                    val apiService = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    isVisitorPay = apiService.functionSwitch()?.visitorPayBindingSwitch
                    LogUtils.i(TAG,"isVisitorPay" + isVisitorPay.toString())
                }catch (e : Exception){
                    e.printStackTrace()
                }

            }
        }

        return isVisitorPay == true

    }
    /**
     * Keeps the nullable result, so callers can tell "not known yet" (null) apart from false.
     */
    fun isOpenWorksListMemory(): Boolean? {
        if(isOpenWorksListMemory == null){
            GlobalScope.launch(Dispatchers.IO){
                try {
                    val apiService = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                    isOpenWorksListMemory = apiService.functionSwitch()?.worksListMemorySwitch?.memorySwitch
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
        return isOpenWorksListMemory
    }
    fun crystalConsumption(): CrystalConsumption? {
        // A new fetch starts on every call, even when a value is already cached. The returned
        // value is the one from before this fetch, so the first call returns null.
        GlobalScope.launch(Dispatchers.IO){
            try {
                val apiService = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                crystalConsumption = apiService.crystalConsumption()
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
        return crystalConsumption
    }

    fun isHuaWeiChannel(): Boolean {
        val channelId = QiWuService.getInstance().channelId
        LogUtils.i(TAG,"channelId" + channelId)
        // Both conditions must hold: the channel id contains the substring, and isHuaWeiSDK is
        // true.
        if(channelId.contains("huawei-phone") && isHuaWeiSDK ) {
            return true
        } else {
            return false
        }
    }
    fun isViVoChannel(): Boolean {
        val channelId = QiWuService.getInstance().channelId
        LogUtils.i(TAG,"channelId" + channelId)
        if(channelId.contains("vivo-phone")) {
            return true
        } else {
            return false
        }
    }

    override suspend fun getHuaWeiPayConfig(): PayTypeID? {
        return QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).huaweiPaymentConfig()
    }
    /**
     * Loads the image list once and then searches it by name. When several entries share the name,
     * the last one wins. For entries [("a","u1"),("a","u2")] and name "a" the result is "u2". No
     * match or a null url gives "".
     */
    suspend fun getImageUrl(name:String?):String{
        if(name == null)return ""
        var url = ""
        if(imageList == null){
            imageList = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).getNovelDetailImageData()
        }
        imageList?.forEach {
            if(name == it.name){
                url = it.url ?: ""
            }
        }
        return url
    }

    fun isOpenChatSound(): Boolean {
        return isOpenChatSound
    }

    /**
     * Updates the in-memory flag and also saves it, so the next init reads the same value back.
     */
    fun saveOpenChatSound(isOpenChatSound: Boolean) {
        this.isOpenChatSound = isOpenChatSound
        SPUtils.getInstance().put("isOpenChatSound", isOpenChatSound)
    }
}
