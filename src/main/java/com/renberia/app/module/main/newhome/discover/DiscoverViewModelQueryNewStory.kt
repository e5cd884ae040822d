package com.renberia.app.module.main.newhome.discover

import androidx.lifecycle.viewModelScope
import com.dravavio.storyapi.StoryListItem
import com.google.gson.reflect.TypeToken
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Query new stories, from the local cache if present, otherwise from the network
 * The result, or the failure, resumes the continuation.
 */
internal fun DiscoverViewModel.queryNewStoryBody(continuation: Continuation<List<StoryListItem>>) {
    viewModelScope.launch {
      try {
        val localData = LocalDataManager.getInstance()["queryNewStory2"]
        val storyBean: List<StoryListItem>? =
          GsonUtil.fromJson(localData, object : TypeToken<List<StoryListItem>?>() {}.type)
        // The request without a cache and the background refresh below both ask for 20 works.
        if (storyBean == null) {
          // 如果本地没有数据，则直接走在线接口的逻辑
          continuation.resume(fetchAndStoreStoryFromNetwork("New", 20, 1)!!)
        } else {
          // Return the cached list right away, then refresh the cache from the network
          continuation.resume(storyBean)
          // The caller was already resumed with the cached list, so a failed refresh is only
          // logged and its result is not returned here.
          try {
            fetchAndStoreStoryFromNetwork("New", 20, 1)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        continuation.resumeWithException(e)
      }
    }
  }
