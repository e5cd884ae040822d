/*
 * Hands the result of a network query for recommended stories to a continuation. The work runs in
 * the view model's coroutine scope, and the continuation receives either the story list or the
 * exception that was thrown.
 */
package com.renberia.app.module.main.newhome.discover

import androidx.lifecycle.viewModelScope
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Query recommended stories from the network
 * The result, or the failure, resumes the continuation.
 */
internal fun DiscoverViewModel.queryRecommendStoryBody(continuation: Continuation<List<StoryListItem>>) {
    viewModelScope.launch {
      try {
        // A null result makes !! throw a NullPointerException, which the outer catch turns into a
        // failed continuation.
        continuation.resume(queryHighlyRecommendV22()!!)
        return@launch
        try {
          val queryHighlyRecommend = queryHighlyRecommendV22()
          LogUtils.d(TAG, "queryHighlyRecommendSize: ${queryHighlyRecommend?.size}")
          LocalDataManager.getInstance()
            .save("query推荐Story", GsonUtil.toJson(queryHighlyRecommend))
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } catch (e: Exception) {
        e.printStackTrace()
        continuation.resumeWithException(e)
      }
    }
  }
