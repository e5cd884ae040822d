/*
 * Starts chat background music from the configured chat audio URL at low volume unless music is
 * already playing; any exception is printed and swallowed.
 */
package com.renberia.app.module.story.chat.viewmodel

import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.app.manager.music.BGMPlayerManger

suspend fun playChatBgm(){
    try{
        val url = NewAppConfigManger.getInstance().getChatAudioUrl()
        if(BGMPlayerManger.getInstance().isPlaying()){
        }else{
            BGMPlayerManger.getInstance().play(url)
            BGMPlayerManger.getInstance().setVolume(0.1F)
        }

    }catch (e:Exception){
        e.printStackTrace()
    }


}
