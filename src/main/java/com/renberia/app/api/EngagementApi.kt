package com.renberia.app.api

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.BaseAPI
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.json.JsonConverter
import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.engagement.PKInfoResponse
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.WelfareRedBean
import com.renberia.app.module.version.VersionRewardsBean
import com.renberia.lib.AppConfig
import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.AchievementGroup
import com.renberia.lib.bean.engagement.CardConfigResponse
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse
import com.renberia.lib.bean.engagement.ChatNumReportResponse
import com.renberia.lib.bean.engagement.ExperienceLevel
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.bean.engagement.GeneralBoxSettingDTO
import com.renberia.lib.bean.engagement.OpenAndTakeResponse
import com.renberia.lib.bean.engagement.PKResponse
import com.renberia.lib.bean.engagement.PkUserInfoResponse
import com.renberia.lib.bean.engagement.PkUserResultResponse
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse
import com.renberia.lib.bean.engagement.ProgressReportResponse
import com.renberia.lib.bean.engagement.RankInfo
import com.renberia.lib.bean.engagement.RankingResponse
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.SignInQueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInTakeRewardFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.bean.engagement.TaskReceiveCount
import com.renberia.lib.bean.engagement.UnlockBoxResponse
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.bean.engagement.UserWorkProcessBoxResponse
import com.renberia.lib.bean.engagement.ViewAllBoxResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 用户运营数据相关API
 */
class EngagementApi(qiWuService: QiWuService) : BaseAPI(qiWuService) {

    /**
     * 上报阅读章节数量
     * @param isValidChat 是否为有效章节
     * @param workName 作品名称
     * @return 上报结果
     */
    suspend fun reportChatNum(isValidChat: Boolean, workName: String?) =
        suspendCancellableCoroutine<ChatNumReportResponse?> { continuation ->
            val requestParams = mapOf(
                "isValidChat" to isValidChat,
                "workName" to workName
            )
            // No cancellation handler is registered, so cancelling the calling coroutine does not
            // stop this request. A callback that arrives later resumes an already cancelled
            // continuation, and kotlinx.coroutines ignores that resume.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/user/workprocess/chatnum"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                ReportChatNumTypeToken().type,
                ReportChatNumCallback(continuation)
            )
        }

    /**
     * 获取用户配置的PK卡片
     * @return PK配置卡片列表
     */
    suspend fun getPKConfiguredCard() =
        suspendCancellableCoroutine<List<CardConfigResponse?>> { continuation ->
            QiWuService.getInstance().request(
                "GET", concatRequestURL("/api/v2/sdk/novel/rank/new/pk/user/card"), true, null, null,
                null, true,
                GetPKConfiguredCardTypeToken().type,
                GetPKConfiguredCardCallback(continuation)
            )
        }

    /**
     * 配置PK卡片
     * @param cardId 卡片ID列表
     * @return 配置结果
     */
    suspend fun configurePKCard(cardId: List<String>?) =
        suspendCancellableCoroutine<Unit?> { continuation ->
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/rank/new/pk/user/card"), true, null, null,
                JsonConverter.toJson(cardId), true,
                ConfigurePKCardTypeToken().type,
                ConfigurePKCardCallback(continuation)
            )
        }

    /**
     * 获取对方PK信息和卡片情况
     * @param uid 对方用户ID
     * @return 用户信息和卡片情况
     */
    suspend fun getUserPKInfo(uid: String?) =
        suspendCancellableCoroutine<PKInfoResponse> { continuation ->
            val requestParams = mapOf(
                "uid" to uid
            )
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/rank/new/pk/user/card/info"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                GetUserPKInfoTypeToken().type,
                GetUserPKInfoCallback(continuation)
            )
        }

    /**
     * 获取通用宝箱设置
     * @return 通用宝箱设置信息
     */
    suspend fun getGeneralBoxSetting() =
        suspendCancellableCoroutine<GeneralBoxSettingDTO?> { continuation ->
            QiWuService.getInstance().request(
                "GET", concatRequestURL("/api/v2/sdk/novel/general-box/generalBoxSetting"), true, null, null,
                null, true,
                GetGeneralBoxSettingTypeToken().type,
                GetGeneralBoxSettingCallback(continuation)
            )
        }

    /**
     * 获取活动中心数据
     * @return 活动banner数据
     */
    suspend fun getActivityCenterData() =
        suspendCancellableCoroutine<List<ActivityCenterBean?>?> { continuation ->
            val url = AppConfig.getConfigUrl() + "/res/config/api/activity_banner"
            // Built from the config base URL instead of concatRequestURL, so this goes to the
            // config address, not the API base. The array class keeps its element type at runtime,
            // so no TypeToken is needed before converting to a List.
            QiWuService.getInstance().request(
                "GET", url, true, null, null,
                null, true,
                Array<ActivityCenterBean>::class.java,
                GetActivityCenterDataCallback(continuation)
            )
        }?.filterNotNull()
    /**
     * 获取分类banner数据
     * @return 分类banner数据
     */
    suspend fun getCategoryBannerData() =
        suspendCancellableCoroutine<List<ActivityCenterBean?>?> { continuation ->
            val url = AppConfig.getConfigUrl() + "/res/config/api/category_banner"
            // Same path as queryCategoryEngamementBanner. This one parses the body into beans,
            // while that one hands back the raw string.
            QiWuService.getInstance().request(
                "GET", url, true, null, null,
                null, true,
                Array<ActivityCenterBean>::class.java,
                GetCategoryBannerDataCallback(continuation)
            )
        }?.filterNotNull()

    /**
     * 查询用户成就分组
     * @return 用户成就分组列表
     */
    suspend fun getAchievementGroups() =
        suspendCancellableCoroutine<List<AchievementGroup>?> { continuation ->
            QiWuService.getInstance().request(
                "GET", concatRequestURL("/api/v2/sdk/novel/task/achieve/group"), true, null, null,
                null, true,
                GetAchievementGroupsTypeToken().type,
                GetAchievementGroupsCallback(continuation)
            )
        }


    /**
     * V2.1：领取连续签到奖励
     */
    suspend fun takeContinuedRewardV21(targetContinuedCount: Int) =
        suspendCancellableCoroutine<SignInV21TakeRewardFrontendResponseDTO?> { continuation ->
            val body = mapOf(
                "targetContinuedCount" to targetContinuedCount,
            )
            // The body holds only the target count, sent as a JSON number.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/rewardV21"), true, null, null,
                JsonConverter.toJson(body), true,
                TakeContinuedRewardV21TypeToken().type,
                TakeContinuedRewardV21Callback(continuation)
            )
        }
    /**
     * V2.1：签到并领取奖励
     */
    suspend fun signInAndTakeRewardV21(takeSlotTypes:String?) =
        suspendCancellableCoroutine<SignInV21TakeRewardFrontendResponseDTO?> { continuation ->
            val body = mapOf(
                "takeSlotTypes" to listOf(takeSlotTypes),
            )
            // The single slot type is wrapped into a one-element list, so "A" is sent as
            // {"takeSlotTypes":["A"]}. A null argument still gives a one-element list holding
            // null, not an empty list.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/signInAndTakeRewardV21"), true, null, null,
                JsonConverter.toJson(body), true,
                SignInAndTakeRewardV21TypeToken().type,
                SignInAndTakeRewardV21Callback(continuation)
            )
        }

    /**
     * V2.1：查询签到情况
     */
    suspend fun querySignInV21() =
        suspendCancellableCoroutine<SignInV21QueryFrontendResponseDTO?> { continuation ->
            val body = emptyMap<String,String>()
            // This query is sent as POST with a null request body.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/queryV21"), true, null, null,
                null, true,
                QuerySignInV21TypeToken().type,
                QuerySignInV21Callback(continuation)
            )
        }

    /**
     * 更新用户数值
     * @param value 要上报的数量
     * @param valueType 数值类型
     */
    suspend fun updateUserValue(value: Int, valueType: String?) =
        suspendCancellableCoroutine<Void?> { continuation ->
            val requestParams = mapOf(
                "value" to value.toString(),
                "valueType" to valueType
            )
            // value is sent as a string, so 5 goes out as "5" rather than a JSON number.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/user/value"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                UpdateUserValueTypeToken().type,
                UpdateUserValueCallback(continuation)
            )
        }

    /**
     * 兑换PK次数
     */
    suspend fun exchangePkTimes() =
        suspendCancellableCoroutine<Void?> { continuation ->
            val requestParams = emptyMap<String,String>()
            // Unlike the POSTs here that pass null, this one sends a serialized empty map as the
            // body.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/rank/new/pktimes/exchange"), true, null, null,
                JsonConverter.toJson(requestParams), true, // 空请求体
                ExchangePkTimesTypeToken().type,
                ExchangePkTimesCallback(continuation)
            )
        }

    /**
     * 获取PK用户信息
     * @param uid 用户ID
     * @return PK用户信息
     */
    suspend fun getPkUserInfo(uid: String?) =
        suspendCancellableCoroutine<PkUserInfoResponse?> { continuation ->
            val requestParams = mapOf(
                "uid" to uid
            )
            // Different path from getUserPKInfo: this one ends in /pk/user/info, that one in
            // /pk/user/card/info.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/rank/new/pk/user/info"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                GetPkUserInfoTypeToken().type,
                GetPkUserInfoCallback(continuation)
            )
        }

    /**
     * 获取PK用户结果
     * @param round1 第1盘
     * @param round2 第2盘
     * @param round3 第3盘
     * @return PK用户结果
     */
    suspend fun getPkUserResult(round1: Boolean, round2: Boolean, round3: Boolean) =
        suspendCancellableCoroutine<PkUserResultResponse?> { continuation ->
            val requestParams = mapOf(
                "round1" to round1,
                "round2" to round2,
                "round3" to round3
            )
            // Each round flag is sent as a JSON boolean under its own key.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/rank/new/pk/user/result"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                GetPkUserResultTypeToken().type,
                GetPkUserResultCallback(continuation)
            )
        }

    /**
     * 查询所有宝箱数据
     * @param callback 回调
     * @return Request ID
     */
    fun queryAllBoxRealtimeInfo(callback: APICallback<ViewAllBoxResponse>?):String? {
        // The callback-style methods from here on return the request id given by QiWuService and
        // pass a null callback through unchanged.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/general-box/viewAllBox"), true, null, null,
            null, true,
            QueryAllBoxRealtimeInfoTypeToken().type,
            callback
        )
    }
    /**
     * 开启指定等级的宝箱
     * @param boxLevelTypeCode 宝箱等级
     * @param amount 开启数量
     * @param callback 回调
     * @return Request ID
     */
    fun openBox(boxLevelTypeCode: Int, amount: Int,callback: APICallback<OpenAndTakeResponse>?):String? {
        // Both numbers are sent as strings, so level 2 with amount 1 becomes
        // {"boxLevelTypeCode":"2","amount":"1"}.
        val requestParams = mapOf(
            "boxLevelTypeCode" to boxLevelTypeCode.toString(),
            "amount" to amount.toString()
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/general-box/openAndTakeBox"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            OpenBoxTypeToken().type,
            callback
        )
    }
    
    /**
     * Starts a PK against uid. Both ranks are sent as strings, and the path is /rank/pk/user, not
     * the /rank/new/pk paths used by the PK card calls. Returns the request id.
     */
    fun userPK(uid:String, selfRank: Int, opponentRank: Int,callback: APICallback<PKResponse>?):String?{
        val requestParams = mapOf(
            "uid" to uid,
            "selfRank" to selfRank.toString(),
            "opponentRank" to opponentRank.toString()
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/rank/pk/user"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            UserPKTypeToken().type,
            callback
        )
    }

    /**
     * 获取竞争排名榜信息
     * @param callback 回调
     * @return Request ID
     */
    fun getCompetitiveRanking(callback: APICallback<RankInfo>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank/pk"), true, null, null,
            null, true,
            GetCompetitiveRankingTypeToken().type,
            callback
        )
    }

    /**
     * 获取用户排名榜信息
     * @param callback 回调
     * @return Request ID
     */
    fun getUserRanking(callback: APICallback<RankingResponse>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank/user"), true, null, null,
            null, true,
            GetUserRankingTypeToken().type,
            callback
        )
    }

    /**
     * 获取任务列表
     * @param callback 回调
     * @return Request ID
     */
    fun getTaskList(callback: APICallback<List<TaskInfo>>?):String?{
        // The anonymous TypeToken subclass keeps List<TaskInfo> at runtime. A plain class literal
        // would lose the element type to erasure.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/task"), true, null, null,
            null, true,
            object : TypeToken<List<TaskInfo>>() {}.type,
            callback
        )
    }

    /**
     * 获取成就列表
     * @param callback 回调
     * @return Request ID
     */
    fun getAchievementList(callback: APICallback<List<TaskInfo>>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/task/achieve"), true, null, null,
            null, true,
            object : TypeToken<List<TaskInfo>>() {}.type,
            callback
        )
    }

    /**
     * 领取任务奖励
     * @param taskId 任务ID
     * @param callback 回调
     * @return Request ID
     */
    fun receiveTaskReward(taskId: String, callback: APICallback<RewardInfo>?):String?{
        val requestParams = mapOf(
            "taskId" to taskId
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/task/receive"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<RewardInfo>() {}.type,
            callback
        )
    }

    /**
     * 获取任务领取次数
     * @param callback 回调
     * @return Request ID
     */
    fun getTaskReceiveCount(callback: APICallback<TaskReceiveCount>?):String?{
        // Same path as receiveTaskReward: GET reads the counts, POST claims a reward.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/task/receive"), true, null, null,
            null, true,
            object : TypeToken<TaskReceiveCount>() {}.type,
            callback
        )
    }

    /**
     * 更新/注册APP打开
     * @param callback 回调
     * @return Request ID
     */
    fun updateOpenApp(callback: APICallback<Void>?):String?{
        // No payload is read. Passing Void::class.java means the callback only signals completion.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/app/open"), true, null, null,
            null, true,
            Void::class.java,
            callback
        )
    }

    /**
     * 获取排名信息
     * @param type 类型
     * @param callback 回调
     * @return Request ID
     */
    fun getRank(type: Int, callback: APICallback<RankInfo>?):String?{
        val requestParams = mapOf(
            "type" to type
        )
        // The map goes in the parameter argument used by the other GET requests, not as a JSON
        // body. type keeps its Int value.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank"), true, null, requestParams,
            null, true,
            object : TypeToken<RankInfo>() {}.type,
            callback
        )
    }

    /**
     * 页面刷新排名信息
     * @param type 类型
     * @param page 页码
     * @param lastRank 上次排名
     * @param lastScore 上次分数
     * @param callback 回调
     * @return Request ID
     */
    fun getRankPage(type: Int, page: Int, lastRank: Int, lastScore: Int, callback: APICallback<RankInfo>?):String?{
        // lastRank and lastScore from the previous page are sent back together with the page
        // number.
        val requestParams = mapOf(
            "type" to type,
            "page" to page,
            "lastRank" to lastRank,
            "lastScore" to lastScore
        )
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank/page"), true, null, requestParams,
            null, true,
            RankInfo::class.java,
            callback
        )
    }

    /**
     * 获取用户经验和等级
     * @param callback 回调
     * @return Request ID
     */
    fun getExperienceLevel(callback: APICallback<ExperienceLevel>?):String?{
        // Same URL as getUserRanking. Only the type the response is read into differs.
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/rank/user"), true, null, null,
            null, true,
            object : TypeToken<ExperienceLevel>() {}.type,
            callback
        )
    }

    /**
     * 拉取宝箱实时信息
     * @param callback 回调
     * @return Request ID
     */
    fun getUserWorkProcessBox(callback: APICallback<UserWorkProcessBoxResponse>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user/workprocess/box"), true, null, null,
            null, true,
            UserWorkProcessBoxResponse::class.java,
            callback
        )
    }

    /**
     * 开启宝箱
     * @param boxId 宝箱ID
     * @param callback 回调
     * @return Request ID
     */
    fun unlockBoxes(boxId: String, callback: APICallback<UnlockBoxResponse>?):String?{
        val requestParams = mapOf(
            "boxId" to boxId
        )
        // boxId is the only field in the body, sent as a string.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user/workprocess/boxes/unlock"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            UnlockBoxResponse::class.java,
            callback
        )
    }

    /**
     * 上报阅读进度
     * @param workName 作品名
     * @param plotNum 剧情编号
     * @param process 进度百分比
     * @param callback 回调
     * @return Request ID
     */
    fun reportProgress(workName : String, plotNum: String, process: Int, callback: APICallback<ProgressReportResponse>?):String?{
        val requestParams = mapOf(
            "workName" to workName,
            "plotNum" to plotNum,
            "process" to process
        )
        // Shares this endpoint with reportWorkEnding, which always sends process 100.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/workprocess/unlock"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            ProgressReportResponse::class.java,
            callback
        )
    }

    /**
     * 获取卡片排卡信息
     * @param callback 回调
     * @return Request ID
     */
    fun getCardPageInfo(callback: APICallback<CardPageInfoResponse>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/card/take/pageinfoV23"), true, null, null,
            null, true,
            CardPageInfoResponse::class.java,
            callback
        )
    }

    /**
     * 高级抽卡（单次）
     * @param callback 回调
     * @return Request ID
     */
    fun drawAdvancedSingleCard(callback: APICallback<CardDeck>?):String?{
        val method = "ADVANCED_SINGLE_TIMES"
        return takeCard(method,callback)
    }

    /**
     * 高级抽卡（10次）
     * @param callback 回调
     * @return Request ID
     */
    fun drawAdvanceTenCards(callback: APICallback<CardDeck>?):String?{
        val method = "ADVANCED_TEN_TIMES"
        return takeCard(method,callback)
    }

    /**
     * 抽卡（单次）
     * @param callback 回调
     * @return Request ID
     */
    fun drawSingleCard(callback: APICallback<CardDeck>?):String?{
        val method = "SINGLE_TIMES"
        return takeCard(method,callback)
    }

    /**
     * 抽卡（10次）
     * @param callback 回调
     * @return Request ID
     */
    fun drawTenCards(callback: APICallback<CardDeck>?):String?{
        val method = "TEN_TIMES"
        return takeCard(method,callback)
    }

    /**
     * 抽卡通用方法
     * @param method 抽卡类型
     * @param callback 回调
     * @return Request ID
     */
    private fun takeCard(method: String, callback: APICallback<CardDeck>?):String?{
        // The method string selects the draw type. Only the four names passed by the public draw
        // functions above reach this point.
        val requestParams = mapOf(
            "method" to method
        )
        val listType = object : TypeToken<CardDeck>() {}.type
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/card/take"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            listType,
            callback
        )
    }

    // 获取用户已抽卡牌列表
    fun getUserCardRecords(pageNo: Int, pageSize: Int, callback: APICallback<UserCardRecordResponse>?):String? {
        // Paging values go as strings here, while getCardTakeRecords sends them as Ints.
        val requestParams = mapOf(
            "pageNo" to pageNo.toString(),
            "pageSize" to pageSize.toString()
        )
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user/cards"), true, null, requestParams,
            null, true,
            UserCardRecordResponse::class.java,
            callback
        )
    }

    /**
     * 上报卡片访问
     * @param cardId 卡片ID
     * @param callback 回调
     * @return Request ID
     */
    fun reportCardVisit(cardId: String, callback: APICallback<Unit>?): String? {
        val requestParams = mapOf(
            "cardId" to cardId
        )
        // Unit::class.java is passed because no payload is used from the reply.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user/card/visit"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            Unit::class.java,
            callback
        )
    }

    /**
     * 获取抽卡记录
     * @param pageNo 页码
     * @param pageSize 每页大小
     * @param callback 回调
     * @return Request ID
     */
    fun getCardTakeRecords(pageNo: Int = 1, pageSize: Int = 10, callback: APICallback<CardTakeRecordsResponse>?): String? {
        // The defaults give page 1 with 10 records. callback comes after the defaulted parameters
        // and has no default, so it must be passed by name to use them, e.g.
        // getCardTakeRecords(callback = cb).
        val params = mapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize
        )
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/card/take/records"), true, null, params,
            null, true,
            CardTakeRecordsResponse::class.java,
            callback
        )
    }

    /**
     * 获取用户信息
     * @param callback 回调
     * @return Request ID
     */
    fun getUserInfo(callback: APICallback<UserInfoResponse>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/user"), true, null, null,
            null, true,
            UserInfoResponse::class.java,
            callback
        )
    }

    /**
     * 获取用户收藏列表
     * @param callback 回调
     * @return Request ID
     */
    fun getFavouriteWorks(callback: APICallback<List<FavouriteWorkInfo>>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/works/fav"), true, null, null,
            null, true,
            object : TypeToken<List<FavouriteWorkInfo>>() {}.type,
            callback
        )
    }

    /**
     * 获取用户已存作品列表
     * @param callback 回调
     * @return Request ID
     */
    fun getStoredWorks(callback: APICallback<List<StoredWorkInfo>>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/works/stored"), true, null, null,
            null, true,
            object : TypeToken<List<StoredWorkInfo>>() {}.type,
            callback
        )
    }

    /**
     * 获取当前签到情况
     * @param callback 回调
     * @return Request ID
     */
    fun getSignInRecords(callback: APICallback<SignInQueryFrontendResponseDTO>?):String?{
        return QiWuService.getInstance().request(
            "GET", concatRequestURL("/api/v2/sdk/novel/sign-in/query"), true, null, null,
            null, true,
            object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type,
            callback
        )
    }

    /**
     * 正常签到
     * @param callback 回调
     * @return Request ID
     */
    fun signInNormal(callback: APICallback<SignInQueryFrontendResponseDTO>?):String?{
        // Sends no body, and the reply has the same type as getSignInRecords.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/normal"), true, null, null,
            null, true,
            object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type
            , callback
        )
    }

    /**
     * 补签
     * @param dayOffset 补签偏移天数
     * @param callback 回调
     * @return Request ID
     */
    fun signInPassed(dayOffset: Int, callback: APICallback<SignInQueryFrontendResponseDTO>?):String?{
        val requestParams = mapOf(
            "dayOffset" to dayOffset
        )
        // dayOffset is sent as a JSON number.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/passed"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<SignInQueryFrontendResponseDTO>() {}.type,
            callback
        )
    }

    /**
     * 领取进度表中签到进度奖励
     * @param signInId 签到ID
     * @param callback 回调
     * @return Request ID
     */
    fun takeSignInReward(signInId: String, takeSlotType: String?, callback: APICallback<SignInTakeRewardFrontendResponseDTO>?):String?{
        // signInId is sent under the key "indexedCount". The map only allows non-null values, so
        // takeSlotType is added only when present. A null leaves the key out instead of sending
        // null.
        val requestParams = mutableMapOf<String, Any>(
            "indexedCount" to signInId
        )
        if (takeSlotType != null){
            requestParams["takeSlotType"] = takeSlotType
        }

        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/sign-in/reward"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<SignInTakeRewardFrontendResponseDTO>() {}.type,
            callback
        )
    }

    /**
     * 查询运营banner
     * @param callback 回调
     * @return Request ID
     */
    fun queryEngamementBanner(callback: APICallback<String>):String{
        // Uses the config base URL, not concatRequestURL. The body is delivered as a raw string
        // for the caller to parse.
        val url = AppConfig.getConfigUrl() + "/res/config/api/home_activity_banner"
        return QiWuService.getInstance().request(
            "GET", url, true, null, null,
            null, true,
            String::class.java,
            callback
        )
    }
    /**
     * 查询分类运营banner
     * @param callback 回调
     * @return Request ID
     */
    fun queryCategoryEngamementBanner(callback: APICallback<String>):String{
        // Same path as getCategoryBannerData, but the body is left unparsed.
        val url = AppConfig.getConfigUrl() + "/res/config/api/category_banner"
        return QiWuService.getInstance().request(
            "GET", url, true, null, null,
            null, true,
            String::class.java,
            callback
        )
    }


    /**
     * 更新用户头像
     * @param userImage 用户头像
     * @param callback 回调
     * @return Request ID
     */
    fun updateUserImage(userImage: String, callback: APICallback<Void>?):String?{
        val requestParams = mapOf(
            "userImage" to userImage
        )
        // Same path as getUserInfo: a POST with a body updates the image, while a GET reads the
        // user.
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/user"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<Void>() {}.type,
            callback
        )
    }

    /**
     * 上报作品使用时长
     * @param type 时长类型
     * @param useTime 使用时长
     * @param callback 回调
     * @return Request ID
     */
    fun reportWorkUseTime(type: Int?, useTime: Int, callback: APICallback<Void>?):String?{
        // The key is "usetime" in lower case. type may be null and goes into the map as it is.
        val requestParams = mapOf(
            "usetime" to useTime,
            "type" to type
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/task/usetime"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<Void>() {}.type,
            callback
        )
    }

    /**
     * 上报作品结束
     * @param workName 作品名称
     * @param callback 回调
     * @return Request ID
     */
    fun reportWorkEnding(workName: String, callback: APICallback<Void>?):String?{
        // An ending is reported as progress 100 on the same endpoint as reportProgress, without
        // plotNum.
        val requestParams = mapOf(
            "workName" to workName,
            "process" to 100
        )
        return QiWuService.getInstance().request(
            "POST", concatRequestURL("/api/v2/sdk/novel/workprocess/unlock"), true, null, null,
            JsonConverter.toJson(requestParams), true,
            object : TypeToken<Void>() {}.type,
            callback
        )
    }

    /**
     * 查询福利红点数据
     * @return 福利红点数据
     */
    suspend fun getWelfareData() =
        suspendCancellableCoroutine<WelfareRedBean?> { continuation ->
            QiWuService.getInstance().request(
                "GET", concatRequestURL("/api/v2/sdk/novel/welfare/red"), true, null, null,
                null, true,
                GetWelfareDataTypeToken().type,
                GetWelfareDataCallback(continuation)
            )
        }

    /**
     * 获取版本奖励数据
     * @return 版本奖励数据
     */
    suspend fun getVersionRewardData() =
        suspendCancellableCoroutine<VersionRewardsBean?> { continuation ->
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/app/version/rewards"), true, null, null,
                null, true,
                GetVersionRewardDataTypeToken().type,
                GetVersionRewardDataCallback(continuation)
            )
        }

    /**
     * 查询卡片升级数据
     * @param cardId 卡片ID
     * @return 卡片升级数据
     */
    suspend fun getCardUpgradeData(cardId: String?) =
        suspendCancellableCoroutine<PreviewCardUpgradeResponse?> { continuation ->
            val requestParams = mapOf(
                "cardId" to cardId
            )
            // This only previews the upgrade. doCardUpgrade with the same cardId performs it.
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/card/previewCardUpgrade"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                GetCardUpgradeDataTypeToken().type,
                GetCardUpgradeDataCallback(continuation)
            )
        }

    /**
     * 进行卡片升级
     * @param cardId 卡片ID
     * @return 升级结果
     */
    suspend fun doCardUpgrade(cardId: String?) =
        suspendCancellableCoroutine<Card?> { continuation ->
            val requestParams = mapOf(
                "cardId" to cardId
            )
            QiWuService.getInstance().request(
                "POST", concatRequestURL("/api/v2/sdk/novel/card/doCardUpgrade"), true, null, null,
                JsonConverter.toJson(requestParams), true,
                DoCardUpgradeTypeToken().type,
                DoCardUpgradeCallback(continuation)
            )
        }
}
