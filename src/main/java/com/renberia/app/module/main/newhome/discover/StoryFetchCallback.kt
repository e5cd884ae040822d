/*
 * Bridges an APICallback that delivers a StoryList to a coroutine waiting for that list's works.
 * The works are cached under a key built from the label. A null result or a service error resumes
 * the coroutine with an ApiException instead.
 */
package com.renberia.app.module.main.newhome.discover

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.storyapi.StoryList
import com.dravavio.storyapi.StoryListItem
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StoryFetchCallback(
    private val continuation: Continuation<List<StoryListItem>>,
    private val label: String,
) : APICallback<StoryList> {
    override fun onSuccess(result: StoryList?) {
        if (result == null) {
            continuation.resumeWithException(ApiException(-1, "数据为null"))
            return
        }
        // For example, the label "Hot" gives the key "queryHotStory2", so two callbacks with the
        // same label overwrite each other's cached list.
        LocalDataManager.getInstance().save("query${label}Story2",GsonUtil.toJson(result.works))
        continuation.resume(result.works)
    }

    override fun onError(error: ErrorInfo) {
        continuation.resumeWithException(BaseViewModel.createApiException(error))
    }
}

internal fun fetchAndStoreStoryCallback(continuation: Continuation<List<StoryListItem>>, label: String) = StoryFetchCallback(continuation, label)
