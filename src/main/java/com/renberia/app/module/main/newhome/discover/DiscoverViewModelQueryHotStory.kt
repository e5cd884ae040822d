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
 * Query hot stories, from the local cache if present, otherwise from the network
 * The result, or the failure, resumes the continuation.
 */
internal fun DiscoverViewModel.queryHotStoryBody(continuation: Continuation<List<StoryListItem>>) {
    viewModelScope.launch {
      try {
        val localData = LocalDataManager.getInstance()["query热门作品Story2"]
        val storyBean: List<StoryListItem>? =
          GsonUtil.fromJson(localData, object : TypeToken<List<StoryListItem>?>() {}.type)
        // A null parse result sends this call straight to the network.
        if (storyBean == null) {
          // 如果本地没有数据，则直接走在线接口的逻辑
          continuation.resume(fetchAndStoreStoryFromNetwork("热门作品", 100, 1)!!)
        } else {
          // Return the cached list right away, then refresh the cache from the network
          continuation.resume(storyBean)
          // The caller already has the cached list, so a failed refresh is only logged, and the
          // refresh result is never returned to this caller.
          try {
            // Same arguments as the no-cache path, so both paths ask for the same list.
            fetchAndStoreStoryFromNetwork("热门作品", 100, 1)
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
