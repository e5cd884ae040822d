/*
 * Shows the NPC panel: name, portrait, a speech line and an HP bar with a current/max label. init
 * sets maxHp from the stage config and fills the bar. setProperty, setNpcHp and downNpcHp then
 * change currentHp and redraw the label and bar as a percentage of maxHp. maxHp starts at 100, so
 * HP updates made before init are measured against 100.
 */
package com.renberia.app.module.fight.fight.ui

import android.view.View
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.ui.KotlinBaseUI
import com.renberia.app.bean.fight.InGameResponse
import com.renberia.app.bean.fight.StageNpcConfigDTO
import com.renberia.app.databinding.ActivityCardFightingBinding
import com.renberia.lib.Global

/**
 * NpcUI
 * <p>
 *NPC
 */
class NpcUI(viewBinding: ActivityCardFightingBinding) :
    KotlinBaseUI<ActivityCardFightingBinding>(viewBinding) {
    val TAG = "NpcUI"
    private var maxHp:Float = 100f
    private var currentHp:Float = 100f

    override fun getChildRootView(): View {
        return viewBinding.llNpcContent
    }

    override fun initView() {}

    fun setProperty(fetchGameStart: InGameResponse) {
        currentHp = fetchGameStart.hp.toFloat()
        viewBinding.tvNpcHPNumber.text = "${currentHp.toInt()}/${maxHp.toInt()}"
        // Example: maxHp 200 and hp 50 give the label 50/200 and a progress of 25.
        val progress = (currentHp / maxHp) * 100
        LogUtils.i(TAG,"progress:$progress")
        viewBinding.pbHP.setProgress(progress.toInt())

    }
    fun init(npcConfig: StageNpcConfigDTO){
        maxHp = npcConfig.starterHp.toFloat()
        currentHp = maxHp
        viewBinding.tvNpcHPNumber.text = "${currentHp.toInt()}/${maxHp.toInt()}"
        viewBinding.pbHP.setProgress(100)
        viewBinding.tvNpcName.text = npcConfig.name
        ImageLoader.loadImage(context,npcConfig.npcInGameImageUrl,viewBinding.ivNpcIcon)

    }

    fun setNpcSpeak(text:String){
        LogUtils.i(TAG,"setNpcSpeak："+text)
        // Only the speech text is posted to the main-thread handler, so it may be set from any
        // thread. The other methods write views directly.
        Global.getMainThreadHandler().post {
            viewBinding.tvNpnSpeak.text = text
        }

    }

    fun setNpcHp(hp: Int) {
        currentHp = hp.toFloat()
        // Negative HP is shown as 0. For example, currentHp 30 with downNpcHp(50) gives -20, which
        // is displayed as 0/max.
        if(currentHp<0){
            currentHp = 0f
        }
        viewBinding.tvNpcHPNumber.text = "${currentHp.toInt()}/${maxHp.toInt()}"
        val progress = (currentHp / maxHp) * 100
        LogUtils.i(TAG,"progress:$progress")
        viewBinding.pbHP.setProgress(progress.toInt())
    }

    /**
     * setNpcHp assigns currentHp again from the truncated Int and clamps it, so the subtraction
     * here is only an intermediate value.
     */
    fun downNpcHp(damage:Int){
        currentHp -= damage
        setNpcHp(currentHp.toInt())

    }

    override fun initEvent() {
    }

}
