/*
 * Loads the user's stored works and favourite works through EngagementApi and posts each result to
 * its own StateLiveData. Each getter starts one request, and its callback posts success, an empty
 * state or an error. Observers of the two LiveData fields receive the outcome. The two loads don't
 * depend on each other and can run in any order.
 */
package com.renberia.app.module.story

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.api.EngagementApi
import com.renberia.app.base.BaseViewModel
import com.renberia.lib.bean.engagement.FavouriteWorkInfo
import com.renberia.lib.bean.engagement.StoredWorkInfo
import com.renberia.lib.livedata.StateLiveData

/**
 * The works the user has played (stored) and the works the user has favourited.
 */
class StoryViewModel : BaseViewModel() {
    /**
     * The stored works are posted as a mutable list, so observers can edit them, for example to
     * remove an item.
     */
    val storedWorksData = StateLiveData<MutableList<StoredWorkInfo>>()
    val favouriteWorksData = StateLiveData<List<FavouriteWorkInfo>>()

    fun getStoredWorks() {
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .getStoredWorks(object : APICallback<List<StoredWorkInfo>> {
                override fun onSuccess(data: List<StoredWorkInfo>?) {
                    // A null body is treated as empty. An empty list is still posted as success,
                    // as an empty copy.
                    if (data == null) handleEmptyError(storedWorksData) else storedWorksData.postSuccess(data.toMutableList())
                }

                override fun onError(error: ErrorInfo?) {
                    // Failures go through the base class, which maps the error into this
                    // LiveData's state.
                    handleError(error, storedWorksData)
                }
            })
    }

    fun getFavouriteWorks() {
        QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)
            .getFavouriteWorks(object : APICallback<List<FavouriteWorkInfo>> {
                override fun onSuccess(data: List<FavouriteWorkInfo>?) {
                    // Same rule as the stored works: null becomes empty, and any list, even an
                    // empty one, is posted unchanged.
                    if (data == null) handleEmptyError(favouriteWorksData) else favouriteWorksData.postSuccess(data)
                }

                override fun onError(error: ErrorInfo?) {
                    handleError(error, favouriteWorksData)
                }
            })
    }
}
