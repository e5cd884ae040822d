/*
 * Test screen whose two start buttons play fixed remote MP3 URLs through the shared PlayerManger
 * with suspendPlay, and whose third button stops playback. Each click launches a new GlobalScope
 * coroutine on Dispatchers.IO, so these coroutines are not tied to the activity's lifecycle and
 * can keep waiting for completion after it is destroyed.
 */
package com.renberia.moduletest.voice

import android.os.Bundle
import com.renberia.moduletest.KotlinBaseActivity
import com.renberia.moduletest.databinding.ActivityPlayerTestBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayerTestActivity:KotlinBaseActivity<ActivityPlayerTestBinding>() {
    override fun getRootViewBind(): ActivityPlayerTestBinding {
        return ActivityPlayerTestBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initEvent()
    }

    private fun initEvent() {
        viewBinding.btStart.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                PlayerManger.instance.suspendPlay("http://media.example:9663/api/audio/cache/中控/?filename=/中控/Moyin259_offline/正常/c6cefd2782d1d62f3735b437fae97a3a.mp3&exist=1")
            }
        }
        viewBinding.btPlayAgain.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // Same kind of URL with its path already percent-encoded; both strings contain
                // "http", so both take the Uri.parse branch.
                PlayerManger.instance.suspendPlay("http://media.example:9663/api/audio/cache/%E4%B8%AD%E6%8E%A7/?filename=/%E4%B8%AD%E6%8E%A7/ProTencent2_offline/%E6%AD%A3%E5%B8%B8/7803617efa730bfc425bf1170d15b8cd.mp3&exist=1")
            }
        }

        viewBinding.btStop.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // stopAudio does not suspend; the coroutine only moves the call off the main
                // thread.
                PlayerManger.instance.stopAudio()
            }
        }
    }


}
