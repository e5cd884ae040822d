/*
 * Builds the list of rows for a home screen off the main thread. It requests banner data and
 * featured-novel data through ConfigApi, wraps them as TracelessData rows tagged with a type code,
 * and posts the finished list to tracelessHomeDataLiveData. Rows are appended in a fixed order:
 * banner, function, an optional title with one row per novel, then end, so a row's list position
 * is its display position. Any exception posts an error and no list.
 */
package com.renberia.app.module.traceless

import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.ConfigApi
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.module.traceless.home.HomeFeatureNovelWuHeng
import com.renberia.app.module.traceless.home.TopBannerWuHengItem
import com.renberia.app.module.traceless.home.TracelessData
import com.renberia.lib.livedata.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TracelessViewModel : BaseViewModel() {
    val tracelessHomeDataLiveData: StateLiveData<List<TracelessData>> =
        StateLiveData<List<TracelessData>>()

    fun queryTracelessHomeData() {
        // Runs on Dispatchers.IO inside viewModelScope, so the work is cancelled when the
        // ViewModel is cleared, and results are delivered through the post methods.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dataList: MutableList<TracelessData> = ArrayList<TracelessData>()
                val api = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java)
                val homePageTopBannerWuHengData = api.getHomePageTopBannerWuHengData()
                val homeFeatureNovelWuHengData = api.getHomeFeatureNovelWuHengData()
                // A null banner response becomes an empty list, so the banner row is added even
                // when there are no banners.
                addBannerData(dataList, homePageTopBannerWuHengData ?: emptyList())
                addFunction(dataList)
                addRecommendData(dataList, homeFeatureNovelWuHengData)
                addEndData(dataList)
                tracelessHomeDataLiveData.postSuccess(dataList)
            } catch (e: ApiException) {
                e.printStackTrace()
                tracelessHomeDataLiveData.postError(e.code, e.message)
            } catch (e: Exception) {
                e.printStackTrace()
                tracelessHomeDataLiveData.postError(-1, e.message)
            }
        }
    }

    private fun addBannerData(
        objectList: MutableList<TracelessData>,
        homePageTopBannerWuHengData: List<TopBannerWuHengItem>
    ) {
        val tracelessData: TracelessData = TracelessData()
        tracelessData.type = TracelessData.Companion.type_banner
        tracelessData.banner = homePageTopBannerWuHengData
        objectList.add(tracelessData)
    }

    private fun addFunction(objectList: MutableList<TracelessData>) {
        val tracelessData: TracelessData = TracelessData()
        tracelessData.type = TracelessData.Companion.type_function
        objectList.add(tracelessData)
    }
    private fun addEndData(objectList: MutableList<TracelessData>) {
        val tracelessData: TracelessData = TracelessData()
        tracelessData.type = TracelessData.Companion.type_end
        objectList.add(tracelessData)
    }
    private fun addRecommendData(
        objectList: MutableList<TracelessData>,
        homeFeatureNovelWuHengDataList: HomeFeatureNovelWuHeng?
    ) {
        // A null response or an empty novel list adds no rows, not even the title. A title with
        // three novels adds four rows: one title row and three list rows.
        if (null == homeFeatureNovelWuHengDataList || homeFeatureNovelWuHengDataList.novel.isEmpty()) {
            return
        }
        val tracelessData: TracelessData = TracelessData()
        tracelessData.type = TracelessData.Companion.type_title
        tracelessData.title = homeFeatureNovelWuHengDataList.title
        objectList.add(tracelessData)
        homeFeatureNovelWuHengDataList.novel.forEach {
            val data = TracelessData()
            data.type = TracelessData.Companion.type_list
            data.recommend = it
            objectList.add(data)
        }
    }
}
