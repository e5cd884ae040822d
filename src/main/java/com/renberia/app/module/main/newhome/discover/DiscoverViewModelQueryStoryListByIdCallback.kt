/*
 * Adapts the callback-style story list API to a cancellable continuation. A non-null list resumes
 * it, a null list fails it with an ApiException, and errors are mapped by
 * BaseViewModel.createApiException.
 */
package com.renberia.app.module.main.newhome.discover

import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.storyapi.StoryListItem
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ApiException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the continuation with the story list, or fails it when the list is empty
 */
class DiscoverViewModelQueryStoryListByIdCallback(private val continuation : CancellableContinuation<List<StoryListItem>>) : APICallback<List<StoryListItem?>?>{
  override fun onSuccess(storyList : List<StoryListItem?>?) {
    if (storyList != null) {
      continuation.resume(storyList as List<StoryListItem>)
    } else {
      // Only null fails here, with code -11; an empty list still resumes normally.
      continuation.resumeWithException(ApiException(-11,"数据为空") )
    }
  }

  override fun onError(error : ErrorInfo) {
    continuation.resumeWithException(BaseViewModel.createApiException(error))
  }
}

/**
 * Each continuation can be resumed only once, so each one needs its own callback.
 */
internal fun queryStoryListByIdCallback(continuation : CancellableContinuation<List<StoryListItem>>) = DiscoverViewModelQueryStoryListByIdCallback(continuation)
