/*
 * Plays looping background music at volume 0.3 through one player, from a raw resource id or from
 * a URL or file path. The offOn switch is reread from SPUtils under the "offOn" key on each
 * access, and PlayerManger writes that same key; setting it resumes or pauses the player. Both
 * play overloads do nothing while it is off.
 */
package com.renberia.app.manager.music

import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.lib.Global
import com.renberia.lib.module.media.MediaPlayer
import java.io.File

class BGMPlayerManger {

    val TAG = "PlayerManger"

    /**
     * Defaults to true when nothing is stored; the backing field only serves as the getter's
     * fallback default.
     */
    @get:JvmName("isOffOn")
    var offOn = SPUtils.getInstance().getBoolean("offOn", true)
        get() = SPUtils.getInstance().getBoolean("offOn", field)
        set(value) {
            field = value
            SPUtils.getInstance().put("offOn", value)
            if(value){
                play()
            }else{
                pause()
            }
        }

    private val mMediaPlayer = MediaPlayer()

    fun play(resID: Int) {
        if (!offOn) return
        try {
            val resources = Global.getContext().resources
            val uri =
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(
                    resID
                )
                        + "/" + resources.getResourceTypeName(resID) + "/" + resources.getResourceEntryName(
                    resID
                ))

            mMediaPlayer.play(Global.getContext(), uri) {
                LogUtils.i(TAG, "onCompletion:$it")
            }
            mMediaPlayer.setVolume(0.3F)
            mMediaPlayer.setLooping(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun play(playUrl: String?) {
        LogUtils.i(TAG, "play:$playUrl")
        if (!offOn) return
        if (TextUtils.isEmpty(playUrl)) {
            return
        }
        // Any string containing "http" is parsed as a URI; others, such as /sdcard/a.mp3, become
        // file URIs.
        val uri: Uri =
            if (playUrl!!.contains("http"))
                Uri.parse(playUrl)
            else
                Uri.fromFile(File(playUrl))
        mMediaPlayer.play(Global.getContext(), uri) {
            LogUtils.i(TAG, "onCompletion$it")
        }
        mMediaPlayer.setLooping(true)
        mMediaPlayer.setVolume(0.3F)
    }

    fun isPlaying(): Boolean {
        return mMediaPlayer.isPlaying()
    }

    fun setVolume(volume: Float) {
        mMediaPlayer.setVolume(volume)
    }


    fun stop() {
        mMediaPlayer.stop()
    }

    fun pause() {
        mMediaPlayer.pause()
    }


    /**
     * Resumes the current track without checking offOn; the offOn setter relies on this.
     */
    fun play() {
        mMediaPlayer.resume()
    }

    companion object {
        /**
         * Created eagerly; getInstance returns this same object.
         */
        @JvmField
        val instance: BGMPlayerManger = BGMPlayerManger()
        fun getInstance() = instance
    }


}
