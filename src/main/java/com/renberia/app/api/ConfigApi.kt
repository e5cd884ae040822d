/*
 * Loads remote configuration documents for the app. Each suspend function appends a fixed path to
 * the base address from AppConfig.getConfigUrl() and issues a GET through
 * QiWuService.getInstance(). It then turns that callback request into a suspending call: onSuccess
 * resumes the caller with the parsed value, which may be null, and onError makes the call throw
 * the exception built by BaseViewModel.createApiException. Responses parsed as arrays are turned
 * into lists before they are returned. The class keeps no state between calls apart from its log
 * tag, so its functions have no required call order.
 */
package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.BannerBean
import com.renberia.app.bean.config.BottomNavigationBarConfig
import com.renberia.app.bean.config.DatingPictureBean
import com.renberia.app.bean.config.HomePageTopBanner
import com.renberia.app.bean.config.HomePageTopBannerBean
import com.renberia.app.bean.config.MovieNovelConfig
import com.renberia.app.bean.config.NovelDetailImageBean
import com.renberia.app.bean.config.PrivacyPolicyVersion
import com.renberia.app.bean.pay.PayTypeID
import com.renberia.app.manager.config.bean.CrystalConsumption
import com.renberia.app.manager.config.bean.DataResourceConfigBean
import com.renberia.app.manager.config.bean.FunctionSwitchBean
import com.renberia.app.manager.config.bean.NovelSigninChannelSettingBean
import com.renberia.app.manager.config.bean.WordUnlockConfigBean
import com.renberia.app.module.main.newhome.discover.HighRecommendBean
import com.renberia.app.module.traceless.home.HomeFeatureNovelWuHeng
import com.renberia.app.module.traceless.home.TopBannerWuHengItem
import com.renberia.lib.AppConfig
import com.renberia.lib.bean.engagement.PKConfig

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The service passed to the constructor is only handed to BaseAPI. Every request below goes
 * through QiWuService.getInstance(), so the functions here depend on that shared instance and not
 * on the constructor argument.
 */
class ConfigApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * Log tag used only by crystalConsumption and pkConfig when they log a parsed result.
     */
    val TAG = "ConfigApi"

    /**
     * Suspends until the service calls one of the two callbacks. The value from onSuccess becomes
     * this function's return value, and a null body comes back as null.
     */
    suspend fun getMovieNovelData(): MovieNovelConfig? = suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/movie_novel_android"

        // Every function in this class passes the same literal arguments around its URL and result
        // type. The type argument tells the service what to parse the body into, and it must agree
        // with the callback's type parameter.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,MovieNovelConfig::class.java,object : APICallback<MovieNovelConfig>{
            override fun onSuccess(result: MovieNovelConfig?) {
                // A continuation may be resumed only once, so this relies on the service calling
                // exactly one callback exactly once per request.
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                // The caller sees this as an exception thrown at the suspended call. The ErrorInfo
                // is nullable and is passed on unchanged for createApiException to handle.
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })


    }


    suspend fun getHomeFeatureNovelWuHengData(): HomeFeatureNovelWuHeng? = suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/home_feature_novel_wuheng"

        // The body is parsed as a single HomeFeatureNovelWuHeng object, not as a list.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,HomeFeatureNovelWuHeng::class.java,object : APICallback<HomeFeatureNovelWuHeng>{
            override fun onSuccess(result: HomeFeatureNovelWuHeng?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })


    }

    /**
     * Unlike the other list-returning functions, this one asks the service for a list type
     * directly instead of an array class.
     */
    suspend fun getHomePageTopBannerWuHengData(): List<TopBannerWuHengItem>? = suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/homepage_topbanner_wuheng"

        // Because the parse type is a list, the callback receives List<TopBannerWuHengItem> and
        // its result is resumed as is, with no conversion.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,getListType(TopBannerWuHengItem::class.java),object : APICallback<List<TopBannerWuHengItem>>{
            override fun onSuccess(result: List<TopBannerWuHengItem>?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }

    suspend fun getPrivacyPolicyVersion(): PrivacyPolicyVersion?=suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/privacy_policy_version"

        // The parsed PrivacyPolicyVersion is returned as is; comparing it with a stored version is
        // left to the caller.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,PrivacyPolicyVersion::class.java,object : APICallback<PrivacyPolicyVersion>{
            override fun onSuccess(result: PrivacyPolicyVersion?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }
    /**
     * Fetches a different path from getHomePageTopBannerData and parses it into one
     * HomePageTopBanner object rather than a list of HomePageTopBannerBean.
     */
    suspend fun getHomePageTopBannerData225(): HomePageTopBanner?=suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/homepage_Huawei_topbanner_2.3.0"

        QiWuService.getInstance().request("GET",url,true,null,null,null,true,HomePageTopBanner::class.java,object : APICallback<HomePageTopBanner>{
            override fun onSuccess(result: HomePageTopBanner?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }
    /**
     * Returns the bottom navigation bar configuration as one object, or null when the body parses
     * to nothing.
     */
    suspend fun getBottomNavigationBarData(): BottomNavigationBarConfig?=suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/bottom_navigation_bar_android"

        QiWuService.getInstance().request("GET",url,true,null,null,null,true,BottomNavigationBarConfig::class.java,object : APICallback<BottomNavigationBarConfig>{
            override fun onSuccess(result: BottomNavigationBarConfig?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }

    suspend fun getNovelDetailImageData(): List<NovelDetailImageBean>?=suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/novel_detail_image"

        // An array class is used because a List class literal cannot carry its element type.
        // Array<NovelDetailImageBean>::class.java gives the parser the item type.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,Array<NovelDetailImageBean>::class.java,object : APICallback<Array<NovelDetailImageBean>>{
            override fun onSuccess(result: Array<NovelDetailImageBean>?) {
                // Turns the array into a List for the return type. For example, a body of three
                // items gives a three-item list and an empty array gives an empty list. A null
                // result stays null through the safe call.
                co.resume(result?.toList())
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }



    suspend fun getHomePageTopBannerData(): List<HomePageTopBannerBean>?=suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/homepage_topbanner"

        // Same array-then-list path as getNovelDetailImageData, for the list form of the home page
        // top banner.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,Array<HomePageTopBannerBean>::class.java,object : APICallback<Array<HomePageTopBannerBean>>{
            override fun onSuccess(result: Array<HomePageTopBannerBean>?) {
                co.resume(result?.toList())
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }

    suspend fun getDatingPictureData(): List<DatingPictureBean>?= suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/dating_picture"

        // Parses an array of DatingPictureBean and returns it as a list, or null when nothing was
        // parsed.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,Array<DatingPictureBean>::class.java,object : APICallback<Array<DatingPictureBean>>{
            override fun onSuccess(result: Array<DatingPictureBean>?) {
                co.resume(result?.toList())
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }

    /**首页推荐栏 推荐好作品**/
    suspend fun getHighlyRecommendData(): List<String>? = suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/home_feature_novel"

        // The body is parsed as a plain array of strings, so callers get a list of strings and no
        // further structure.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,Array<String>::class.java,object : APICallback<Array<String>>{
            override fun onSuccess(result: Array<String>?) {
                co.resume(result?.toList())
            }

            override fun onError(error: ErrorInfo?) {
                // The named argument passes the same ErrorInfo as the positional form used
                // elsewhere.
                co.resumeWithException(BaseViewModel.createApiException(error=error))
            }

        })
    }
    /**
     * Fetches a separate path from getHighlyRecommendData and parses it into HighRecommendBean
     * items instead of plain strings.
     */
    suspend fun getHighlyRecommendDataV22(): List<HighRecommendBean>? = suspendCancellableCoroutine { co ->

        val url = AppConfig.getConfigUrl() + "/res/config/api/home_feature_novel_new"

        QiWuService.getInstance().request("GET",url,true,null,null,null,true,Array<HighRecommendBean>::class.java,object : APICallback<Array<HighRecommendBean>>{
            override fun onSuccess(result: Array<HighRecommendBean>?) {
                co.resume(result?.toList())
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error=error))
            }

        })
    }

    /**
     * 水晶配置获取
     */
    suspend fun crystalConsumption(): CrystalConsumption? = suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/tip_word_crystal_consumption"
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            CrystalConsumption::class.java,object : APICallback<CrystalConsumption>{
            override fun onSuccess(result: CrystalConsumption?) {
                // Logs the parsed object through its toString before resuming. A null result is
                // logged as "result:null" and still returned.
                LogUtils.i(TAG, "result:$result")
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }
        })
    }

    /**
     * PK配置获取。
     */
    suspend fun pkConfig(): PKConfig? = suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/arena_battle"
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            PKConfig::class.java,object : APICallback<PKConfig>{
                override fun onSuccess(result: PKConfig?) {
                    // Logs the result in the same way as crystalConsumption before handing it to
                    // the caller.
                    LogUtils.i(TAG, "result:$result")
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                    co.resumeWithException(BaseViewModel.createApiException(error))
                }
            })
    }

    /**
     * 获取新手引导。
     */
    suspend fun beginnerGuidance():BannerBean?= suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/user_beginner_guidance"

        // The guidance data is parsed into a BannerBean and returned unchanged.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,BannerBean::class.java,object : APICallback<BannerBean>{
            override fun onSuccess(result: BannerBean?) {
                co.resume(result)
            }

            override fun onError(error: ErrorInfo?) {
                co.resumeWithException(BaseViewModel.createApiException(error))
            }

        })
    }

    /**
     * 获取解锁配置
     */
    suspend fun unlockWordConfig(): WordUnlockConfigBean?=suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/payment_unlock_list"
        // Returns the unlock configuration parsed into a WordUnlockConfigBean, or null for an
        // empty successful response.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            WordUnlockConfigBean::class.java,object : APICallback<WordUnlockConfigBean>{
                override fun onSuccess(result: WordUnlockConfigBean?) {
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                   // As in every other function here, a failed request throws instead of returning
                   // null, so null means the request succeeded but no value was parsed.
                   co.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
    }

    /**
     * 获取签到渠道
     */
    suspend fun novelSigninChannelSetting(): NovelSigninChannelSettingBean?=suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/novel_sign_in_receive"
        // Parses the sign-in channel setting into a NovelSigninChannelSettingBean and returns it
        // without change.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            NovelSigninChannelSettingBean::class.java,object : APICallback<NovelSigninChannelSettingBean>{
                override fun onSuccess(result: NovelSigninChannelSettingBean?) {
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                    co.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
    }

    /**
     * 功能配置
     */
    suspend fun functionSwitch(): FunctionSwitchBean?=suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/function_switch"
        // Returns the feature switch object as parsed. This class neither reads nor stores any of
        // its flags.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            FunctionSwitchBean::class.java,object : APICallback<FunctionSwitchBean>{
                override fun onSuccess(result: FunctionSwitchBean?) {
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                    co.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
    }

    /**
     * 数据源配置
     */
    suspend fun dataResource(): DataResourceConfigBean?=suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/data_resource"
        // Parses the data source configuration into a DataResourceConfigBean and returns it as is.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            DataResourceConfigBean::class.java,object : APICallback<DataResourceConfigBean>{
                override fun onSuccess(result: DataResourceConfigBean?) {
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                    co.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
    }

    /**
     * 华为支付列表
     */
    suspend fun huaweiPaymentConfig(): PayTypeID?=suspendCancellableCoroutine { co ->
        val url = AppConfig.getConfigUrl() + "/res/config/api/huawei_intermodal_vip"
        // Parses the payment list response into a single PayTypeID object.
        QiWuService.getInstance().request("GET",url,true,null,null,null,true,
            PayTypeID::class.java,object : APICallback<PayTypeID>{
                // Like the other callbacks, this one accepts a null result. A successful
                // response with no parsed body is handed to the caller as null, which the
                // function's return type allows.
                override fun onSuccess(result: PayTypeID?) {
                    co.resume(result)
                }

                override fun onError(error: ErrorInfo?) {
                    // A failure here throws the same kind of exception as the other functions, so
                    // callers can handle errors from every function in this class in the same way.
                    co.resumeWithException(BaseViewModel.createApiException(error))
                }

            })
    }

}
