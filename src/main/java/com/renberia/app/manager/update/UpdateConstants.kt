/*
 * Holds string constants for event names and option labels in the task, sign-in, story payment,
 * playground and AI dating screens. Event names are lowercase snake_case strings, while option and
 * selection values are the Chinese label text itself.
 */
package com.renberia.app.manager.update

class UpdateConstants {

    /**
     * const vals are inlined into callers at compile time, so a changed value only reaches code
     * that is recompiled.
     */
    companion object {
        // 任务事件回传常量
        const val EVENT_TASK_CENTERED_PAGE_VIEW = "view_task_centered_page"
        /**
         * Event names pair a view_ prefix for page shows with a click_ prefix for taps on the same
         * page.
         */
        const val EVENT_TASK_CENTERED_PAGE_CLICK = "click_task_centered_page"

        // 签到中心页面事件常量
        const val EVENT_SIGN_IN_CENTERED_PAGE_VIEW = "view_sign_in_centered_page"
        /**
         * The sign-in view and click events follow the same view_/click_ pairing as the task
         * center events.
         */
        const val EVENT_SIGN_IN_CENTERED_PAGE_CLICK = "click_sign_in_centered_page"

        // 剧情付费列表页
        const val EVENT_STORY_PAYMENT_LIST_PAGE_CLICK = "click_story_payment_list_page"

        // 撩骚互动游乐场 模块事件
        const val EVENT_VIEW_PLAYGROUND_PAGE = "view_playground_page"
        /**
         * Chapter and level clicks are separate events, so the two levels of the playground can be
         * counted apart.
         */
        const val EVENT_CLICK_PLAYGROUND_CHAPTER = "click_playground_chapter"
        const val EVENT_CLICK_PLAYGROUND_LEVEL = "click_playground_level"

        // AI 邂逅 模块事件
        const val EVENT_VIEW_DATING_PAGE = "view_dating_page"
        /**
         * The dating record page has its own view event, separate from the main dating page.
         */
        const val EVENT_VIEW_DATING_RECORD_PAGE = "view_dating_record_page"
        const val EVENT_CLICK_DATING_LIBRARY_BUTTON = "click_dating_library_button"
        const val EVENT_CLICK_DATING_LIBRARY_TAB = "click_dating_library_tab"
        const val EVENT_CLICK_DATING_LIBRARY_CARD = "click_dating_library_card"
        const val EVENT_CLICK_DATING_LIBRARY_SOFT = "click_dating_library_soft"
        const val EVENT_CLICK_DATING_BUTTON = "click_dating_button"

        // 签到中心页面点击选项常量
        const val SIGN_IN_OPTION_IMMEDIATE = "立即签到"
        /**
         * This holds the same text as UNLOCK_TYPE_BECOME_VIP, so the value alone cannot tell which
         * of the two constants was used.
         */
        const val SIGN_IN_OPTION_BECOME_VIP = "成为VIP"
        const val SIGN_IN_OPTION_REWARD_CLAIM = "奖励领取"

        // 签到页面 我的解锁方式
        const val UNLOCK_TYPE_BECOME_VIP = "成为VIP"
        /**
         * The SVIP option differs from the VIP one only by the added S.
         */
        const val UNLOCK_TYPE_BECOME_SVIP = "成为SVIP"
        const val UNLOCK_TYPE_REWARD_AD = "激励广告"
        const val UNLOCK_TYPE_INVITE_FRIENDS = "邀请好友送VIP"
        const val UNLOCK_TYPE_SIGN_IN = "签到送VIP"

        // 任务页面点击选项常量
        const val TASK_OPTION_ACHIEVEMENT = "成就任务"
        /**
         * These labels name the task tabs (achievement, daily) and the per-task buttons.
         */
        const val TASK_OPTION_DAILY = "日常任务"
        const val TASK_OPTION_GO_TO = "前往"
        const val TASK_OPTION_CLAIM = "领取"

        // AI邂逅页面选择项常量
        const val SELECT_BY_LEVEL = "按等级"
        /**
         * Values are Chinese labels rather than codes, so any code that compares them must match
         * the exact characters.
         */
        const val SELECT_BY_TIME = "按时间"
        const val SELECT_CHAPTER_ID = "章节ID"
        const val SELECT_LEVEL_ID = "关卡ID"
        const val SELECT_CARD_ID = "卡片ID"
        const val SELECT_MY_PAGE = "我的页面"
        const val SELECT_ENCOUNTER_PAGE = "邂逅页面"
        const val SELECT_FEMALE = "女性"
        const val SELECT_MALE = "男性"
        /**
         * Together with SELECT_FEMALE and SELECT_MALE, this forms the set of gender filter
         * choices.
         */
        const val SELECT_ALL_GENDER = "全部"
        const val SELECT_ENCOUNTER_ONCE = "普通邂逅一次"
        const val SELECT_ENCOUNTER_TEN_TIMES = "普通邂逅十次"
        const val SELECT_PREMIUM_ENCOUNTER_ONCE = "精致邂逅一次"
        /**
         * The four encounter options pair normal or premium with once or ten times.
         */
        const val SELECT_PREMIUM_ENCOUNTER_TEN_TIMES = "精致邂逅十次"


    }
}
