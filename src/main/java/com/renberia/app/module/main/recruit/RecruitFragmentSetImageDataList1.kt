package com.renberia.app.module.main.recruit

import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.config.DatingPictureBean

/**
 * Subclassed so Gson keeps the List<DatingPictureBean> type argument at runtime, which erasure
 * would otherwise drop.
 */
class RecruitFragmentSetImageDataList1 : TypeToken<List<DatingPictureBean>>() {
}
