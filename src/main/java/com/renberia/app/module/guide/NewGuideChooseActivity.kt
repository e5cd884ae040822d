/*
 * Runs one onboarding screen where the user picks a sex and then an age, shown as a three-page
 * ViewPager2 of character images whose pages come from a remotely loaded guide config.
 * loadConfigData fills the per-sex image lists, and its success path calls chooseSex, which
 * refills the adapter's urlList and resList. Page scrolls, page selection and item taps resolve
 * the current ageType into params and portrait URL into peoplePicUrl. The save button reports
 * params as user labels, moves on to the next guide step and uploads peoplePicUrl through
 * NewUserCenterViewModel. initEvent needs chooseAgeAdapter already created by initData, because it
 * registers a listener on it directly.
 */
package com.renberia.app.module.guide

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import androidx.viewpager2.widget.ViewPager2

import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.databinding.ActivityNewGuideChooseBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.EncounterArtistDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.user.center.NewUserCenterActivity
import com.renberia.app.module.user.center.NewUserCenterViewModel
import com.renberia.lib.livedata.StateData

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Selection state is kept in fields shared across callbacks: params feeds the label report,
 * peoplePicUrl feeds the image upload, and chooseSex feeds the save event.
 */
class NewGuideChooseActivity : KotlinBaseActivity<ActivityNewGuideChooseBinding>() {


    val TAG = "NewGuideChooseActivity"

    lateinit var chooseAgeAdapter: ChooseAgeAdapter
    /**
     * Set from the same config result as newGuideConfigBean; this copy is read for the audio URLs
     * and for the fallback ageType in onPageScrolled.
     */
    var guideConfigBean: NewGuideConfigBean? = null
    /**
     * Filled with the four AgeType names in initData; used as the last fallback for ageType when
     * neither the image items nor the config's age items cover a page position.
     */
    val ageParamList = ArrayList<String>()
    /**
     * Holds only the keys "sexType" and "ageType", each overwritten on every new choice, and is
     * sent whole by upDataUserLabel.
     */
    val params = HashMap<String, String>()
    /**
     * Both per-sex lists are rebuilt on each successful config load; items whose sexType matches
     * neither MAN nor WOMAN are dropped.
     */
    val peopleGirlImgItems = ArrayList<NewGuideConfigBean.PeopleImgItem>()
    val peopleBoyImgItems = ArrayList<NewGuideConfigBean.PeopleImgItem>()
    var newGuideConfigBean: NewGuideConfigBean? = null

    override fun getRootViewBind() =
        ActivityNewGuideChooseBinding.inflate(LayoutInflater.from(this))

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        // Starting empty means a report carries only the choices made on this screen.
        params.clear()
        UpdateManager.updateAction("view_info_collection_page", "page_name", "性别")
        // Used only on save, to upload the chosen portrait URL.
        userCenterViewModel = ViewModelProvider(this)[NewUserCenterViewModel::class.java]

    }

    override fun initView() {
        setStatusBarLightMode(false)
    }

    override fun initData() {
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_1.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_2.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_3.toString())
        ageParamList.add(NewGuideConfigBean.AgeItem.AgeType.AGE_PERIOD_4.toString())
        // The pager always has exactly three pages, because getItemCount returns this list's size
        // however many image items the config returns.
        val list = ArrayList<ImageFragment>()
        list.add(ImageFragment())
        list.add(ImageFragment())
        list.add(ImageFragment())
        chooseAgeAdapter = ChooseAgeAdapter(list, this)
        viewBinding.viewPager.adapter = chooseAgeAdapter
        // Must run after the adapter is attached, because its success callback calls chooseSex,
        // which writes into the adapter's lists.
        loadConfigData()
    }

    override fun initEvent() {
        viewBinding.viewChooseGirl.setOnClickListener {
            chooseSex("女")
        }
        viewBinding.viewChooseBoy.setOnClickListener {
            chooseSex("男")
        }
        viewBinding.errorView.setOnClickListener {
            loadConfigData()
        }

        viewBinding.ivLeft.setOnClickListener {
            // The arrows are hidden at the first and last page by onPageScrolled, so these steps
            // normally stay inside the three pages.
            viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem - 1
        }
        viewBinding.ivRight.setOnClickListener {
            viewBinding.viewPager.currentItem = viewBinding.viewPager.currentItem + 1

        }

        // Shrink side pages down to 70% of their size
        viewBinding.viewPager.setPageTransformer { page, position ->
            if (position <= 1f) {
                // Worked numbers: position 0 gives scale 1, position 0.2 gives 0.8, and position
                // -0.5 gives max(0.7, 0.5) = 0.7, so neighbours never shrink below 70%.
                val scale = Math.max(0.7f, 1 - Math.abs(position))
                page.scaleX = scale
                page.scaleY = scale
            }
        }



        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                LogUtils.i(TAG, "onPageScrolled" + position)
                // Only one arrow changes at an edge: on page 0 just the left arrow hides, and on
                // the last page just the right one; both reappear on any middle page.
                if (position == 0) {
                    viewBinding.ivLeft.visibility = View.GONE
                } else if (position == chooseAgeAdapter.itemCount - 1) {
                    viewBinding.ivRight.visibility = View.GONE
                } else {
                    viewBinding.ivLeft.visibility = View.VISIBLE
                    viewBinding.ivRight.visibility = View.VISIBLE
                }
                // ageType is resolved in order from the adapter's image item at this position,
                // then the config's age item, then ageParamList. With two image items, position 2
                // falls through to the config's third age item. Index errors at any step are
                // caught and printed.
                try {
                    if (chooseAgeAdapter.urlList.size > position) {
                        // peoplePicUrl follows the page under scroll, so the portrait uploaded on
                        // save is the last page scrolled to.
                        peoplePicUrl = chooseAgeAdapter.urlList[position].peoplePicUrl
                        val ageType = chooseAgeAdapter.urlList[position].ageType

                        if (ageType != null && !TextUtils.isEmpty(ageType)) {
                            params.put("ageType", ageType)
                        }
                    } else {
                        if (guideConfigBean?.ageItems?.get(position)?.ageType != null && !TextUtils.isEmpty(
                                guideConfigBean?.ageItems?.get(position)?.ageType
                            )
                        ) {
                            params.put("ageType", guideConfigBean?.ageItems?.get(position)?.ageType!!)

                        } else {
                            if (ageParamList.size > position) {
                                params.put("ageType", ageParamList[position])

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }




            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                try {
                    // updateAge indexes urlList directly, so it is only called for pages that have
                    // an image item.
                    if (chooseAgeAdapter.urlList.size > position) {
                        updateAge(position, false)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
        })

        viewBinding.ibSaveSetting.setOnClickListener {
            // isServer true makes updateAge send its age event through updateActionAndQiWu rather
            // than updateAction.
            updateAge(viewBinding.viewPager.currentItem, true)
            UpdateManager.updateActionAndQiWu("click_sex_collection_page", "select", chooseSex)
            // Opened with the user-centre codeName extra, the screen skips the label report and
            // guide navigation and only uploads the image.
            if (intent.getIntExtra("codeName", 0) != NewUserCenterActivity.codeName) {
                upDataUserLabel()
            }
            // The coroutine finishes the activity only after a successful upload. An empty URL
            // returns without finishing, and a failed upload shows a toast instead.
            GlobalScope.launch {
                LogUtils.i(TAG, "peoplePicUrl" + peoplePicUrl)
                try {
                    if (peoplePicUrl != null && peoplePicUrl!!.isNotEmpty()) {
                        userCenterViewModel.updateUserImage(peoplePicUrl!!)
                    } else {
                        return@launch
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("上传形成失败")
                    return@launch
                }

                try {
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("上传形成失败")
                }

            }
        }


        // Scrolls the pager's inner RecyclerView to a tapped page
        val scroller = object : LinearSmoothScroller(getContext()) {}
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; the cast
        // relies on that layout.
        val recyclerView: RecyclerView = viewBinding.viewPager.getChildAt(0) as RecyclerView
        chooseAgeAdapter.setOnItemClickListener(object : ChooseAgeAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {

                // The same scroller object is reused for every tap, retargeted each time before
                // the scroll starts.
                scroller.setTargetPosition(position)
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                layoutManager?.startSmoothScroll(scroller)
                // isServer false sends the age event with updateAction only.
                updateAge(position, false)
            }

        })
    }

    /**
     * Looks up the page's ageType in urlList, maps it to a display name with getTypeAge, shows it
     * in tvAge and sends the age event. Nothing happens until the config has loaded and the age
     * section is visible. A position outside urlList throws inside the try and is only printed.
     */
    fun updateAge(position: Int, isServer: Boolean) {
        try {
            val ageType = chooseAgeAdapter.urlList[position].ageType
            if (ageType != null && !TextUtils.isEmpty(ageType)) {
                if (newGuideConfigBean != null && getViewBinding().llChooseAge.visibility == View.VISIBLE) {
                    getViewBinding().tvAge.text = getTypeAge(
                        ageType, newGuideConfigBean!!.ageItems!!
                    )
                    if (isServer) {
                        UpdateManager.updateActionAndQiWu(
                            "click_age_collection_page", "select", getTypeAge(
                                ageType, newGuideConfigBean!!.ageItems!!
                            )
                        )
                    } else {
                        UpdateManager.updateAction(
                            "click_age_collection_page", "select", getTypeAge(
                                ageType, newGuideConfigBean!!.ageItems!!
                            )
                        )
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Makes upDataUserLabel run its navigation and report at most once; nothing resets it.
     */
    var isCompleteChoose: Boolean = false

    /**
     * createFragment hands back the prebuilt fragments from list instead of new instances, so each
     * page keeps one fragment object that is cleared and reloaded on every bind.
     */
    class ChooseAgeAdapter(
        val list: ArrayList<ImageFragment>, fragmentActivity: FragmentActivity,
    ) : FragmentStateAdapter(fragmentActivity) {

        var onItemClickListener: NewGuideChooseActivity.ChooseAgeAdapter.OnItemClickListener? = null
        @JvmName("putOnItemClickListener") fun setOnItemClickListener(listener: NewGuideChooseActivity.ChooseAgeAdapter.OnItemClickListener?) { onItemClickListener = listener }
        val TAG = "ChooseAgeAdapter"
        /**
         * Replaced by chooseSex before notifyDataSetChanged; a page position below its size shows
         * the remote image, otherwise the matching entry of resList.
         */
        var urlList = ArrayList<NewGuideConfigBean.PeopleImgItem>()

        var resList = ArrayList<Int>()
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            LogUtils.i(TAG, "onBindViewHolder")
            val ImageFragment = list[position]
            ImageFragment.clear()

            // Example: with two image items, pages 0 and 1 load URLs and page 2 loads
            // img_xingxiang_3. An item whose peoplePicUrl is null leaves its page empty after
            // clear(), with no resource fallback.
            if (urlList.size > position) {
                urlList[position].peoplePicUrl?.let { ImageFragment.loadImage(it) }
            } else {
                if (resList.size > position) {
                    ImageFragment.loadImage(resList[position])
                }
            }



            // The listener captures the position of this bind and passes it to onItemClick, which
            // scrolls to it.
            ImageFragment.setOnClickListener({view ->
                onItemClickListener?.onItemClick(view, position)
            })
        }

        override fun createFragment(position: Int): Fragment {
            return list[position]
        }

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }
    }


    /**
     * Navigation depends on the older guide manager: a next step of 2 opens the comic strip and
     * saves step 2 there. Otherwise the encounter-role screen opens and its step is saved in
     * NewGuideManger. The report observer is tied to this activity's lifecycle, which finish() at
     * the end closes right away.
     */
    private fun upDataUserLabel() {
        if (isCompleteChoose) {
            return
        }
        isCompleteChoose = true
        val nextStep = NewGuideManager.getInstance().nextStep()
        if (nextStep == 2) {
            startActivity(Intent(getContext(), NewGuideComicStripActivity::class.java))
            NewGuideManager.getInstance().saveStep(nextStep)
        } else {
            if (intent.getIntExtra("codeName", 0) != NewUserCenterActivity.codeName) {
                startActivity(Intent(getContext(), EncounterRoleActivity::class.java))
                NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION)
            }
        }
        LogUtils.i(TAG, "开始数据上报" + params)
        NewGuideManager.getInstance().reportedUserLabel(params)
            .observe(this) { data: StateData<Boolean> ->
                if (data.status == StateData.DataStatus.SUCCESS) {
                    LogUtils.i(TAG, "数据上报成功")
                } else if (data.status == StateData.DataStatus.ERROR) {
                    ToastUtils.show(data.error)
                    LogUtils.i(TAG, "数据上报失败")
                }
            }
        finish()
    }

    /**
     * Returns the ageShowedName of the first age item with a matching ageType and a non-null name.
     * Example: no match for an ageType returns the fixed default text.
     */
    private fun getTypeAge(
        ageType: String,
        ageItems: List<NewGuideConfigBean.AgeItem>
    ): String {
        for (ageItem in ageItems) {
            if (ageType == ageItem.ageType && ageItem.ageShowedName != null) {
                return ageItem.ageShowedName
            }
        }
        return "12岁以上"

    }

    override fun onPause() {
        super.onPause()
        // Stops any sex or age prompt audio started by loadConfigData or chooseSex when the screen
        // leaves the foreground.
        PlayerManger.getInstance().stopAudio()
    }

    lateinit var userCenterViewModel: NewUserCenterViewModel
    var peoplePicUrl: String? = null

    /**
     * On success this stores the config in both fields, splits the people images by sex, hides the
     * error view and shows the sex section. It then preselects female with its audio. On error it
     * opens NewMainActivity without finishing this screen; tapping errorView retries the load.
     */
    private fun loadConfigData() {
        NewGuideManager.getInstance().questNewGuideConfig()
            .observe(this) { data: StateData<NewGuideConfigBean?> ->
                if (data.status == StateData.DataStatus.SUCCESS) {
                    val peopleImgItems = data.data?.peopleImgItems
                    newGuideConfigBean = data.data
                    LogUtils.i(TAG, "加载配置数据成功：$peopleImgItems")

                    if (peopleImgItems != null) {
                        peopleBoyImgItems.clear()
                        peopleGirlImgItems.clear()
                        for (peopleImgItem in peopleImgItems) {
                            if (NewGuideConfigBean.PeopleImgItem.SexType.MAN.toString() == peopleImgItem.sexType) {
                                peopleBoyImgItems.add(peopleImgItem)
                            } else if (NewGuideConfigBean.PeopleImgItem.SexType.WOMAN.toString() == peopleImgItem.sexType) {
                                peopleGirlImgItems.add(peopleImgItem)
                            }
                        }
                    }

                    setStatusBarLightMode(false)
                    viewBinding.errorView.visibility = View.GONE
                    viewBinding.llChooseSex.visibility = View.VISIBLE
                    guideConfigBean = data.data
                    // The flag is cleared before the dialog shows, so the volume hint appears once
                    // per stored preferences; later loads go straight to the audio and the female
                    // preselect.
                    if (SPUtils.getInstance().getBoolean("isShowVoiceHint", true)) {
                        SPUtils.getInstance().put("isShowVoiceHint", false)
                        val encounterArtistDialog = EncounterArtistDialog(getContext())
                        encounterArtistDialog.setTitle("提示")
                        encounterArtistDialog.setContent("以下是有声场景请注意音量")
                        encounterArtistDialog.setConfirmText("确定")
                        encounterArtistDialog.addOnDismissListener {
                            try {
                                if (guideConfigBean != null && guideConfigBean?.sexChooseAudioUrl != null) {
                                    PlayerManger.getInstance().play(guideConfigBean?.sexChooseAudioUrl!!)
                                }
                                // The female preselect waits for the dialog to close, so the age
                                // audio started in chooseSex does not play under the hint.
                                chooseSex("女")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        encounterArtistDialog.show()
                    } else {
                        if (guideConfigBean != null && guideConfigBean?.sexChooseAudioUrl != null) {
                            PlayerManger.getInstance().play(guideConfigBean?.sexChooseAudioUrl!!)
                        }
                        chooseSex("女")
                    }

                } else if (data.status == StateData.DataStatus.ERROR) {
                    LogUtils.i(TAG, "加载配置数据失败")
                    startActivity(Intent(getContext(), NewMainActivity::class.java))
                }
            }
    }

    /**
     * Any value other than "男" is treated as female. The method rebuilds both adapter lists from
     * the per-sex images and the same three fallback resources, then records sexType in params, in
     * the chooseSex field and in preferences. Only then does it refresh the pager.
     */
    private fun chooseSex(sex: String) {


        val sexTypeServer: String? = if ("男" == sex) {
            "male"
        } else {
            "female"
        }

        // Stored under SP_SEX_NAME as "male" or "female", separately from the display value saved
        // under "sexType".
        SPUtils.getInstance().put(SP_SEX_NAME, sexTypeServer)

        try {

            UpdateManager.updateAction("view_info_collection_page", "page_name", "年龄选择页")
            chooseAgeAdapter.resList.clear()
            chooseAgeAdapter.urlList.clear()

            // Stopping first means the sex audio started by loadConfigData is replaced by the age
            // audio.
            PlayerManger.getInstance().stopAudio()
            if (guideConfigBean != null && guideConfigBean?.ageChooseAudioUrl != null) {
                PlayerManger.getInstance().play(guideConfigBean?.ageChooseAudioUrl!!)
            }

            if ("男" == sex) {
                params.put("sexType", NewGuideConfigBean.SexItem.SexType.MAN.toString())

                UpdateManager.updateAction("click_sex_collection_page", "select", "男")
                chooseSex = "男"
                val list = ArrayList<Int>()
                viewBinding.llChooseAge.visibility = View.VISIBLE
                list.add(R.mipmap.img_xingxiang_1)
                list.add(R.mipmap.img_xingxiang_2)
                list.add(R.mipmap.img_xingxiang_3)
                chooseAgeAdapter.urlList.addAll(peopleBoyImgItems)
                chooseAgeAdapter.resList.addAll(list)
                // Only the chosen option gets the selection background; resource 0 clears the
                // other.
                viewBinding.viewChooseBoy.setBackgroundResource(R.mipmap.bg_sex_select)
                viewBinding.viewChooseGirl.setBackgroundResource(0)
            } else {
                viewBinding.viewChooseGirl.setBackgroundResource(R.mipmap.bg_sex_select)
                viewBinding.viewChooseBoy.setBackgroundResource(0)
                params.put("sexType", NewGuideConfigBean.SexItem.SexType.WOMAN.toString())

                UpdateManager.updateAction("click_sex_collection_page", "select", "女")
                chooseSex = "女"
                viewBinding.llChooseAge.visibility = View.VISIBLE

                val list = ArrayList<Int>()
                list.add(R.mipmap.img_xingxiang_1)
                list.add(R.mipmap.img_xingxiang_2)
                list.add(R.mipmap.img_xingxiang_3)
                chooseAgeAdapter.urlList.addAll(peopleGirlImgItems)
                chooseAgeAdapter.resList.addAll(list)

            }
            SPUtils.getInstance().put("sexType", chooseSex)


            chooseAgeAdapter.notifyDataSetChanged()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Taken from the page already shown. If urlList is shorter than the current index, the
            // lookup throws and peoplePicUrl keeps its previous value.
            peoplePicUrl =
                chooseAgeAdapter.urlList[viewBinding.viewPager.currentItem].peoplePicUrl
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    companion object {
        /**
         * Preferences key holding the "male"/"female" value written by chooseSex.
         */
        const val SP_SEX_NAME = "spSexName"
    }

    /**
     * Shares its name with the method chooseSex. It starts as "女", is overwritten on each choice
     * and is sent with the save click event.
     */
    private var chooseSex: String = "女"
}
