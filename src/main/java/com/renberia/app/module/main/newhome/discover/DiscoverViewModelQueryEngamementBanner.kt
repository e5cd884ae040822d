package com.renberia.app.module.main.newhome.discover

import androidx.lifecycle.viewModelScope
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.config.bean.ActivityCenterBean
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Query the engagement banner list from the network
 * The result, or the failure, resumes the continuation.
 */
internal fun DiscoverViewModel.queryEngamementBannerBody(continuation: Continuation<List<ActivityCenterBean>>) {
    viewModelScope.launch {
      try {
        // The cached value is read but not used
        LocalDataManager.getInstance()["queryNewEngamementBanner"]
        // Every call goes to the network, and the caller gets whatever this fetch returns.
        val result = fetchAndStoreEngagementBannerFromNetwork()
        // Resumes the caller suspended above, because the work runs in viewModelScope rather than
        // in the caller's coroutine.
        continuation.resume(result)
      } catch (e: Exception) {
        e.printStackTrace()
        continuation.resumeWithException(e)
      }
    }
  }
