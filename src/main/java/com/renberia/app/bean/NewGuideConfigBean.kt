/*
 * Guide settings held as plain data. Every property defaults to null, so callers must handle any
 * of them being absent. Sex and age are held as strings, not as the nested enums.
 */
package com.renberia.app.bean

/**
 * 新手引导配置：形象图、年龄段、选择提示音、漫剧开关与挽留文案
 */
data class NewGuideConfigBean(
    val peopleImgItems: List<PeopleImgItem>? = null,
    val ageItems: List<AgeItem>? = null,
    val sexChooseAudioUrl: String? = null,
    val ageChooseAudioUrl: String? = null,
    val comicStripSetting: ComicStripSetting? = null,
    val retainSetting: RetainSetting? = null
) {
    data class PeopleImgItem(
        val sexType: String? = null,
        val peoplePicUrl: String? = null,
        val ageType: String? = null
    ) {
        enum class SexType { MAN, WOMAN }
    }

    data class AgeItem(
        val ageType: String? = null,
        val ageShowedName: String? = null
    ) {
        enum class AgeType { AGE_PERIOD_1, AGE_PERIOD_2, AGE_PERIOD_3, AGE_PERIOD_4 }
    }

    class SexItem {
        enum class SexType { MAN, WOMAN }
    }

    /**
     * The switch is nullable, so an unset switch differs from an explicit false.
     */
    data class ComicStripSetting(
        val comicStripSwitch: Boolean? = null
    )

    /**
     * Two retention prompts: the first carries one button text and the second carries two.
     */
    data class RetainSetting(
        val firstRetainMsg: String? = null,
        val firstRetainBtn1: String? = null,
        val secondRetainMsg: String? = null,
        val secondRetainBtn1: String? = null,
        val secondRetainBtn2: String? = null
    )
}
