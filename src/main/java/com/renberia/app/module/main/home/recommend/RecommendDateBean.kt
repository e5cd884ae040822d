/*
 * Holds one row of a recommend list. The row's kind is set by type, which takes one of the
 * companion's integer constants. The other fields hold the data for that kind, and unused fields
 * keep their empty or null defaults.
 */
package com.renberia.app.module.main.home.recommend

import com.dravavio.storyapi.StoryListItem
import com.dravavio.vitalityapi.RewardsTaskBean
import com.renberia.app.bean.config.TopBannerItem
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean

@Deprecated(message = "废弃")
class RecommendDateBean(
    var type: Int = type_list,//0: 列表数据 //1:历史看过列表 2:Vitality卡片 //3:标题 //4:banner数据  //5:按钮 //6: 活动banner
) {
    var title: String = ""
    var content: String = ""
    var vitalityTaskList: List<RewardsTaskBean>? = null
    var vitalityPrice: Int = 0
    var storyListItem: StoryListItem? = null
    var storyContent: ArrayList<StoryListItem>? = null
    var banner: List<TopBannerItem>? = null
    @Deprecated(message = "")
    var emgamementBannerData: List<ActivityCycleConfigBean.Pages>? = null
    /**
     * Typed as ActivityCenterBean, next to the deprecated emgamementBannerData.
     */
    var emgamementBannerDataNew: List<ActivityCenterBean>? = null

    /**
     * Null means no title resource was set.
     */
    var titleRes: Int? = null

    companion object {
        const val type_list = 0
        const val type_history = 1
        const val type_vitality = 2
        const val type_title = 3
        const val type_banner = 4
        const val type_button = 5
        const val type_Engamement_Banner = 6

        /**
         * Constants 7 through 11 go past the inline comment on type, which lists only 0 to 6.
         */
        const val type_new_words_content = 7

        const val type_week_content = 8

        const val type_end_title= 9

        const val type_list_big = 10

        const val type_function = 11

    }
}
