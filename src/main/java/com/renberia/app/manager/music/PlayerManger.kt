/*
 * Plays one-off audio from a URL, file path or raw resource id through one shared player, either
 * without waiting or with suspend variants that wait until the player reports completion. The
 * suspend variants switch to Dispatchers.IO and pass the player's onCompletion callback to a
 * cancellable continuation. Each resume is guarded by isCompleted, so a late or repeated callback
 * cannot resume twice. The offOn switch shares the "offOn" key with BGMPlayerManger; turning it on
 * resumes the player and turning it off pauses it.
 */
package com.renberia.app.manager.music

import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.lib.Global
import com.renberia.lib.module.media.IMediaPlayer
import com.renberia.lib.module.media.MediaPlayer
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

class PlayerManger {

    val TAG = "PlayerManger"

    @get:JvmName("isOffOn")
    var offOn = SPUtils.getInstance().getBoolean("offOn", true)
        get() = SPUtils.getInstance().getBoolean("offOn", field)
        set(value) {
            field = value
            SPUtils.getInstance().put("offOn", value)
            if(value){
                mMediaPlayer.resume()
            }else{
                pause()
            }
        }

    private val mMediaPlayer = MediaPlayer()

    /**
     * Unlike play(String), this does not check offOn. An empty url resumes at once without
     * playing, and the volume is raised to 1 after playback starts.
     */
    suspend fun suspendPlay(playUrl: String?) = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "play:$playUrl")
        // Cancelling the calling coroutine ends this wait, and the isCompleted checks then skip
        // the late resume. Playback itself is not stopped here; use cancel() or stopAudio() for
        // that.
        suspendCancellableCoroutine<Unit> { continuation ->
            if (TextUtils.isEmpty(playUrl)) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // Strings containing "http" are parsed as URIs; anything else, such as /sdcard/a.mp3,
            // is wrapped as a file URI.
            val uri: Uri =
                if (playUrl!!.contains("http")) Uri.parse(playUrl) else Uri.fromFile(File(playUrl))

            mMediaPlayer.play(Global.getContext(), uri, object : IMediaPlayer.OnMediaPlayerCallBackListener {
                override fun onCompletion(int: Int) {
                    LogUtils.i(TAG, "播放结果 onCompletion $int")
                    if (!continuation.isCompleted) {
                        continuation.resume(Unit)
                    }
                }
            })
            mMediaPlayer.setVolume(1f)
        }
    }

    fun play(playUrl: String?) {
        try {
            LogUtils.i(TAG, "play:$playUrl")
            // Returns silently for empty input or while switched off; exceptions from the player
            // are caught and printed below.
            if (TextUtils.isEmpty(playUrl) || !offOn) return
            val uri: Uri =
                if (playUrl!!.contains("http")) Uri.parse(playUrl) else Uri.fromFile(File(playUrl))
            mMediaPlayer.play(Global.getContext(), uri) { i ->
                LogUtils.i(TAG, "onCompletion$i")
            }
            mMediaPlayer.setVolume(1f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        mMediaPlayer.pause()
    }

    suspend fun suspendPlay(resID: Int) = withContext(Dispatchers.IO) {
        LogUtils.i(TAG, "play:$resID")
        suspendCancellableCoroutine<Unit> { continuation ->
            if (!offOn) {
                // While switched off, the suspension ends at once without playing.
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            try {
                val resources = Global.getContext().resources
                val uri =
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
                        resID
                    ) + "/" + resources.getResourceTypeName(resID) + "/" + resources.getResourceEntryName(
                        resID
                    ))

                mMediaPlayer.play(Global.getContext(), uri,
                    object : IMediaPlayer.OnMediaPlayerCallBackListener {
                        override fun onCompletion(int: Int) {
                            LogUtils.i(TAG, "onCompletion:$int")
                            if (!continuation.isCompleted) {
                                continuation.resume(Unit)
                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                // No completion callback will come, so end the suspension here
                if (!continuation.isCompleted) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * The resource overloads never set the volume, so the level left by an earlier setVolume or
     * string play stays in effect.
     */
    fun play(resID: Int) {
        try {
            if (!offOn) return
            val resources = Global.getContext().resources
            val uri =
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
                    resID
                )
                        + "/" + resources.getResourceTypeName(resID) + "/" + resources.getResourceEntryName(
                    resID
                ))

            mMediaPlayer.play(Global.getContext(), uri) { i ->
                LogUtils.i(TAG, "onCompletion:$i")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVolume(volume: Float) {
        mMediaPlayer.setVolume(volume)
    }


    fun cancel() {
        LogUtils.i(TAG, "取消音频播放")
        mMediaPlayer.cancel()
    }


    fun stopAudio() {
        mMediaPlayer.stop()
    }

    companion object {
        /**
         * Created eagerly; getInstance returns this same object.
         */
        @JvmField
        val instance: PlayerManger = PlayerManger()
        fun getInstance() = instance
    }

}
