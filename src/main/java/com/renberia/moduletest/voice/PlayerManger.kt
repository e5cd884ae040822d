/*
 * Wraps one MediaPlayer behind a singleton so callers can play a URL, a local file path or a raw
 * resource, either fire-and-forget or suspending until playback ends. The suspend variants switch
 * to Dispatchers.IO and turn the player's completion callback into a cancellable continuation. The
 * persisted offOn switch gates both resource variants and the non-suspending URL play, and
 * changing it pauses or resumes the player. Every method acts on the same player, so pause, stop
 * and cancel affect whatever is currently playing.
 */
package com.renberia.moduletest.voice

import android.net.Uri
import android.text.TextUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.lib.Global
import com.renberia.lib.module.media.MediaPlayer
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PlayerManger {

    val TAG="PlayerManger"
    
    /**
     * Owned by this manager; every play, pause, volume, stop and cancel call below goes to this
     * one player.
     */
    private val mMediaPlayer=MediaPlayer()


    companion object{
        val instance = PlayerManger()
    }

    /**
     * Returns only after the completion callback fires, or at once for a null or empty URL. A
     * string containing "http" anywhere is parsed as a URI and anything else is treated as a file
     * path, so "/sdcard/a.mp3" becomes a file: Uri. This variant does not check offOn.
     */
    suspend fun suspendPlay(playUrl:String?)= withContext(Dispatchers.IO){
        LogUtils.i(TAG,"play:"+playUrl)
        suspendCancellableCoroutine<Unit> { continuation ->
            if (TextUtils.isEmpty(playUrl)) {
                continuation.resume(Unit)
            } else {
                val uri = if (playUrl!!.contains("http")) {
                    Uri.parse(playUrl)
                } else {
                    Uri.fromFile(File(playUrl))
                }
                mMediaPlayer.play(Global.getContext(), uri) {
                    LogUtils.i(TAG,"播放结果 onCompletion $it")
                    // The guard keeps a repeated callback from resuming the continuation a second
                    // time, which would throw IllegalStateException.
                    if(!continuation.isCompleted)continuation.resume(Unit)
                }
                // Resets volume to full after each start, overriding any earlier setVolume call.
                mMediaPlayer.setVolume(1F)
            }
        }
    }

    /**
     * Returns right after starting playback, and does nothing when the URL is empty or offOn is
     * false. Any exception from parsing or starting is printed and swallowed.
     */
    fun play(playUrl:String?){
        try {
            LogUtils.i(TAG,"play:"+playUrl)
            if (TextUtils.isEmpty(playUrl)||!offOn) return
            val uri = if (playUrl!!.contains("http")) {
                Uri.parse(playUrl)
            } else {
                Uri.fromFile(File(playUrl))
            }
            mMediaPlayer.play(Global.getContext(), uri) {
                LogUtils.i(TAG,"onCompletion"+it)
            }
            mMediaPlayer.setVolume(1F)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun pause() {
        mMediaPlayer.pause()
    }

    suspend fun suspendPlay(resID: Int) = withContext(Dispatchers.IO){
        LogUtils.i(TAG,"play:"+resID)
        suspendCancellableCoroutine<Unit> { continuation ->
            if(offOn) {
                try {
                    val r = Global.getContext().getResources()
                    val uri = Uri.parse("android.resource://" + r.getResourcePackageName(resID) + "/" + r.getResourceTypeName(resID) + "/" + r.getResourceEntryName(resID))
                    mMediaPlayer.play(Global.getContext(), uri) {
                        LogUtils.i(TAG,"onCompletion:"+it)
                        if(!continuation.isCompleted)continuation.resume(Unit)
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    // nothing will play, so don't leave the caller suspended
                    if(!continuation.isCompleted)continuation.resume(Unit)
                }
            } else {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Skipped when offOn is false; unlike the URL variants it leaves the volume unchanged.
     */
    fun play(resID: Int) {
        try {
            if(offOn) {
                val r = Global.getContext().getResources()
                val uri = Uri.parse("android.resource://" + r.getResourcePackageName(resID) + "/" + r.getResourceTypeName(resID) + "/" + r.getResourceEntryName(resID))
                mMediaPlayer.play(Global.getContext(), uri) {
                    LogUtils.i(TAG,"onCompletion:"+it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setVolume(volume: Float) {
        mMediaPlayer.setVolume(volume)
    }

    fun cancel() {
        LogUtils.i(TAG,"取消音频播放")
        mMediaPlayer.cancel()
    }

    /**
     * Persisted under the SPUtils key "offOn" and true when nothing is stored yet; the setter
     * saves the new value, then resumes or pauses the player to match. JvmName exposes the getter
     * to Java as isOffOn.
     */
    @get:JvmName("isOffOn")
    var offOn = SPUtils.getInstance().getBoolean("offOn", true)
        set(value) {
            field=value
            SPUtils.getInstance().put("offOn",value)
            if(value){
                mMediaPlayer.resume()
            }else{
                mMediaPlayer.pause()
            }
        }


    /**
     * Suspended suspendPlay callers are released only through the completion callback, so they
     * stay suspended unless stopping triggers it.
     */
    fun stopAudio() {
       mMediaPlayer.stop()
    }
}
