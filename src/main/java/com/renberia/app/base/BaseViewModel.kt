/*
 * Shared ViewModel base that turns service errors into numeric codes, either as an ApiException or
 * as an error posted on a StateLiveData, and turns the callback-style user-info query into a
 * suspend call. It also caches a sign-in reward sound: loadRewardRes downloads it to a fixed
 * inner-data path, and playReward plays that local file when it exists or streams the configured
 * URL otherwise.
 */
package com.renberia.app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.qiwuservice.UserInfo
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.download.DownloadManager
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    protected suspend fun getUserInfo(): UserInfo {
        // Suspends until the service calls back once: success resumes with the user info, and an
        // error resumes by throwing the ApiException built by createApiException.
        return suspendCoroutine { coroutine ->
            QiWuService.getInstance().queryUserInfo(object : APICallback<UserInfo> {
                override fun onSuccess(t: UserInfo) {
                    coroutine.resume(t)
                }

                override fun onError(error: ErrorInfo) {
                    coroutine.resumeWithException(createApiException(error))
                }

            })
        }
    }

    /**
     * Uses the server code when present, or -1 if it is not numeric. A missing code
     * gives -1, and a missing error gives -20.
     */
    fun <T> handleError(error: ErrorInfo?, stateLiveData: StateLiveData<T>) {
        if (error != null) {
            // Unlike createApiException, sourceCode is not consulted here, and a null info is
            // passed on unchanged.
            if (error.code != null) {
                stateLiveData.postError(error.code.toIntOrNull() ?: -1, error.info)
            } else {
                stateLiveData.postError(-1, error.info)
            }
        } else {
            stateLiveData.postError(-20, "网络错误")
        }
    }


    fun <T> handleEmptyError(stateLiveData: StateLiveData<T>) {
        // -11 marks a reply that arrived but held no data, apart from the -1 and -20 codes of
        // handleError.
        stateLiveData.postError(-11, "数据为空")
    }

    val playRewardFile = Global.getInnerDataDir() + "/file/rewardAudio.mp3" //签到领电音频，下载下来后的存储位置


    fun loadRewardRes(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInEffectsAudioUrl =
                    NewAppConfigManger.getInstance().getSignInEffectsAudioUrl()

                val file = File(playRewardFile)

                // Downloads only when the file is absent, so an existing copy is kept; the parent
                // folders are made first so they exist before the download manager writes to that
                // path.
                if (!file.exists()) {
                    if (file.parentFile != null && !file.parentFile.exists())
                        file.parentFile.mkdirs()

                    DownloadManager.getInstance().addDownloadAbsPath(
                        Global.getContext(),
                        signInEffectsAudioUrl,
                        playRewardFile
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun playReward() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInEffectsAudioUrl =
                    NewAppConfigManger.getInstance().getSignInEffectsAudioUrl()

                val file = File(playRewardFile)

                // Streams the URL while no local copy exists, for example before the download
                // started by loadRewardRes has finished.
                if (!file.exists()) {
                    PlayerManger.getInstance().play(signInEffectsAudioUrl)
                } else {
                    PlayerManger.getInstance().play(file.path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun createApiException(error: ErrorInfo?): ApiException {
            try {
                // Checks in order: a null error or info gives -20, then code, then sourceCode,
                // each parsed as Int with -1 if not numeric; code "404" gives 404, code "E1" gives
                // -1.
                if (error == null || error.info == null) return ApiException(-20, "网络错误")
                return if (error.code != null) ApiException(
                    error.code.toIntOrNull() ?: -1,
                    error.info
                )
                else if (error.sourceCode != null) ApiException(
                    error.sourceCode.toIntOrNull() ?: -1,
                    error.info
                )
                else ApiException(-1, error.info)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached only when building the exception above throws, and it gives the same
            // network-error code, -20.
            return ApiException(-20, "网络错误")
        }
    }
}
