package com.renberia.app.bean.fight

/**
 * 关卡配置
 */
data class StageConfigDTO(
    val id: String,                          // 关卡ID
    val name: String,                        // 关卡名字
    val story: String,                       // 故事描述
    val coverImageUrl: String,               // 封面/立绘图
    val backImageUrl: String,                // 背景图

    val recommendUserCharm: Int,             // 推荐魅力值

    val charmLevelCondition: Int,            // 开启关卡需要的魅力等级
    val ssrCountCondition: Int,              // 开启关卡需要的SSR数量
    val ssr6StarCountCondition: Int,         // 开启关卡需要的SSR且6星数量

    val npcConfig: StageNpcConfigDTO,

    // 关卡状态
    val state: StageState,
    val stateV22: StageStateV22,

    val optionUnlockCost: UserValuePair,     // 开启关卡所需要的货币
    val startCost: UserValuePair,            // 开始战斗所需要的货币

    val firstTimeExtraGainDropRule: DropRuleDTO,  // 首胜额外奖励
    val normalGainDropRule: DropRuleDTO           // 普战获奖规则
)
