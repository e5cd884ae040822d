/*
 * Runs a card-recruit screen whose work is split across lifecycle hooks: initView creates the view
 * models and a RecruitAnimator over five image views, initData starts requests, and initObserver
 * routes their LiveData results back into the UI. A draw click goes to CardViewModel; LOADING
 * starts the animator, and SUCCESS or ERROR either ends it at once or waits for the animation to
 * end before showing a result dialog or toast. After each successful draw, crystals, ranking and
 * the card list are requested again. meetType and chaViewModel.isAdvance together choose one of
 * two recruit modes, and changeMeetType keeps images, prices and rule text in step with them.
 * Newbie-guide steps from NewGuideManger are started from onResume, onHiddenChanged and the result
 * dialogs, based on the guide step and the card count.
 */
package com.renberia.app.module.main.recruit

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.renberia.app.R
import com.renberia.app.api.ConfigApi
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.bean.config.DatingPictureBean
import com.renberia.app.databinding.FragmentRecruitNewBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.manager.engamement.CardDrawManager
import com.renberia.app.manager.engamement.CrystalManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.pk.LeaderboardStep
import com.renberia.app.manager.newguide.step.recruit.EncounterStep
import com.renberia.app.manager.newguide.step.recruit.EncounterTitleStep
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.app.module.engagement.card.DrawCardRecordActivity
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity
import com.renberia.app.module.engagement.card.dalog.DrawCardRecordDialog
import com.renberia.app.module.engagement.card.dalog.DrawCardSucceedDialog
import com.renberia.app.module.engagement.card.dalog.GorgeousCardDialog
import com.renberia.app.module.engagement.card.dalog.NewTenTimesDrawCardDialog
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.engagement.charm.CharmViewModel
import com.renberia.app.module.guide.NewGuideViewModel
import com.renberia.app.module.main.newhome.profile.ProfileFragment
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.storysearch.StorySearchActivity
import com.renberia.lib.Global
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.CardPageInfoResponse
import com.renberia.lib.bean.engagement.UserCardRecordResponse
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateData
import com.renberia.lib.livedata.StateData.DataStatus
import com.renberia.lib.utils.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class RecruitFragment : KotlinBaseFragment<FragmentRecruitNewBinding>() {
    val TAG: String = "recruitFragment"
    /**
     * Also decides which picture set and prices apply: 1 pairs with image type 2, crystal prices
     * and isAdvance false; 2 pairs with image type 1, diamond prices and isAdvance true. The image
     * coroutine reads it when it reaches the main thread, so a mode switch made before then is
     * honoured.
     */
    var meetType: Int = 1 //1 普通招募 2 精制招募

    /**
     * Baseline charm, seeded from CrystalManger in initView; showUserCrystalData compares each
     * fresh value against it for the gain toast and then overwrites it.
     */
    var charm: Int = 0
    lateinit var chaViewModel: CardViewModel
    lateinit var charmViewModel: CharmViewModel
    lateinit var newGuideViewModel: NewGuideViewModel
    lateinit var crystalViewModel: CrystalViewModel
    private lateinit var welfareViewModel: WelfareViewModel
    /**
     * Last known ranking level, written both from an IO coroutine in initData and from the ranking
     * observer on the main thread.
     */
    var level = 0
    /**
     * Stays false until a level has been read, so the first ranking result only records the level
     * and can never open the upgrade dialog.
     */
    private var levelLoaded = false
    /**
     * Filled first from the local cache and then from the network; while it is null, setImageType
     * does nothing.
     */
    private var datingPictureDatas: List<DatingPictureBean>? = null

    /**
     * Last page info seen with SUCCESS; it is passed to every result dialog's setData and is null
     * until the first load completes.
     */
    var cardPageInfoResponse: CardPageInfoResponse? = null
    var recruitAnimator: RecruitAnimator? = null
    var drawCardRecordDialog: DrawCardRecordDialog? = null
    override fun getRootViewBind(): FragmentRecruitNewBinding {
        return FragmentRecruitNewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * initData and initObserver use the lateinit view models set here, so running either one
     * before this method throws UninitializedPropertyAccessException. welfareViewModel is scoped
     * to the host RecruitActivity, so its data is shared with that activity; the other four are
     * scoped to this fragment. The cast throws if the fragment is hosted by any other activity.
     */
    override fun initView() {
        // Without a binding nothing below runs and every lateinit field stays unset.
        getViewBinding() ?: return
        welfareViewModel = ViewModelProvider(context as RecruitActivity).get(WelfareViewModel::class.java)
        // The five views are given in the same order in which setImageType loads image1 to image5,
        // so each picture lands in the view that the animator moves.
        this.recruitAnimator = RecruitAnimator(getViewBinding()!!.ivRecruit1, getViewBinding()!!.ivRecruit2, getViewBinding()!!.ivRecruit3, getViewBinding()!!.ivRecruit4, getViewBinding()!!.ivRecruit5)
        this.charm = CrystalManger.getInstance().charm
        chaViewModel = ViewModelProvider(this).get(CardViewModel::class.java)
        charmViewModel = ViewModelProvider(this).get(CharmViewModel::class.java)
        newGuideViewModel = ViewModelProvider(this).get(NewGuideViewModel::class.java)
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        UpdateManager.updateActionAndQiWu("view_drawcard_page", "", "")
        // This label refresh is repeated on resume, when the fragment is unhidden, on user-info
        // success and on page-info success, so the two values are redrawn after each of those
        // events.
        CrystalHelp.setCrystalValue(null, null, getViewBinding()!!.tvDiamondValue, getViewBinding()!!.tvCrystalValue)
        UpdateManager.updateAction("view_dating_page")
    }

    /**
     * The three view-model calls report back only through the observers in initObserver. The two
     * GlobalScope jobs are not tied to the fragment's lifecycle, so they keep running after the
     * fragment is gone.
     */
    override fun initData() {
        welfareViewModel.queryWelfareData()
        chaViewModel.getCardPageInfo()
        chaViewModel.requestUserCardAll()
        // If this fetch fails, the first ranking update only records the level and shows no
        // upgrade dialog.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val rankingResponse = CrystalManger.getInstance().fetchUserRanking()
                // Any failure, including the level conversion, lands in the catch and leaves
                // levelLoaded false.
                level = rankingResponse.level.toInt()
                levelLoaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                setImageData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works in two phases. The cached JSON under "DatingPictureData" is parsed and shown first so
     * pictures appear without waiting. The network list then replaces it, is written back to the
     * cache and is shown again. On a cache hit the pictures are set twice; on a miss, only after
     * the fetch. All view work is posted to Dispatchers.Main because this runs on an IO thread.
     */
    private suspend fun setImageData() {
        try {
            val datingPictureDataStr = LocalDataManager.getInstance().get("DatingPictureData")
            // The anonymous TypeToken subclass keeps the generic List<DatingPictureBean> type at
            // runtime, which a plain class reference would lose to erasure.
            val datingPictureDataListTemp = GsonUtil.fromJson<List<DatingPictureBean>>(datingPictureDataStr, object : TypeToken<List<DatingPictureBean>>() {}.type)
            if (datingPictureDataListTemp != null) {
                datingPictureDatas = datingPictureDataListTemp
                GlobalScope.launch(Dispatchers.Main) {
                    // Uses the same meetType-to-image-type mapping as changeMeetType: normal mode
                    // shows type 2 pictures and refined mode shows type 1.
                    val imageType: Int = if (meetType == 1) 2 else 1
                    setImageType(imageType)
                }
            }
            // If this request throws, control jumps to the catch, so the cached list stays in
            // place and the cache is not rewritten.
            datingPictureDatas = QiWuService.getInstance().getRequestAPI(ConfigApi::class.java).getDatingPictureData()
            LocalDataManager.getInstance().save("DatingPictureData", GsonUtil.toJson(datingPictureDatas))
            // When the call returns null, the field is now null as well, so no second image update
            // runs and later setImageType calls do nothing.
            datingPictureDatas ?: return
            GlobalScope.launch(Dispatchers.Main) {
                val imageType: Int = if (meetType == 1) 2 else 1
                setImageType(imageType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks the whole list and loads the five images of each bean whose type equals imageType, so
     * when several beans match, the last one's pictures remain. For example, with beans of types
     * [1, 2, 2] and imageType 2, the third bean's images end up shown. Any type other than 1 or 2
     * loads nothing.
     */
    fun setImageType(imageType: Int) {
        datingPictureDatas ?: return
        for (datingPictureBean in datingPictureDatas!!) {
            if (imageType == 2) {
                if (datingPictureBean.type == imageType) {
                    ImageLoader.loadImage(context, datingPictureBean.image1, getViewBinding()?.ivRecruit1)
                    ImageLoader.loadImage(context, datingPictureBean.image2, getViewBinding()?.ivRecruit2)
                    ImageLoader.loadImage(context, datingPictureBean.image3, getViewBinding()?.ivRecruit3)
                    ImageLoader.loadImage(context, datingPictureBean.image4, getViewBinding()?.ivRecruit4)
                    ImageLoader.loadImage(context, datingPictureBean.image5, getViewBinding()?.ivRecruit5)
                }
            }
            if (imageType == 1) {
                if (datingPictureBean.type == imageType) {
                    ImageLoader.loadImage(context, datingPictureBean.image1, getViewBinding()?.ivRecruit1)
                    ImageLoader.loadImage(context, datingPictureBean.image2, getViewBinding()?.ivRecruit2)
                    ImageLoader.loadImage(context, datingPictureBean.image3, getViewBinding()?.ivRecruit3)
                    ImageLoader.loadImage(context, datingPictureBean.image4, getViewBinding()?.ivRecruit4)
                    ImageLoader.loadImage(context, datingPictureBean.image5, getViewBinding()?.ivRecruit5)
                }
            }
        }
    }

    /**
     * Wires the screen's click handlers. Draw buttons only hand off to CardViewModel; their
     * results come back through the drawSingleCardData and drawTenCardsData observers.
     */
    override fun initEvent() {
        getViewBinding() ?: return
        // 返回键
        getViewBinding()?.ivBack?.setOnClickListener { activity?.finish() }
        // 搜索
        getViewBinding()?.ivSearch?.setOnClickListener { startActivity(StorySearchActivity::class.java) }
        // 我的干员
        getViewBinding()!!.tvMyArtist.setOnClickListener {
            UpdateManager.updateAction("view_dating_page", "select", "邂逅页面")
            startActivity(Intent(context, CardCollectionActivity::class.java))
        }
        // 招募列表
        getViewBinding()!!.tvDrawCardRecord.setOnClickListener {
            // The record page cannot be opened while CardViewModel reports that a draw is in
            // progress.
            if (chaViewModel.isDrawCarding) {
                ToastUtils.show("正在抽卡中...")
                return@setOnClickListener
            }
            ActivityUtils.startActivity(DrawCardRecordActivity::class.java)
        }
        // 抽卡 - 一次
        getViewBinding()!!.btDrawSingle.setOnClickListener {
            // The view model draws in the mode set by chaViewModel.isAdvance, which changeMeetType
            // last set.
            chaViewModel.drawSingleCard(context as Activity)
        }
        // 抽卡 - 十次
        getViewBinding()!!.btDrawTen.setOnClickListener {
            chaViewModel.drawTenCards(context as Activity)
        }
        // 普通招募
        getViewBinding()!!.ivMeetNormal.setOnClickListener {
            changeMeetType(1)
        }
        //精制招募
        getViewBinding()!!.ivMeetExquisite.setOnClickListener {
            changeMeetType(2)
        }
        // 魅力排名
        getViewBinding()!!.llCharm.setOnClickListener {
            startActivity(Intent(context, CharmRankingActivity::class.java))
        }
        getViewBinding()?.clDiamond?.setOnClickListener {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        }
        // Both the crystal and the energy panels open the pay center with the extra
        // currentFragment = 1, while the diamond panel opens it with no extra.
        getViewBinding()?.clCrystal?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), PayCenterActivity::class.java).apply { putExtra("currentFragment", 1) })
        }
        getViewBinding()?.clEnergy?.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("currentFragment", 1)
            ActivityUtils.startActivity(Intent(ActivityUtils.getTopActivity(), PayCenterActivity::class.java).apply { putExtra("currentFragment", 1) })
        }
        // 个人信息
        getViewBinding()?.ivProfile?.setOnClickListener {
            // ProfileFragment replaces the host's recruitProfileFl container and is put on the
            // back stack, so the back key pops it and returns to this screen.
            activity?.supportFragmentManager?.beginTransaction()?.run {
                replace(R.id.recruitProfileFl, ProfileFragment())
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * Called from the mode buttons, the guide title step and the page-info observer. It returns
     * before touching meetType when there is no binding. isAdvance set here is later read by the
     * draw calls, by cardPageInfoData to pick prices, and by DrawCardSucceedDialog.
     */
    fun changeMeetType(meetType: Int) {
        getViewBinding() ?: return

        this.meetType = meetType
        if (this.meetType == 1) {
            chaViewModel.isAdvance = false
            this.getViewBinding()?.ivBoutique?.setImageResource(R.mipmap.img_jingpin)
            this.getViewBinding()?.flRootView?.setBackgroundResource(R.mipmap.img_yiren_bg)
            this.getViewBinding()?.ivMeetNormal?.setImageResource(R.mipmap.img_title_putong_xuanzhong)
            this.getViewBinding()?.ivMeetExquisite?.setImageResource(R.mipmap.img_title_jingzhi_normal)
            this.getViewBinding()?.ivMeetOntValue?.setImageResource(R.mipmap.zuanshi)
            this.getViewBinding()?.ivMeetTenValue?.setImageResource(R.mipmap.zuanshi)

            // Normal mode shows crystal prices, although the currency icons above are the same in
            // both modes.
            this.getViewBinding()!!.tvCostsDrawSingle.text = "${CardDrawManager.getInstance().drawCardCrystal}"
            this.getViewBinding()!!.tvCostsDrawTen.text = "${CardDrawManager.getInstance().drawTenCardCrystal}"

            // The rule text comes from CardDrawManager's cached page info; the built-in text is
            // used only when that info or its ten-draw detail is missing.
            getViewBinding()!!.tvRecruitExplain.text = CardDrawManager.getInstance().cardPageInfoResponse?.tenTakeDetail?.rule
                ?: "可招募N、R和SR艺人招募10次必出SR艺人"
            setImageType(2)
        } else {
            chaViewModel.isAdvance = true
            // Refined mode loads type 1 pictures before its other view updates; the order has no
            // effect on the final screen.
            setImageType(1)
            this.getViewBinding()?.ivBoutique?.setImageResource(R.mipmap.img_five_star)
            this.getViewBinding()?.flRootView?.setBackgroundResource(R.mipmap.img_jiesuan_bg2)
            this.getViewBinding()?.ivMeetNormal?.setImageResource(R.mipmap.img_title_putong_normal)
            this.getViewBinding()?.ivMeetExquisite?.setImageResource(R.mipmap.img_title_jingzhi_xuanzhong)
            this.getViewBinding()?.ivMeetOntValue?.setImageResource(R.mipmap.zuanshi)
            this.getViewBinding()?.ivMeetTenValue?.setImageResource(R.mipmap.zuanshi)

            this.getViewBinding()!!.tvCostsDrawSingle.text = "${CardDrawManager.getInstance().drawCardDiamond}"
            this.getViewBinding()!!.tvCostsDrawTen.text = "${CardDrawManager.getInstance().drawTenCardDiamond}"

            // The refined rule falls back to its own built-in text when advancedTenTakeDetail or
            // its rule is missing.
            getViewBinding()!!.tvRecruitExplain.text = CardDrawManager.getInstance().cardPageInfoResponse?.advancedTenTakeDetail?.rule
                ?: "可招募R、SR和SSR艺人招募10次必出SSR艺人"
        }
    }

    /**
     * All observers use the fragment itself as the lifecycle owner. cardPageInfoData has two
     * observers: one stores the response and updates prices, and the other reapplies the mode.
     * Both run on every update.
     */
    override fun initObserver() {
        //抽取水晶
        chaViewModel.crystalData.observe(this) { dateState -> showUserCrystalData(dateState, true) }
        //抽取单张卡片 - S
        chaViewModel.drawSingleCardData.observe(this) { dateState -> drawSingleCardState(dateState) }
        //连续抽取十张卡片 - S
        chaViewModel.drawTenCardsData.observe(this) { dateState -> drawTenCardsDataState(dateState) }
        // 招募页面信息
        chaViewModel.cardPageInfoData.observe(this) { dateState -> cardPageInfoData(dateState) }
        // Passes isShow false, so this source updates the charm baseline and labels without ever
        // showing the charm-gain toast.
        newGuideViewModel.userInfoData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                showUserCrystalData(it, false)
            }
        }
        //卡片招募页面数据
        chaViewModel.cardPageInfoData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                it.data ?: return@observe
                // Reapplying the current mode rebuilds the prices, pictures and rule text from
                // CardDrawManager after each successful page-info load.
                changeMeetType(meetType)
            } else if (it.status == DataStatus.ERROR) {
                LogUtils.i(TAG, "加载邂逅信息失败：" + it.error)
            }
        }
        //魅力排名 - 用户信息
        charmViewModel.userRankingData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                val rankingResponse = it.data ?: return@observe
                // Example: with levelLoaded true and level 3, a new level of 4 posts the dialog
                // for level 4 with the level-up sound 200 ms later, and level becomes 4. A result
                // of 3 or lower only stores the value.
                val newLevel = rankingResponse.level.toInt()
                //等级发生变化 ， 提示
                if (levelLoaded && newLevel > level) {
                    Global.getMainThreadHandler().postDelayed({
                        // If the fragment has been detached within those 200 ms, context is no
                        // longer an Activity and the dialog is skipped.
                        val hostActivity = context as? Activity ?: return@postDelayed
                        val congratulationsUpgradeDialog = CongratulationsUpgradeDialog(newLevel, hostActivity)
                        congratulationsUpgradeDialog.show()
                        PlayerManger.getInstance().play(R.raw.level_up)
                    }, 200)
                }
                level = newLevel
                levelLoaded = true
            } else if (it.status == DataStatus.ERROR) {
            }
        }
        //用户卡片稀有度
        chaViewModel.userCardRarityData.observe(this) { dateState -> showUserCardRarityState(dateState) }
        // 信用积分 - e
        crystalViewModel.userInfoData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                // The energy label is also set by showUserCrystalData; whichever source reports
                // last decides the shown value.
                getViewBinding()?.tvEnergyValue?.text = "${it.data?.energy}"
            }
        }
        welfareViewModel.welfareRedData.observe(this) {
            // Only a non-null success changes the red dot; errors keep its current visibility, and
            // INVISIBLE keeps the dot's layout space.
            if (it.status == DataStatus.SUCCESS && it.data != null) {
                // cardUpgrades 为 0 时隐藏小红点，否则显示
                if (it.data?.cardUpgrades == 0) {
                    getViewBinding()?.mineRecruitRed?.visibility = View.INVISIBLE
                } else {
                    getViewBinding()?.mineRecruitRed?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Besides the framework call, the result dialogs call this with false to rerun the same
     * refresh. On showing, it reloads page info and then decides on the draw guide. At the
     * encounter-tab step, the guide always shows. At the confirm step with CARD_ENCOUNTER next: 0
     * or 1 cards show it, 2 cards show it only if isClickHigh is false, and 3 or more show
     * nothing. The PK guide check runs after.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i(TAG, "onHiddenChanged:" + hidden)
        if (!hidden) {
            CrystalHelp.setCrystalValue(null, null, getViewBinding()!!.tvDiamondValue, getViewBinding()!!.tvCrystalValue)
            //更新数据
            chaViewModel.getCardPageInfo()

            if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_TAB) {
                // 引导点击邂逅
                showNewGuide()
            } else if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_CONFIRM_ENCOUNTER && NewGuideManger.getInstance().nextNewbieGuide() == INewGuideManager.NewbieGuide.CARD_ENCOUNTER) {
                // 抽卡引导
                if (NewGuideManger.getInstance().cardNumber < 2) {
                    // 1引导点一次
                    showNewGuide()
                } else if (NewGuideManger.getInstance().cardNumber < 3) {
                    if (!NewGuideManger.getInstance().isClickHigh) {
                        showNewGuide()
                    }
                }
            }
            showNewGuidePK()
        }
    }

    //生命周期
    override fun onResume() {
        // The animator is hidden and reset on every resume so that no frame of an earlier draw is
        // still visible; onPause stopped it.
        super.onResume()
        recruitAnimator?.hideAllView()
        recruitAnimator?.recoverAnimator(true)

        // On resume the guide appears only when hasDisCharacterEncounter is true and the step is
        // the encounter tab; the card-count rules used in onHiddenChanged do not apply here.
        if (NewGuideManger.getInstance().hasDisCharacterEncounter()) {
            if (getViewBinding() != null) {
                if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_ENCOUNTER_TAB) {
                    showNewGuide()
                }
            }
        }
        // 请求信用积分 - e
        crystalViewModel.getUserInfoCrystal()
        showNewGuidePK()

        getViewBinding() ?: return
        CrystalHelp.setCrystalValue(null, null, getViewBinding()?.tvDiamondValue, getViewBinding()?.tvCrystalValue)
    }

    /**
     * Built once on first need and reused afterwards, so the same step object is restarted on
     * later resumes.
     */
    var createLeaderboardStep: LeaderboardStep? = null  //排行榜引导

    private fun showNewGuidePK() {
        LogUtils.i(TAG, "showNewGuidePK")
        // Runs only while PK_COMPETITION is the next newbie guide. Any exception from building or
        // starting the step is caught here and only logged.
        if (NewGuideManger.getInstance().nextNewbieGuide() == INewGuideManager.NewbieGuide.PK_COMPETITION) {
            LogUtils.i(TAG, "显示用户竞技pk-闯关界面")
            try {
                if (createLeaderboardStep == null) {
                    // With no binding yet, no step is created, and a later call tries again.
                    if (getViewBinding() == null) return
                    val map: HashMap<String, View> = HashMap()
                    map["view"] = getViewBinding()!!.llCharm
                    createLeaderboardStep = LeaderboardStep(map) {
                        startActivity(Intent(context, CharmRankingActivity::class.java))
                    }
                }
                // A step that is already showing is not started a second time.
                if (createLeaderboardStep?.isShowing == true) {
                } else {
                    createLeaderboardStep?.start(context as AppCompatActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Chooses which mode title the guide points at. Example: 5 diamonds, 20 crystals and 0 cards
     * fails the first test (0 cards and not under 10 crystals), so the normal title is used. With
     * 5 diamonds and 1 card, the refined title is used. With 3 diamonds and 4 crystals, no step is
     * shown. Tapping the step switches mode and then points at the single-draw button.
     */
    private fun showNewGuide() {
        LogUtils.i(TAG, "显示新手引导")
        if (CrystalManger.getInstance().diamond >= 5 && (NewGuideManger.getInstance().cardNumber >= 1 || CrystalManger.getInstance().crystals < 10)) {
            //播放招募引导
            val map: HashMap<String, View> = HashMap()
            map["view"] = getViewBinding()!!.ivMeetExquisite
            encounterTitleStep = EncounterTitleStep(map) {
                changeMeetType(2)
                showEncounterStep()
            }
            encounterTitleStep?.start(context as AppCompatActivity)
        } else if (CrystalManger.getInstance().crystals >= 10) {
            //播放招募引导
            val map: HashMap<String, View> = HashMap()
            map["view"] = getViewBinding()!!.ivMeetNormal
            encounterTitleStep = EncounterTitleStep(map) {
                changeMeetType(1)
                showEncounterStep()
            }
            encounterTitleStep?.start(context as AppCompatActivity)
        }
    }

    /**
     * Replaced on each showNewGuide call, so only the most recently started title step is kept.
     */
    var encounterTitleStep: EncounterTitleStep? = null

    /**
     * Fed by requestUserCardAll from initData and after each draw. Success sets the guide card
     * count to the number of distinct cards with quantity above 0, so quantities [2, 0, 1] give 2.
     * Null or empty data leaves the count unchanged.
     */
    private fun showUserCardRarityState(dateState: StateData<UserCardRecordResponse>) {
        if (dateState.status == DataStatus.SUCCESS) {
            val data = dateState.data
            if (data == null || data.cards.isEmpty()) {
            } else {
                LogUtils.i(TAG, "data.cards:" + data.cards)
                NewGuideManger.getInstance().cardNumber = data.cards.filter { it.quantity > 0 }.size
            }
        } else if (dateState.status == DataStatus.ERROR) {
            LogUtils.i(TAG, "加载失败")
        }
    }

    /**
     * A new step is built and started each time and not stored. Its tap draws one card in whatever
     * mode the preceding title step selected.
     */
    private fun showEncounterStep() {
        val map: HashMap<String, View> = HashMap()
        map["view"] = getViewBinding()!!.btDrawSingle
        val encounterStep = EncounterStep(map) {
            chaViewModel.drawSingleCard(context as Activity)
        }
        encounterStep.start(context as AppCompatActivity)
    }

    override fun onPause() {
        super.onPause()
        // Stops the draw animation when the screen leaves the foreground; onResume hides and
        // resets it.
        stopTakeAnimal()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun refresh() {
    }

    /**
     * isShow is true only for CardViewModel's crystalData, so only that source can show the charm
     * toast. The gain is the absolute difference, so a drop also shows a positive number. Example:
     * a baseline of 10 and a new value of 13 show 3, and the baseline becomes 13. Errors change
     * nothing.
     */
    private fun showUserCrystalData(dateState: StateData<UserInfoResponse>, isShow: Boolean) {
        getViewBinding() ?: return
        if (dateState.status == DataStatus.SUCCESS) {
            if (dateState.data != null) {
                try {
                    // Any exception in computing or showing the toast is caught so that the
                    // baseline update and label refresh below still run.
                    val addCharm = abs(dateState.data!!.charm - charm)
                    if (isShow && addCharm > 0) {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).customShow("魅力值提升" + addCharm + " 点")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                charm = dateState.data!!.charm.toInt()
            }

            CrystalHelp.setCrystalValue(null, null, getViewBinding()!!.tvDiamondValue, getViewBinding()!!.tvCrystalValue)

            getViewBinding()?.tvEnergyValue?.text = "${dateState.data?.energy}"
        }
    }


    /**
     * LOADING starts the animation. On SUCCESS or ERROR, if recruitAnimator reports
     * isAnimatorStartOne, the animation stops and the result shows at once. Otherwise a one-shot
     * listener waits for onAnimationEnd, shows the result and then clears itself. If
     * recruitAnimator is null, neither path shows anything.
     */
    private fun drawSingleCardState(cardDataState: StateData<CardDeck>) {
        getViewBinding() ?: return
        if (cardDataState.status == DataStatus.LOADING) {
            playTakeAnimal()
        } else if (cardDataState.status == DataStatus.SUCCESS) {
            if (recruitAnimator?.isAnimatorStartOne == true) {
                stopTakeAnimal()
                disDrawSucceed(cardDataState)
            } else {
                // The field holds one listener, so a later result set before the animation ends
                // replaces this one and only the later result is shown.
                recruitAnimator?.animatorListener = (object : CardAnimator.AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        disDrawSucceed(cardDataState)
                        stopTakeAnimal()
                        recruitAnimator?.animatorListener = null
                    }
                })
            }
            LogUtils.i(TAG, "抽取一张单张卡牌 :成功")
        } else if (cardDataState.status == DataStatus.ERROR) {
            if (recruitAnimator?.isAnimatorStartOne == true) {
                stopTakeAnimal()
                ToastUtils.show(cardDataState.error)
            } else {
                recruitAnimator?.animatorListener = (object : CardAnimator.AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        stopTakeAnimal()
                        ToastUtils.show(cardDataState.error)
                        recruitAnimator?.animatorListener = null
                    }
                })
            }
            LogUtils.i(TAG, "抽取一张单张卡牌 :失败")
        }
    }

    /**
     * Raises the guide card count by one at once; the requestUserCardAll result later replaces it
     * with the counted value. Then it plays a sound, reloads page info and picks a dialog from the
     * first card: a simpleName of "SSR" opens GorgeousCardDialog, and anything else opens
     * DrawCardSucceedDialog in the current mode. Null data or an empty card list skips all of
     * this, but the three refresh requests at the end still run.
     */
    private fun disDrawSucceed(cardDataState: StateData<CardDeck>) {
        if (cardDataState.data != null && cardDataState.data?.cards!!.isNotEmpty() == true) {
            val haveCardNumber = NewGuideManger.getInstance().cardNumber
            LogUtils.i(TAG, "cardNumber:" + haveCardNumber)
            NewGuideManger.getInstance().cardNumber = haveCardNumber + 1
            PlayerManger.getInstance().play(R.raw.drawing_card)

            chaViewModel.getCardPageInfo()

            if (cardDataState.data?.cards?.get(0)?.simpleName == "SSR") {  //出现SSR
                val drawCardSucceedDialog = GorgeousCardDialog(true, context as Activity)
                drawCardSucceedDialog.setData(cardDataState.data?.cards?.get(0)!!, this.cardPageInfoResponse)
                // The dismiss listener is attached 1000 ms after the dialog opens, so a dismissal
                // within that first second does not run onHiddenChanged(false).
                Global.getMainThreadHandler().postDelayed({
                    drawCardSucceedDialog.addDismissListener { dialogInterface ->
                        onHiddenChanged(false)
                        if (NewGuideManger.getInstance().cardNumber >= NewGuideManger.getInstance().fightNeedCardNumber + 1) {
                        }
                    }
                }, 1000)
                drawCardSucceedDialog.show()

                // Draw again dismisses the dialog and starts a new single draw. The guide is shown
                // when the card count is below fightNeedCardNumber - 1; for example, a need of 3
                // shows it only at 0 or 1 cards.
                drawCardSucceedDialog.onDrawCaClickListener =
                    GorgeousCardDialog.OnDrawCardClickListener {
                        drawCardSucceedDialog.dismiss()
                        chaViewModel.drawSingleCard(context as Activity)
                        if (NewGuideManger.getInstance().cardNumber < NewGuideManger.getInstance().fightNeedCardNumber - 1) {
                            showNewGuide()
                        }
                    }
            } else {
                // Receives isAdvance so the dialog follows the mode used for this draw.
                val drawCardSucceedDialog = DrawCardSucceedDialog(chaViewModel.isAdvance, context as Activity)

                drawCardSucceedDialog.setData(cardDataState.data?.cards?.get(0)!!, this.cardPageInfoResponse)
                drawCardSucceedDialog.show()
                // As in the SSR branch, dismissals in the first 1000 ms after showing do not
                // trigger the refresh.
                Global.getMainThreadHandler().postDelayed({
                    drawCardSucceedDialog.addDismissListener { dialogInterface ->
                        onHiddenChanged(false)
                        if (NewGuideManger.getInstance().cardNumber < NewGuideManger.getInstance().fightNeedCardNumber) {
                            NewGuideManger.getInstance().currentGuideStep
                        }
                    }
                }, 1000)
                drawCardSucceedDialog.onDrawCaClickListener =
                    DrawCardSucceedDialog.OnDrawCardClickListener {
                        drawCardSucceedDialog.dismiss()
                        chaViewModel.drawSingleCard(context as Activity)

                        // Below the needed card count, the guide is started again only while the
                        // guide step is still before GUIDE_STEP_ENCOUNTER_TITLE_TWO.
                        if (NewGuideManger.getInstance().cardNumber < NewGuideManger.getInstance().fightNeedCardNumber) {
                            if (NewGuideManger.getInstance().currentGuideStep < INewGuideManager.GUIDE_STEP_ENCOUNTER_TITLE_TWO) {
                                showNewGuide()
                            }
                        }
                    }
            }
        }
        // These three requests run after every successful draw response, even one with no cards,
        // so balances, ranking and card count are fetched again each time.
        chaViewModel.getUserCrystals() //更新用户金币信息
        charmViewModel.getUserRanking() //更新魅力值
        chaViewModel.requestUserCardAll() //更新我的卡片信息
    }

    /**
     * Follows the same LOADING / SUCCESS / ERROR and animation-wait rules as drawSingleCardState,
     * but routes success to the ten-card result.
     */
    private fun drawTenCardsDataState(cardDataState: StateData<CardDeck>) {
        getViewBinding() ?: return
        if (cardDataState.status == DataStatus.LOADING) {
            playTakeAnimal()
        } else if (cardDataState.status == DataStatus.SUCCESS) {
            if (recruitAnimator?.isAnimatorStartOne == true) {
                stopTakeAnimal()
                disDrawTenSucceed(cardDataState)
            } else {
                // In this listener the animation is stopped before the dialog opens, the reverse
                // of the single-draw listener's order.
                recruitAnimator?.animatorListener = (object : CardAnimator.AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        stopTakeAnimal()
                        disDrawTenSucceed(cardDataState)
                        recruitAnimator?.animatorListener = null
                    }
                })
            }
            LogUtils.i(TAG, "连续抽取十张卡牌 :成功")
        } else if (cardDataState.status == DataStatus.ERROR) {
            if (recruitAnimator?.isAnimatorStartOne == true) {
                stopTakeAnimal()
                ToastUtils.show(cardDataState.error)
            } else {
                recruitAnimator?.animatorListener = (object : CardAnimator.AnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        stopTakeAnimal()
                        ToastUtils.show(cardDataState.error)
                        recruitAnimator?.animatorListener = null
                    }
                })
            }
            LogUtils.i(TAG, "连续抽取十张卡牌 :失败")
        }
    }

    /**
     * Unlike the single draw, this does not change the guide card count itself; the count changes
     * only when requestUserCardAll reports back. It plays the draw sound and then the first card's
     * audio, and the dialog receives the whole card list.
     */
    private fun disDrawTenSucceed(cardDataState: StateData<CardDeck>) {
        if (cardDataState.data != null && cardDataState.data?.cards!!.isNotEmpty() == true) {
            PlayerManger.getInstance().play(R.raw.drawing_card)
            chaViewModel.getCardPageInfo()

            val drawTenTimesCardDialog = NewTenTimesDrawCardDialog(context as Activity)
            PlayerManger.getInstance().play(cardDataState.data?.cards?.get(0)?.cardTookAudioUrl)
            drawTenTimesCardDialog.setData(cardDataState.data?.cards!!, this.cardPageInfoResponse)
            drawTenTimesCardDialog.show()
            // Draw again dismisses the dialog and starts another ten-card draw in the current
            // mode.
            drawTenTimesCardDialog.onDrawTenTimesCardClickListener = NewTenTimesDrawCardDialog.OnDrawTenTimesCardClickListener {
                drawTenTimesCardDialog.dismiss()
                chaViewModel.drawTenCards(context as Activity)
            }
        }
        chaViewModel.getUserCrystals() //更新用户金币信息
        charmViewModel.getUserRanking() //更新魅力值
        chaViewModel.requestUserCardAll() //更新我的卡片信息
    }

    /**
     * Stores the response even when SUCCESS arrives with null data. The prices still follow
     * isAdvance in that case, and only the label refresh is skipped.
     */
    private fun cardPageInfoData(dateState: StateData<CardPageInfoResponse>) {
        getViewBinding() ?: return
        if (dateState.status == DataStatus.SUCCESS) {
            cardPageInfoResponse = dateState.data
            if (chaViewModel.isAdvance) {
                this.getViewBinding()!!.tvCostsDrawSingle.text = "${CardDrawManager.getInstance().drawCardDiamond}"
                this.getViewBinding()!!.tvCostsDrawTen.text = "${CardDrawManager.getInstance().drawTenCardDiamond}"
            } else {
                this.getViewBinding()!!.tvCostsDrawSingle.text = "${CardDrawManager.getInstance().drawCardCrystal}"
                this.getViewBinding()!!.tvCostsDrawTen.text = "${CardDrawManager.getInstance().drawTenCardCrystal}"
            }
            cardPageInfoResponse ?: return
            CrystalHelp.setCrystalValue(null, null, getViewBinding()!!.tvDiamondValue, getViewBinding()!!.tvCrystalValue)
        }
    }

    // 抽卡动作显示
    private fun playTakeAnimal() {
        getViewBinding() ?: return
        // Does nothing when the view is gone; when a result arrives, the draw handlers check
        // isAnimatorStartOne on this animator to choose between finishing at once and waiting for
        // onAnimationEnd.
        recruitAnimator?.stat()
    }

    private fun stopTakeAnimal() {
        getViewBinding() ?: return
        // Also called from onPause and from the draw-result handlers, so it may run when no
        // animation is playing.
        recruitAnimator?.stop()
    }

}
