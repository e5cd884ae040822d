/*
 * Hosts the app's main screen: four pages (a home fragment, two WebFragment instances typed
 * "shortDrama" and "novel", and a mine fragment) share the flContent container and are switched by
 * showing one and hiding the rest in a single fragment transaction. The bottom bar is rebuilt from
 * server config each time NewMainViewModel delivers it, and each bar item maps its id to a page
 * index that goes through setCurrentItem. setCurrentItem keeps page, bar icons, bar visibility,
 * close button and background music in step: pages 1 and 2 hide the bar and pause music until
 * closeWeb returns to the last other page. LiveData observers drive the privacy-policy dialogs and
 * the newbie-guide steps, which highlight bar items by their child position. The card count from
 * CardViewModel is pushed into the NewGuideManger singleton before each guide check.
 */
package com.renberia.app.module.main

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.config.BottomNavigationBarConfig
import com.renberia.app.bean.config.BottomNavigationMenuItem
import com.renberia.app.databinding.ActivityNewMainBinding
import com.renberia.app.databinding.ItemNaviBinding
import com.renberia.app.help.RewardHelper
import com.renberia.app.manager.BarrierManager
import com.renberia.app.manager.ad.AwaitAdvertisingManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.challenge.PassThroughTabStep
import com.renberia.app.manager.newguide.step.pk.MyTabStep
import com.renberia.app.manager.newguide.step.recruit.EncounterTabStep
import com.renberia.app.module.engagement.card.CardViewModel
import com.renberia.app.module.guide.NewGuideViewModel
import com.renberia.app.module.guide.StartExplorationDialog
import com.renberia.app.module.main.challenge.ChallengeSectionFragment
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.module.main.recruit.RecruitFragment
import com.renberia.app.module.main.tool.BackgroundWorkThread
import com.renberia.app.module.main.web.WebFragment
import com.renberia.app.module.other.agreement.DisAgreePrivacyPolicyDialog
import com.renberia.app.module.other.agreement.PrivacyPolicyUpdateDialog
import com.renberia.app.module.traceless.IncognitoBrowserActivity
import com.renberia.app.module.user.login.LoginViewModel
import com.renberia.lib.Global
import com.renberia.lib.bean.engagement.UserInfoResponse
import com.renberia.lib.livedata.StateData.DataStatus
import com.umeng.message.PushAgent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewMainActivity : KotlinBaseActivity<ActivityNewMainBinding>() {

    /**
     * Log tag passed to every LogUtils call in this activity.
     */
    val TAG = "NewMainActivity"

    lateinit var newMainViewModel: NewMainViewModel

    //创建fragment
    var mainAdapter: MainAdapter? = null

    //单独处理某些页面
    lateinit var fragmentData: List<Fragment>

    //闯关标签的引导步骤
    var createLevelTabStep: PassThroughTabStep? = null

    //碰见
    var createEncounterTabStep: EncounterTabStep? = null

    //我的
    var createMyTabStep: MyTabStep? = null

    //当前展示的位置
    var currentItem = 0
        /**
         * Written only through setCurrentItem; values 1 and 2 mean a web page fills the screen
         * with the bar hidden.
         */
        private set

    //当前fragment
    var currentFragment: Fragment? = null

    var time: Long = 0

    //前一个位置
    private var preItem = 0

    //新人引导页面
    var startExplorationDialog: StartExplorationDialog? = null

    //新手引导相关的ViewModel
    lateinit var newGuideViewModel: NewGuideViewModel

    //登录相关的
    lateinit var loginViewModel: LoginViewModel

    /**
     * Null until the first successful config load; while null, setCurrentItem skips the icon
     * update and showFragment finds no per-item url.
     */
    private var navData: BottomNavigationBarConfig? = null //当前导航栏数据

    val barrierManager = BarrierManager()

    //背景图任务
    var blurBackground: Job? = null
    val backgroundWorkThread = BackgroundWorkThread()

    private lateinit var welfareViewModel: WelfareViewModel

    private lateinit var cardViewModel: CardViewModel;

    /**
     * Inflated with no parent; the base class receives this binding as viewBinding.
     */
    override fun getRootViewBind(): ActivityNewMainBinding {
        return ActivityNewMainBinding.inflate(
            LayoutInflater.from(this)
        )
    }

    /**
     * Every view model is fetched before super.onSupportCreate runs, so the lateinit fields are
     * already set when the base class's creation code runs; reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onSupportCreate(savedInstanceState: Bundle?) {
        newGuideViewModel = ViewModelProvider(this)[NewGuideViewModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        newMainViewModel = ViewModelProvider(this)[NewMainViewModel::class.java]
        welfareViewModel = ViewModelProvider(context as NewMainActivity)[WelfareViewModel::class.java]
        cardViewModel = ViewModelProvider(this)[CardViewModel::class.java]
        super.onSupportCreate(savedInstanceState)
        setStatusBarLightMode(true)
        // Music starts stopped; onResume brings it back through playHomeBGM unless a web page is
        // current.
        BGMPlayerManger.getInstance().stop()
        RewardHelper.INSTANCE.initData()
    }

    /**
     * Left empty without calling super, so the view state saved in the bundle is not restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.getStringExtra("url")
        val currentItem = intent?.getIntExtra("currentItem", -1)
        // A missing "currentItem" extra reads as -1 and switches nothing. The url is used only
        // with page 1: currentItem 1 plus a non-empty url calls setCurrentItem(1, url), but
        // currentItem 2 plus a url calls setCurrentItem(2) and drops the url.
        if (currentItem != null && currentItem > -1) {
            if (currentItem == 1 && url != null && !TextUtils.isEmpty(url)) {
                setCurrentItem(currentItem, url)
            } else {
                setCurrentItem(currentItem)
            }
        }
        // Android pauses an activity before handing it a new intent, so onResume follows and
        // restarts the home music unless the new page is 1 or 2.
        BGMPlayerManger.getInstance().stop()
    }

    /**
     * Builds each page once; list order fixes the page index used everywhere: 0 home, 1 short
     * drama web, 2 novel web, 3 mine. The two WebFragments differ only by their "type" argument,
     * to which showFragment later adds "url".
     */
    override fun initView() {
        LogUtils.i(TAG, "initView")
        val shortDramaWebFragment = WebFragment().apply {
            arguments = Bundle().apply {
                putString("type", "shortDrama")
            }
        }
        val novelWebFragment = WebFragment().apply {
            arguments = Bundle().apply {
                putString("type", "novel")
            }
        }
        //动态的添加fragment
        fragmentData = listOf(
            NewHomeFragment(), shortDramaWebFragment,
            novelWebFragment, MineFragment()
        )
    }

    /**
     * The policy check answers through checkPolicyVersionLiveData in initObserve. Config reload
     * and ad manager setup are posted to the background handler, so they run off the calling
     * thread and after this method returns.
     */
    override fun initData() {
        loginViewModel.checkPolicyVersion()
        welfareViewModel.queryWelfareData()
        Global.getBackgroundHandler().post {
            AppConfigManager.getInstance().reloadConfig()
            AwaitAdvertisingManager.getInstance().init()
        }
        //友盟推送
        PushAgent.getInstance(context).onAppStart()
        newGuideViewModel.claimTaskAward() //     是否自动领取未领取的任务列表

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
    }

    /**
     * Shows home first; if the bar config has not arrived yet, only the page changes and
     * createNaviData later marks the home icon as chosen from currentItem.
     */
    override fun initEvent() {
        setCurrentItem(0)

        viewBinding.ivClose.setOnClickListener { v -> closeWeb() }
    }

    /**
     * Leaves a web page for preItem, the last page opened that was not 1 or 2; the bar and music
     * come back before the page switch.
     */
    fun closeWeb() {
        LogUtils.i(TAG, "关闭web界面")
        viewBinding.mainNavi.llNaviRoot.visibility = View.VISIBLE
        viewBinding.ivClose.visibility = View.GONE
        BGMPlayerManger.getInstance().play()
        // Starts the home BGM anew if onStop released it while the web page showed.
        newGuideViewModel.playHomeBGM()
        setCurrentItem(preItem)
    }

    override fun initObserve() {
        loginViewModel.checkPolicyVersionLiveData.observe(this) {
            // The update dialog appears only for SUCCESS with data true. Disagreeing opens a
            // second dialog; disagreeing there as well leaves for IncognitoBrowserActivity, while
            // agreeing in either dialog saves the policy version.
            if (it.status == DataStatus.SUCCESS) {
                if (it.data == true) {
                    LogUtils.i(TAG, "显示隐私协议")
                    val privacyPolicyUpdateDialog = PrivacyPolicyUpdateDialog(context)
                    privacyPolicyUpdateDialog.setCanceledOnTouchOutside(false)
                    // The first dialog cannot be dismissed by back or outside touch, so one of its
                    // two buttons must be used.
                    privacyPolicyUpdateDialog.setCancelable(false)
                    privacyPolicyUpdateDialog.setOnPrivacyPolicyListener(object :
                        PrivacyPolicyUpdateDialog.OnPrivacyPolicyListener {
                        override fun onAgree() {
                            // 保存隐私协议的版本号
                            loginViewModel.savePrivacyPolicyVersion()
                        }

                        override fun onDisagree() {
                            val disAgreePrivacyPolicyDialog = DisAgreePrivacyPolicyDialog(context)
                            disAgreePrivacyPolicyDialog.setCanceledOnTouchOutside(false)
                            disAgreePrivacyPolicyDialog.setOnPrivacyPolicyListener(object :
                                DisAgreePrivacyPolicyDialog.OnPrivacyPolicyListener {
                                override fun onAgree() {
                                    // 保存隐私协议的版本号
                                    loginViewModel.savePrivacyPolicyVersion()
                                }

                                override fun onDisagree() {
                                    startActivity(
                                        Intent(context, IncognitoBrowserActivity::class.java)
                                    )
                                    // Closes the main screen so the user stays in the incognito
                                    // browser.
                                    finish()
                                }
                            })
                            disAgreePrivacyPolicyDialog.show()
                        }
                    })
                    privacyPolicyUpdateDialog.show()
                }
            } else if (it.status == DataStatus.ERROR) {
                // A failed check is only logged; the main screen stays usable.
                LogUtils.i(TAG, "错误 跳转主界面")
            }
        }
        // loadMainConfig runs on each onResume, so this rebuilds the bar on every return to the
        // foreground.
        newMainViewModel.bottomNavigationBarConfigLiveData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                navData = it.data
                LogUtils.i(TAG, "bottomNavigationBarConfigLiveData:$navData")
                createNaviData(navData)
            }
        }

        // Only a successful response with a body reaches the guide; other states are ignored.
        newGuideViewModel.userInfoData.observe(this) { data ->
            if (data.status == DataStatus.SUCCESS) {
                val userInfoResponse = data.data
                if (userInfoResponse != null) {

                    disNewGuideClaimAward(userInfoResponse)


                }
            }
        }

        newGuideViewModel.isUnlockRecruitLiveData.observe(this){
            if (it.status == DataStatus.SUCCESS) {
                val isUnlocked = it.data
            }
        }

        welfareViewModel.welfareRedData.observe(this) {
            if (it.status == DataStatus.SUCCESS) {
                if (it.data != null) {
                    it.data?.let { bean ->
                        bean.cardUpgrades
                    }
                }
            }
        }

        // Each card result stores the owned count on the guide singleton before showNewGuide asks
        // it for the next phase.
        cardViewModel.userCardRarityData.observe(this) { data ->
            LogUtils.d(TAG, "userRecord "+data.data?.ownedCards)
            if(data.data != null ){
                mTotalCardsNum = data.data?.ownedCards?.toInt()!!
                NewGuideManger.getInstance().cardNumber = mTotalCardsNum
                showNewGuide()
            }
        }
    }

    /**
     * Last owned-card count received from cardViewModel; 0 until the first result.
     */
    private var mTotalCardsNum : Int = 0

    /**
     * Runs on every return to the foreground. It reloads the bar config, restarts the home BGM
     * unless a web page is shown, and requests the card data again.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume")
        // Runs against the bar from the previous config load; the config and card observers call
        // showNewGuide again once fresh data arrives.
        showNewGuide()
        newMainViewModel.loadMainConfig()
        // Pages 1 and 2 are web pages, where setCurrentItem paused the music.
        if (currentItem != 1 && currentItem != 2) {
            newGuideViewModel.playHomeBGM()
        }
        cardViewModel.requestUserCardAll()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart follows only an onStop, so the pages refresh when the user comes back, not on
        // first start.
        refresh()
    }

    /**
     * Music stops whenever the activity is hidden; onResume starts it again through playHomeBGM,
     * or closeWeb does when a web page was shown.
     */
    override fun onStop() {
        super.onStop()
        BGMPlayerManger.getInstance().stop()
    }

    fun disNewGuideClaimAward(userInfoResponse: UserInfoResponse) {
        LogUtils.i(TAG, "disNewGuideClaimAward")
        // Calls onResume on the page now shown directly, then re-checks the guide phase.
        currentFragment?.onResume()
        showNewGuide()
    }

    /*********************** 新手引导相关  */
    fun showNewGuide() {
        // Each phase's step highlights the bar item whose page its click opens. The bar is built
        // anew on every config load, so a step is made anew for the current item.
        val naviRoot = viewBinding.mainNavi.llBottomNaviRoot
        // Bar children are matched to phases by position: 1 for CARD_ENCOUNTER, 2 for CARD_BATTLE,
        // 3 for PK_COMPETITION. getChildAt returns null when the bar has fewer children, e.g.
        // before the config is loaded, and then no step starts. With a two-item bar in phase
        // PK_COMPETITION, getChildAt(3) is null and nothing is shown. Any previous step of the
        // same phase is dismissed first, so repeated calls leave one step on screen.
        when (NewGuideManger.getInstance().nextNewbieGuide()) {
            INewGuideManager.NewbieGuide.CARD_ENCOUNTER -> naviRoot.getChildAt(1)?.let {
                createEncounterTabStep?.dismiss()
                createEncounterTabStep = NewGuideManger.getInstance().createEncounterTabStep(hashMapOf("encounterTab" to it)) { v -> showNewGuideClick1(v) }
                createEncounterTabStep?.start(this)
            }
            INewGuideManager.NewbieGuide.CARD_BATTLE -> naviRoot.getChildAt(2)?.let {
                createLevelTabStep?.dismiss()
                createLevelTabStep = NewGuideManger.getInstance().createLevelTabStep(hashMapOf("view" to it)) { v -> showNewGuideClick2(v) }
                createLevelTabStep?.start(this)
            }
            INewGuideManager.NewbieGuide.PK_COMPETITION -> naviRoot.getChildAt(3)?.let {
                createMyTabStep?.dismiss()
                // Built directly rather than through the guide manager as the other two steps are.
                createMyTabStep = MyTabStep(hashMapOf("view" to it)) { v -> showNewGuideClick3(v) }
                createMyTabStep?.start(this)
            }
            // Marks the guide complete in storage; later calls land here again and save the same
            // value.
            INewGuideManager.NewbieGuide.END -> NewGuideManger.getInstance().saveStep(INewGuideManager.GUIDE_STEP_COMPLETE)
            else -> {}
        }
    }

    //点击媒体新手
    private fun showNewGuideClick1(view: View) {
        // Index 1 is the short drama WebFragment.
        setCurrentItem(1)
    }

    //点击小说
    private fun showNewGuideClick2(view: View) {
        // Index 2 is the novel WebFragment.
        setCurrentItem(2)
    }

    //点击我的
    private fun showNewGuideClick3(view: View) {
        // Index 3 is MineFragment.
        setCurrentItem(3)
    }

    //*******************************************
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is swallowed on web pages; only the close button, through closeWeb, leaves them.
        if (currentItem == 1 || currentItem == 2) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 创建导航栏数据
     */
    private fun createNaviData(navData: BottomNavigationBarConfig?) {
        LogUtils.i(TAG, "createNaviData:$navData")
        if (navData == null) {
            LogUtils.i(TAG, "导航栏数据为null:$navData")
            return
        }
        LogUtils.i(TAG, "createNaviData:" + navData.menuItems.size)
        // The bar is cleared first, so a reload replaces the items instead of appending a second
        // set.
        viewBinding.mainNavi.llBottomNaviRoot.removeAllViews()
        // The menu item of the page now shown is chosen by its id, as in setCurrentItem.
        val chosenId = menuIdOf(currentItem)

        for (i in navData.menuItems.indices) {
            //拿到数据 生成对应的布局 (底部导航栏自定义)
            val itemNaviBinding = ItemNaviBinding.inflate(
                LayoutInflater.from(context)
            )

            //按底部导航栏的宽度 平分每一项的宽度
            val llBottomNaviRoot = viewBinding.mainNavi.llBottomNaviRoot
            // Each item gets an equal share of the bar's current width in pixels, truncated: 1080
            // px with 4 items gives 270 each; 1000 px with 3 items gives 333, leaving 1 px unused.
            val layoutParams =
                ViewGroup.LayoutParams(
                    (llBottomNaviRoot.width / navData.menuItems.size.toFloat())
                        .toInt(), ViewGroup.LayoutParams.MATCH_PARENT
                )
            // The inflated item has no parent, so getRootView returns the item's own root view.
            viewBinding.mainNavi.llBottomNaviRoot.addView(
                itemNaviBinding.getRoot().getRootView(), layoutParams
            )

            val item = navData.menuItems[i]
            itemNaviBinding.tvHome.text = item.title

            //当前页面对应的菜单项显示选中图标
            if (item.id == chosenId) {
                ImageLoader.loadImage(context, item.choose_icon_url, itemNaviBinding.ivHome)
            } else {
                ImageLoader.loadImage(context, item.icon_url, itemNaviBinding.ivHome)
            }

            //点击事件
            itemNaviBinding.llHome.setOnClickListener { v -> startFragment(itemNaviBinding, item) }
        }
        // The guide's bar steps highlight the new items.
        showNewGuide()
    }


    /**
     * Menu ids map to page indices; an id outside these four switches no page, yet the tapped icon
     * still changes to its chosen image.
     */
    private fun startFragment(
        itemNaviBinding: ItemNaviBinding,
        menuItem: BottomNavigationMenuItem
    ) {
        when (menuItem.id) {
            "profile" -> setCurrentItem(3)
            "home" -> setCurrentItem(0)
            "media" -> setCurrentItem(1)
            "novel" -> setCurrentItem(2)
        }
        // Runs after setCurrentItem has reloaded every icon, so the tapped item ends with its
        // chosen icon.
        ImageLoader.loadImage(context, menuItem.choose_icon_url, itemNaviBinding.ivHome)
    }

    fun setCurrentItem(currentItem: Int) {
        // An empty url tells showFragment to use the menu item's url for a page not yet added.
        setCurrentItem(currentItem, "")
    }

    /**
     * The bottom menu item id of page index item. Any index outside 0..3 falls back to "home", so
     * the home menu item's icon is shown as chosen.
     */
    private fun menuIdOf(item: Int) = when (item) {
        1 -> "media"
        2 -> "novel"
        3 -> "profile"
        else -> "home"
    }

    /**
     * Pages 1 and 2 pause the music, hide the bar and show the close button without updating
     * preItem, so closeWeb returns to the page before them: 3 → 1 → close returns to 3.
     */
    fun setCurrentItem(currentItem: Int, url: String) {
        LogUtils.i(TAG, "setCurrentItem：$currentItem url:$url")
        this.currentItem = currentItem
        if (currentItem == 1 || currentItem == 2) {
            BGMPlayerManger.getInstance().pause()
            viewBinding.mainNavi.llNaviRoot.visibility = View.GONE
            viewBinding.ivClose.visibility = View.VISIBLE
        } else {
            viewBinding.mainNavi.llNaviRoot.visibility = View.VISIBLE
            viewBinding.ivClose.visibility = View.GONE
            preItem = currentItem
        }
        showFragment(currentItem, url)
        //处理切换
        val menuItems = navData?.menuItems
        // The icon loop binds bar child i to menu item i, relying on createNaviData having added
        // children in menu order.
        val type = menuIdOf(currentItem)
        if (menuItems != null) {
            for (i in menuItems.indices) {
                val itemNaviBinding = ItemNaviBinding.bind(
                    viewBinding.mainNavi.llBottomNaviRoot.getChildAt(i)
                )
                if (type == menuItems[i].id) {
                    ImageLoader.loadImage(
                        context,
                        menuItems[i].choose_icon_url, itemNaviBinding.ivHome
                    )
                } else {
                    ImageLoader.loadImage(context, menuItems[i].icon_url, itemNaviBinding.ivHome)
                }
            }
        }
        Global.getMainThreadHandler().postDelayed({
            setNaviBackground()
        }, 40)
    }

    fun setNaviBackground() {
        //不使用背景图 下面的模糊任务不会启动
        return
        GlobalScope.launch {
            drawCount++
            try {
                System.currentTimeMillis()
                //整个内容布局
                val flContent = viewBinding.flContent

                if (!TextUtils.isEmpty(barrierManager.barrierToken)) {
                    LogUtils.i(TAG, "屏障令牌:该线程不执行")
                    return@launch
                }
                barrierManager.postBarrierToken("blurBackground")

                if (flContent.visibility != View.VISIBLE) {
                    LogUtils.i(TAG, "界面不处于活动区域")
                    barrierManager.removeBarrierToken()
                    return@launch
                }

                val bitmap = Bitmap.createBitmap(
                    (flContent.width * 0.3f).toInt(),
                    (flContent.height * 0.3f).toInt(), Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                canvas.scale(0.3f, 0.3f)
                flContent.draw(canvas)
                barrierManager.removeBarrierToken()
                val bottomNaviHeight: Int = (viewBinding.mainNavi.llNaviRoot.measuredHeight * 0.3f).toInt()
                if (bitmap.height >= bottomNaviHeight) {
                    //截取底部导航栏区域
                    val bottomNaviBitmap =
                        Bitmap.createBitmap(
                            bitmap, 0, bitmap.height - bottomNaviHeight,
                            bitmap.width, bottomNaviHeight
                        )
                    //空的主线程任务
                    GlobalScope.launch(Dispatchers.Main) {}
                    blur(bottomNaviBitmap)
                    //空的主线程任务
                    GlobalScope.launch(Dispatchers.Main) {}
                    blurBackground = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                blurBackground = null
                barrierManager.removeBarrierToken()
            } finally {
                drawCount--
            }
        }
    }

    private fun showFragment(currentFragment: Int) {
        showFragment(currentFragment, "")
    }

    /**
     * An index past the last page is ignored, so no transaction is started.
     */
    private fun showFragment(currentFragment: Int, url: String?) {
        if (currentFragment > fragmentData.size - 1) {
            return
        }
        if (currentFragment == 1 || currentFragment == 2) {
            viewBinding.ivClose.visibility = View.VISIBLE
        }
        val fragment = fragmentData[currentFragment]
        this.currentFragment = fragment
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        // For a page already added, only a non-empty url overwrites "url"; an empty one keeps
        // whatever url the bundle already holds.
        if (fragment.isAdded) {
            //如果已经添加了这个fragment了 就显示
            var bundle = fragment.arguments
            if (bundle == null) {
                bundle = Bundle()
            }
            try {
                if (!TextUtils.isEmpty(url)) {
                    bundle.putString("url", url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.setArguments(bundle)
            fragmentTransaction.show(fragment)
        } else {
            //如果还没添加
            var bundle = fragment.arguments
            if (bundle == null) {
                bundle = Bundle()
            }
            try {
                val menuItems = navData?.menuItems
                // For a page not yet added with no url, the menu item at the same index supplies
                // its url, so the config's item order must follow the page order. Example: items
                // [home, media, novel, profile] and index 1 take the media item's url. Otherwise
                // the given url is stored, even when empty.
                if (TextUtils.isEmpty(url) && currentFragment < (menuItems?.size ?: 0)) {
                    val bottomNavigationMenuItem = menuItems?.get(currentFragment)
                    if (bottomNavigationMenuItem != null && !TextUtils.isEmpty(bottomNavigationMenuItem.url)) {
                        bundle.putString("url", bottomNavigationMenuItem.url)
                    }
                } else {
                    bundle.putString("url", url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.setArguments(bundle)
            if (!fragment.isDetached) {
                fragment.onDetach()
            }
            try {
                // The fragment's toString is its tag; an IllegalStateException is printed and the
                // transaction is still committed below.
                fragmentTransaction.add(R.id.flContent, fragment, fragment.toString())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        //隐藏所有不需要显示的fragment
        for (f in fragmentData) {
            if (f != fragment && f.isAdded) {
                fragmentTransaction.hide(f)
            }
        }
        fragmentTransaction.commit()
    }

    var drawCount = 0

    /**
     * Blurs the bitmap in place with the RenderScript blur intrinsic at radius 10; U8_4 matches
     * the four bytes per pixel of ARGB_8888. The output allocation is copied back into the same
     * bitmap, which is returned. On an exception the trace is printed and the same bitmap comes
     * back without the blurred copy.
     */
    internal fun blur(bitmap: Bitmap): Bitmap {
        try {
            //renderScript脚本，实现bitmap的模糊操作
            val rs =
                RenderScript.create(this)
            val blurInputAllocation = Allocation.createFromBitmap(rs, bitmap)

            //创建具体操作的Allocation对象
            val blurOutputAllocation = Allocation.createTyped(
                rs, blurInputAllocation
                    .getType()
            )


            //创建高斯模糊脚本
            val scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(
                    rs,
                    Element.U8_4(rs)
                )

            // Set the radius of the blur
            //模糊半径就是设置模糊图像要考虑的相邻像素的半径,他的范围在[0,25]
            scriptIntrinsicBlur.setRadius(10f)

            //设置输入Allocation，模糊操作的输入内存
            scriptIntrinsicBlur.setInput(blurInputAllocation)

            // Perform the Renderscript
            //执行最后的操作
            scriptIntrinsicBlur.forEach(blurOutputAllocation)

            //将最后的结果拷贝到bitmap中
            blurOutputAllocation.copyTo(bitmap)

            //释放资源
            blurInputAllocation.destroy()
            blurOutputAllocation.destroy()
            scriptIntrinsicBlur.destroy()
            rs.destroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        //返回高斯模糊之后的bitmap
        return bitmap
    }

    //适配器
    class MainAdapter(
        val data: List<Fragment>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        /**
         * One page per fragment in data.
         */
        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Returns the existing instance at that position instead of a new one, so positions follow
         * the data list order.
         */
        override fun createFragment(position: Int): Fragment {
            return data[position]
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Each destroy resets both stored keys to "0".
        SPUtils.getInstance().put("vipKey", "0")
        SPUtils.getInstance().put("sortTypeKey", "0")

    }

    /**
     * Calls refresh on each fragment in fragmentData that is one of the four listed types; other
     * fragments are skipped.
     */
    fun refresh() {
        for (item in fragmentData) {
            if (item is NewHomeFragment) {
                item.refresh()
            }

            if (item is RecruitFragment) {
                item.refresh()
            }

            if (item is ChallengeSectionFragment) {
                item.refresh()
            }

            if (item is MineFragment) {
                item.refresh()
            }
        }
    }


}
