/*
 * Hosts a four-tab browsing screen: a home page, two web pages and a personal page, switched
 * through a bottom bar built from the main config. initData creates the fragments in index order 0
 * to 3 and loads the config. The config observer drops the "profile" entry and rebuilds the bar,
 * and each bar tap maps a menu id to an index for setCurrentItem. setCurrentItem pauses music and
 * hides the bar for the web tabs 1 and 2, and otherwise remembers the tab in preItem; showFragment
 * then adds or shows that fragment and hides the rest in one transaction. closeWeb restores the
 * bar and music and returns to preItem.
 */
package com.renberia.app.module.traceless

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.bean.config.BottomNavigationBarConfig
import com.renberia.app.bean.config.BottomNavigationMenuItem
import com.renberia.app.databinding.ActivityIncognitoBrowserBinding
import com.renberia.app.databinding.ItemNaviBinding
import com.renberia.app.manager.EventManger
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.module.main.NewMainViewModel
import com.renberia.app.module.main.web.WebFragment
import com.renberia.app.module.traceless.home.TracelessHomeFragment
import com.renberia.app.module.traceless.home.TracelessProfileFragment
import com.renberia.app.module.user.login.LoginViewModel
import com.renberia.lib.livedata.StateData

class IncognitoBrowserActivity : KotlinBaseActivity<ActivityIncognitoBrowserBinding>() {

    val TAG = "IncognitoBrowserActivity"

    lateinit var loginViewModel: LoginViewModel
    lateinit var newMainViewModel: NewMainViewModel
    /**
     * Latest config, with its first "profile" menu item already removed by the observer; null
     * until the first successful load.
     */
    private var navData: BottomNavigationBarConfig? = null
    /**
     * The index order is fixed: 0 is home, 1 and 2 are the web pages, and 3 is the personal page.
     * setCurrentItem, startFragment and showFragment all rely on these positions.
     */
    lateinit var fragmentData:List<Fragment>

    private var currentFragment: Fragment? = null
    private var currentItem: Int = 0
    /**
     * Last tab shown that is not a web page (not 1 or 2); closeWeb returns to it.
     */
    private var preItem:Int = 0

    override fun getRootViewBind(): ActivityIncognitoBrowserBinding {
        return ActivityIncognitoBrowserBinding.inflate(LayoutInflater.from(getContext()))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        newMainViewModel =
            ViewModelProvider(this)[NewMainViewModel::class.java]
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }

    override fun initView() {
    }

    override fun initData() {
        fragmentData = listOf<Fragment>(TracelessHomeFragment(), WebFragment().apply {
            arguments = Bundle().apply { putString("type", "shortDrama") }
        }, WebFragment().apply {
            arguments = Bundle().apply { putString("type", "novel") }
        }, TracelessMineFragment())
        newMainViewModel.loadMainConfig()
        // Shows home before the config arrives, so navData is still null. With zero menu items,
        // index 0 is treated as past the end, and showFragment puts an empty "url" into the
        // fragment's arguments.
        showFragment(0, "")
    }

    override fun initEvent() {
        getViewBinding().ivClose.setOnClickListener {
            closeWeb()
        }

        // Event id 2 lets other code close this screen; the registration is undone in onDestroy.
        EventManger.getInstance().registerEvent(
            2, object : EventManger.EventListener {
                override fun onEventChange(eventID: Int) {
                    finish()
                }
            })
    }

    override fun initObserve() {
        super.initObserve()
        //首页配置数据监听
        newMainViewModel.bottomNavigationBarConfigLiveData.observe(
            this
        ) { stateData: StateData<BottomNavigationBarConfig> ->
            if (stateData.status == StateData.DataStatus.SUCCESS) {
                navData = stateData.data
                navData?.let {
                    // Copies the list so the config's own list is left unchanged. Only the first
                    // "profile" entry is dropped, and the loop breaks right after removeAt, so the
                    // shifted indices are never read.
                    val items = ArrayList(it.menuItems)
                    for (i in items.indices) {
                        if (items[i].id == "profile") {
                            items.removeAt(i)
                            break
                        }
                    }
                    it.menuItems = items
                }

                createNaviData(navData)
            }
        }
    }



    /**
     * Runs on every return to the screen, so the config is reloaded and the home BGM restarts
     * unless a web page tab is shown.
     */
    override fun onResume() {
        super.onResume()
        newMainViewModel.loadMainConfig()
        if (currentItem != 1 && currentItem != 2) {
            newMainViewModel.playHomeBGM()
        }
    }

    override fun onStop() {
        super.onStop()
        // Music stops whenever the screen leaves view; onResume and closeWeb start it again.
        BGMPlayerManger.getInstance().stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventManger.getInstance().unregisterEvent(2)
    }

    fun showUserNavi(){
        supportFragmentManager.beginTransaction().replace(R.id.homeProfileFl, TracelessProfileFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun createNaviData(navData: BottomNavigationBarConfig?) {
        LogUtils.i(TAG, "createNaviData:$navData")
        val menuItems: List<BottomNavigationMenuItem>
        if (navData == null) {
            return
        }
        menuItems = navData.menuItems
        // Each config load builds the bar anew, as NewMainActivity does.
        getViewBinding().mainNavi.llBottomNaviRoot.removeAllViews()
        for (i in menuItems.indices) {
            val item = menuItems[i]
            val itemNaviBinding = ItemNaviBinding.inflate(LayoutInflater.from(getContext()))

            // Each item gets an equal share of the bar's current pixel width, e.g. a 1080 px bar
            // with 3 items gives 360 px each.
            val width = getViewBinding().mainNavi.llBottomNaviRoot.width.toFloat() /
                    navData.menuItems.size

            val layoutParams = ViewGroup.LayoutParams(width.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            // Children are added in menuItems order, and setCurrentItem later binds them by the
            // same index.
            getViewBinding().mainNavi.llBottomNaviRoot.addView(itemNaviBinding.root.rootView, layoutParams)
            itemNaviBinding.tvHome.text = item.title
            // The first item starts highlighted, matching the home tab that initData shows.
            if (i == 0) {
                ImageLoader.loadImage(getContext(), item.choose_icon_url, itemNaviBinding.ivHome)
            } else {
                ImageLoader.loadImage(getContext(), item.icon_url, itemNaviBinding.ivHome)
            }

            itemNaviBinding.llHome.setOnClickListener {
                startFragment(itemNaviBinding, item)
            }
        }
    }

    fun closeWeb() {
        LogUtils.i(TAG, "关闭web界面")
        getViewBinding().mainNavi.llNaviRoot.visibility = View.VISIBLE
        getViewBinding().ivClose.visibility = View.GONE
        BGMPlayerManger.getInstance().play()
        // Starts the home BGM anew if onStop released it while the web page showed.
        newMainViewModel.playHomeBGM()
        // Returns to the tab that was open before the web page, e.g. home (0) after leaving media.
        setCurrentItem(preItem)
    }

    private fun startFragment(itemNaviBinding: ItemNaviBinding, item: BottomNavigationMenuItem) {
        when (item.id) {
            "profile" -> {
                setCurrentItem(3)
            }
            "home" -> {
                setCurrentItem(0)
            }
            "media" -> {
                setCurrentItem(1)
            }
            "novel" -> {
                setCurrentItem(2)
            }
            else -> {}
        }
        // setCurrentItem has already reset every icon by position, so this load runs last and
        // keeps the tapped icon highlighted. It also highlights the tapped icon for ids that
        // change no tab.
        ImageLoader.loadImage(getContext(), item.choose_icon_url, itemNaviBinding.ivHome)
    }

    fun setCurrentItem(currentItem: Int) {
        setCurrentItem(currentItem, "")
    }

    fun setCurrentItem(currentItem: Int, url: String) {

        LogUtils.i(TAG, "setCurrentItem：$currentItem")

        this.currentItem = currentItem

        // Example: from home (0), tapping novel sets currentItem to 2 and leaves preItem at 0,
        // then hides the bar and shows the close button.
        if(currentItem !=1 && currentItem !=2){
            preItem = currentItem
        }else{
            BGMPlayerManger.getInstance().pause()
            getViewBinding().mainNavi.llNaviRoot.visibility =View.GONE
            getViewBinding().ivClose.visibility = View.VISIBLE
        }

        // 显示fragment
        showFragment(currentItem, url)

        // 更新导航栏
        val menuItems: List<BottomNavigationMenuItem>? = navData?.let {
            navData -> navData.menuItems
        }
        // Maps the index back to a menu id; an index outside 0 to 3 keeps "home" highlighted.
        var selectId = "home"
        when (currentItem) {
            0 -> selectId ="home"
            1 ->  selectId = "media"
            2 -> selectId = "novel"
            3 ->selectId = "profile"
        }
        menuItems?.let {
            for (i in menuItems.indices) {
                // Rebinds the existing bar child at position i, which assumes the bar still holds
                // one child per menu item, in the order createNaviData added them.
                val itemNaviBinding = ItemNaviBinding.bind(getViewBinding().mainNavi.llBottomNaviRoot.getChildAt(i))
                if (selectId == menuItems[i].id) {
                    ImageLoader.loadImage(getContext(), menuItems[i].choose_icon_url, itemNaviBinding.ivHome)
                } else {
                    ImageLoader.loadImage(getContext(), menuItems[i].icon_url, itemNaviBinding.ivHome)
                }
            }
        }
    }

    /**
     * 获取当前显示的Fragment
     */
    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }

    //显示fragment
    private fun showFragment(currentFragment: Int, url: String) {
        // Only the upper bound is checked; the callers here pass 0 to 3.
        if (currentFragment > fragmentData.size - 1) {
            return
        }

        if(currentFragment ==1 || currentFragment ==2){
            getViewBinding().ivClose.visibility = View.VISIBLE
        }

        val fragment = fragmentData[currentFragment]
        this.currentFragment = fragment

        // 获取Fragment事务
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        //已被添加过则直接显示
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            //如果有传递参数，从bundle取出
            val bundle = if (fragment.arguments != null) fragment.arguments else Bundle()
            try {
                val menuItems: List<BottomNavigationMenuItem>? = navData?.let { navData -> navData.menuItems }
                // A given url always wins. Otherwise the tab index is used as a position in
                // menuItems. With three menu items, index 3 is past the end and gets an empty url,
                // while index 1 takes menuItems[1].url if that is non-empty. Arguments are set
                // only when a fragment is first added, so a later url never reaches an already
                // added fragment.
                if (!TextUtils.isEmpty(url) || currentFragment >= (if(menuItems == null) 0 else menuItems.size)) {
                    bundle!!.putString("url", url)
                } else {
                    var item: BottomNavigationMenuItem? = null
                    if (menuItems != null) {
                        item = menuItems[currentFragment]
                    }
                    if (item != null) {
                        if (!TextUtils.isEmpty(item.url)) {
                            bundle!!.putString("url", item.url)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            fragment.arguments = bundle
            if (!fragment.isDetached) {
                //如果fragment被移除activity后，fragment的view会被销毁，但是fragment还持有，需要脱离
                //否则添加到activity界面时会出错
                fragment.onDetach()
            }
            try {
                //添加到fragmentTransaction事务里面去
                fragmentTransaction.add(R.id.flContent, fragment, fragment.toString())
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            }
        }
        // Hides every other added fragment, so only the chosen one stays visible in flContent.
        for (it in fragmentData) {
            if (it !== fragment && it.isAdded) {
                //如果已经添加过，但不用显示，隐藏掉
                fragmentTransaction.hide(it)
            }
        }
        //提交
        fragmentTransaction.commit()
    }


    private fun startToMainActivity() {}

    private fun startToLoginActivity(toString: Any?, error: Any?) {}


}
