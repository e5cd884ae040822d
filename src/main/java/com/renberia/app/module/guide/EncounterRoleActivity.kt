/*
 * Guide screen that shows characters to encounter. initData reads the current guide step from the
 * NewGuideManger singleton, saves a new step and asks NewGuideViewModel for characters, with a
 * different argument for each step range. initObserve watches encounterLiveData: on success it
 * fills the two-portrait or four-portrait layout by list size, and on error it opens
 * NewMainActivity. Tapping a portrait starts ChatActivity with that portrait's story name and
 * closes this screen. Pressing back moves the saved step on from either of the two steps that
 * initData can save.
 */
package com.renberia.app.module.guide

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.BannerBean
import com.renberia.app.databinding.ActivityEncounterRoleBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.EncounterRoleSelectionStep
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.lib.livedata.StateData

class EncounterRoleActivity : KotlinBaseActivity<ActivityEncounterRoleBinding>() {
    val TAG = "EncounterRoleActivity"
    /**
     * Set in onSupportCreate; being lateinit, any read before that throws.
     */
    lateinit var encounterViewModel: NewGuideViewModel
    var createEncounterRoleSelectionStep: EncounterRoleSelectionStep? = null
    override fun getRootViewBind(): ActivityEncounterRoleBinding {
        return ActivityEncounterRoleBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        encounterViewModel = ViewModelProvider(this).get(NewGuideViewModel::class.java)
    }

    override fun initData() {

        //如果是在新手引导阶段的进来的，并且步骤超过1 小于3，那么就是第一次进入
        val currentGuideStep = NewGuideManger.getInstance().currentGuideStep
        // Both ends of each range are inclusive. The first branch covers GUIDE_STEP_CHOSE through
        // GUIDE_STEP_ENCOUNTER_ROLE_SELECTION and saves the upper bound.
        if (currentGuideStep in INewGuideManager.GUIDE_STEP_CHOSE..INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION)
            encounterViewModel.encounterCharacters(2)
        } else if (currentGuideStep in INewGuideManager.GUIDE_STEP_MY_TAB..INewGuideManager.GUIDE_STEP_RECEIVE_PK_REWARD_OR_RETURN
            || currentGuideStep == INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL
        ) {
            // Reached for steps in the MY_TAB to RECEIVE_PK_REWARD_OR_RETURN range or exactly
            // CARD_BATTLE_CANCEL; saves ULTIMATE_ENCOUNTER, which onBackPressed checks.
            LogUtils.i(TAG, "第二次进入：${NewGuideManger.getInstance().currentGuideStep}")
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER)
            encounterViewModel.encounterCharacters(1)
        } else {
            // Any step that fails both tests ends up here and saves ULTIMATE_ENCOUNTER_TWO, the
            // other step onBackPressed checks.
            LogUtils.i(TAG, "第三次进入：${NewGuideManger.getInstance().currentGuideStep}")
            encounterViewModel.encounterCharacters(3)
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_TWO)
        }

    }

    override fun initView() {

    }

    override fun initEvent() {
        setTwoRoleListener()
        setFourRoleListener()
    }

    private fun setFourRoleListener() {

    }

    private fun setTwoRoleListener() {
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is tied to this activity's lifecycle. A success with a list of exactly 2 or
        // 4 is rendered; null data or any other size leaves the screen as it is, and statuses
        // other than SUCCESS and ERROR are ignored.
        encounterViewModel.encounterLiveData.observe(this) { dataResult ->
            if (dataResult.getStatus() == StateData.DataStatus.SUCCESS) {
                val characters = dataResult.getData()
                if (characters != null) {
                    if (characters.size == 2) {
                        openTwoRole(characters)
                    } else if (characters.size == 4) {
                        openFourRole(characters)
                    }
                }
            } else if (dataResult.getStatus() == StateData.DataStatus.ERROR) {
                // The new screen opens on top without finishing this one.
                startActivity(Intent(context, NewMainActivity::class.java))
            }
        }
    }

    override fun onBackPressed() {
        // After the default back handling, ULTIMATE_ENCOUNTER_TWO becomes START_EXPLORATION and
        // ULTIMATE_ENCOUNTER becomes ULTIMATE_ENCOUNTER_CANCEL; any other step is left unchanged.
        super.onBackPressed()
        if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_TWO) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_START_EXPLORATION)
        } else if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER) {
            NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER_CANCEL)
        }

    }

    /**
     * Indexes 0 to 3 directly, so it depends on the observer calling it only for a list of size 4;
     * it shows the four-portrait container and hides the two-portrait one.
     */
    private fun openFourRole(characters: List<BannerBean.SubPage>) {
        //显示四人
        viewBinding.flAcquisitionCardContent4.visibility = View.VISIBLE
        viewBinding.flAcquisitionCardContent2.visibility = View.GONE
        ImageLoader.loadImage(context, characters[0].img, viewBinding.ivRecruit41)
        ImageLoader.loadImage(context, characters[1].img, viewBinding.ivRecruit42)
        ImageLoader.loadImage(context, characters[2].img, viewBinding.ivRecruit43)
        ImageLoader.loadImage(context, characters[3].img, viewBinding.ivRecruit44)
        // Each listener captures the list and opens the chat with that portrait's
        // imgFunctionAppendix as the story name.
        viewBinding.ivRecruit41.setOnClickListener { openChatActivity(characters[0].imgFunctionAppendix, false) }
        viewBinding.ivRecruit42.setOnClickListener { openChatActivity(characters[1].imgFunctionAppendix, false) }
        viewBinding.ivRecruit43.setOnClickListener { openChatActivity(characters[2].imgFunctionAppendix, false) }
        viewBinding.ivRecruit44.setOnClickListener { openChatActivity(characters[3].imgFunctionAppendix, false) }
    }

    /**
     * Indexes 0 and 1, so it depends on the observer calling it only for a list of size 2; the
     * container visibility is the reverse of openFourRole.
     */
    private fun openTwoRole(characters: List<BannerBean.SubPage>) {
        //显示两人
        ImageLoader.loadImage(context, characters[0].img, viewBinding.ivRecruit21)
        ImageLoader.loadImage(context, characters[1].img, viewBinding.ivRecruit22)
        viewBinding.flAcquisitionCardContent4.visibility = View.GONE
        viewBinding.flAcquisitionCardContent2.visibility = View.VISIBLE
        viewBinding.ivRecruit21.setOnClickListener { openChatActivity(characters[0].imgFunctionAppendix, true) }
        viewBinding.ivRecruit22.setOnClickListener { openChatActivity(characters[1].imgFunctionAppendix, true) }
    }

    /**
     * A null storyName falls back to a fixed default under the "StoryName" key. The chat is
     * started from the current top activity with request code 1, and this activity then finishes.
     */
    private fun openChatActivity(storyName: String?, isTwo: Boolean) {
        ActivityUtils.startActivityForResult(
            BundleUtil.newBuilder().putString("StoryName", storyName ?: "三口之家").build(),
            ActivityUtils.getTopActivity(),
            ChatActivity::class.java,
            1,
        )
        finish()
    }


}
