/*
 * Shows the profile panel. A header is filled from CrystalViewModel user-info results. Two sound
 * switches are bound to the music and effect player singletons. Shortcut buttons open other
 * activities or the pay center, and a left content area swaps among five child panels by index.
 * setBackground draws a scaled snapshot of the host activity's root view, blurs it off the main
 * thread and shows it as the backdrop. Redraws are limited by a 10 ms time gate, a running-job
 * counter and a BarrierManager token. The host's bottom navigation is hidden on every resume and
 * made visible again on destroy if it is still hidden.
 */
package com.renberia.app.module.main.newhome.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.renderscript.Allocation
import androidx.renderscript.Element
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentProfileBinding
import com.renberia.app.manager.BarrierManager
import com.renberia.app.manager.music.BGMPlayerManger
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.main.newhome.welfare.WelfareViewModel
import com.renberia.app.module.other.setting.UserSettingActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity
import com.renberia.app.module.story.history.NewStoryHistoryActivity
import com.renberia.app.module.user.info.UserInfoDetailActivity
import com.renberia.app.utils.SPQueryFirstUtil
import com.renberia.lib.livedata.StateData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileFragment: KotlinBaseFragment<FragmentProfileBinding>(){

    private val TAG = "ProfileFragment"
    private lateinit var crystalViewModel : CrystalViewModel
    private lateinit var welfareViewModel : WelfareViewModel
    /**
     * Indexed by the *_FRAGMENT constants, so the order of the adds in initData must match those
     * values.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    private var curFragment: Fragment? = null
    /**
     * Holds the last energy that parsed as a number; a non-numeric value leaves the previous
     * number here.
     */
    private var curEnergy = 0
    /**
     * Time of the last setBackground call that passed both guards, used to drop calls that come
     * within 10 ms of it.
     */
    var time = 0L
    /**
     * Count of blur coroutines started and not yet finished; setBackground starts no new one once
     * this exceeds 3.
     */
    var drawCount = 0
    /**
     * Latest blur job, kept so the next setBackground call can cancel it.
     */
    var blurBackground: Job? = null
    /**
     * A token set here marks a blur in progress; a blur coroutine that finds a token already set
     * returns without drawing.
     */
    val barrierManager: BarrierManager = BarrierManager()

    /**
     * Set from each successful user-info result; while true, the VIP icon ignores clicks.
     */
    var isVip = false

    companion object{
        // 支付中心进入不同fragment
        const val PAY_CENTER_BUY = 0
        /**
         * Sent to PayCenterActivity as the "currentFragment" extra to choose its opening page.
         */
        const val PAY_CENTER_EXCHANGE = 1

        // profile左边的不同fragment
        const val EMPTY_FRAGMENT = 0
        /**
         * Positions in fragmentList that are passed to showFragment.
         */
        const val HISTORY_FRAGMENT = 1
        const val COLLECT_FRAGMENT = 2
        const val CARD_FRAGMENT = 3
        const val SETTING_FRAGMENT = 4
    }

    override fun getRootViewBind(): FragmentProfileBinding {
        return FragmentProfileBinding.inflate(LayoutInflater.from(context))
    }


    override fun initView() {
        setBackground()

        // Scoped to this fragment, so each profile panel has its own instance, unlike the
        // activity-scoped welfare model below.
        crystalViewModel = ViewModelProvider(this).get(CrystalViewModel::class.java)
        // Scoped to the hosting activity (NewMainActivity, RecruitActivity or ChallengeActivity all
        // open this panel), so this instance is shared with anything else there that requests
        // WelfareViewModel.
        welfareViewModel = ViewModelProvider(requireActivity()).get(WelfareViewModel::class.java)


    }

    override fun initData() {
        // The result arrives through welfareRedData, which initObserver watches to drive the red
        // dot.
        welfareViewModel.queryWelfareData()


        // Clearing first keeps the list at exactly five panels, so the constants still map to the
        // right entries if initData runs again.
        fragmentList.clear()
        fragmentList.add(EmptyFragment())
        fragmentList.add(HistoryFragment())
        fragmentList.add(CollectFragment())
        fragmentList.add(CardFragment())
        fragmentList.add(SettingFragment())
        // Must come after the list is filled, because showFragment silently does nothing for an
        // index past the end of the list.
        showFragment(EMPTY_FRAGMENT)

        crystalViewModel.getUserInfoCrystal()

        // Both switches start from the current player flags; here setChecked gets false, while the
        // click handlers pass true.
        viewBinding?.profileMusicSwitch?.setChecked(BGMPlayerManger.getInstance().offOn, false)
        viewBinding?.profileEffectSwitch?.setChecked(PlayerManger.getInstance().offOn, false)
    }

    override fun initEvent() {
        viewBinding?.llProfile?.setOnClickListener {
            startActivity(Intent(context, UserInfoDetailActivity::class.java))
        }

        // 音乐开关
        viewBinding?.profileMusicSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileMusicSwitch: ${viewBinding?.profileMusicSwitch?.isChecked()}")
            // The new flag is the opposite of what the switch showed when clicked (checked true
            // gives offOn false, a null binding gives true); the switch is then set from the
            // manager, so it always follows the stored flag.
            BGMPlayerManger.getInstance()
                .offOn = !(viewBinding?.profileMusicSwitch?.isChecked() == true)
            viewBinding?.profileMusicSwitch?.setChecked(BGMPlayerManger.getInstance().offOn, true)
        }

        // 音效开关
        viewBinding?.profileEffectSwitch?.setOnClickListener {
            LogUtils.i(TAG, "profileEffectSwitch: ${viewBinding?.profileEffectSwitch?.isChecked()}")
            // Same inversion as the music switch, applied to the effect player.
            PlayerManger.getInstance().offOn = !(viewBinding?.profileEffectSwitch?.isChecked() == true)
            viewBinding?.profileEffectSwitch?.setChecked(PlayerManger.getInstance().offOn, true)
        }


        // 空列表
        viewBinding?.profileRootFl?.setOnClickListener {
            // Tapping the root area returns the left content to the blank panel.
            showFragment(EMPTY_FRAGMENT)
        }

        // vip icon
        viewBinding?.profileVipIcon?.setOnClickListener {
            // Members already have VIP, so only non-members are sent to the purchase page.
            if (isVip) return@setOnClickListener
            jumpToPayCenter(PAY_CENTER_BUY)
        }

        // 能量条❤
        viewBinding?.profileEnergyPlus?.setOnClickListener {

        }

        // 水晶➕
        viewBinding?.profileCrystalPlus?.setOnClickListener {
            jumpToPayCenter(PAY_CENTER_EXCHANGE)
        }

        // 钻石➕
        viewBinding?.profileZuanShiPlus?.setOnClickListener {
            jumpToPayCenter(PAY_CENTER_BUY)
        }

        // 魅力➕
        viewBinding?.profileCharmPlus?.setOnClickListener {
            startActivity(Intent(context, CharmRankingActivity::class.java))
        }

        // 历史记录
        viewBinding?.profileHistory?.setOnClickListener {
            // Logs the page view, opens history and logs the click. The one-off initial-entry
            // event is sent only when queryIsFirst returns false for the key, and the key is
            // stored as true before that event is sent.
            UpdateManager.updateAction("page_view", "page_name", "历史记录页")
            ActivityUtils.startActivity(NewStoryHistoryActivity::class.java)
            UpdateManager.updateAction("Enter_History_Click")
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {
                SPUtils.getInstance().put("Initial_Enter_History", true)
                UpdateManager.updateAction("Initial_Enter_History")
            }
        }

        // 收藏
        viewBinding?.profileCollect?.setOnClickListener {
            ActivityUtils.startActivity(NewStoryFavouriteActivity::class.java)
            UpdateManager.updateAction("page_view", "page_name", "收藏页")
            UpdateManager.updateAction("Enter_Collection_Click")
            // Same one-off initial-entry logic as history, under the collection key.
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {
                SPUtils.getInstance().put("Initial_Enter_Collection", true)
                UpdateManager.updateAction("Initial_Enter_Collection")
            }
        }

        // 名片
        viewBinding?.profileCard?.setOnClickListener {
            startActivity(Intent(context, CardCollectionActivity::class.java))
        }

        // 设置
        viewBinding?.profileSetting?.setOnClickListener {
            ActivityUtils.startActivity(UserSettingActivity::class.java)
            UpdateManager.updateAction("Enter_Agreement_Page")
        }

    }

    override fun initObserver() {
        super.initObserver()

        // 用户信息观察者
        crystalViewModel.userInfoData.observe(this) {
            // Only SUCCESS results update the header; any other status leaves the shown values as
            // they are.
            if (it.status == StateData.DataStatus.SUCCESS) {
                LogUtils.d(TAG, "userInfoData: " + it.data)

                try {
                    // energy arrives as text and is parsed only here; the text itself is what the
                    // non-VIP branch displays.
                    curEnergy = it.data?.energy!!.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }


                isVip = it.data?.vip == true
                if (it.data?.vip == true) {
                    viewBinding?.profileVipIcon?.setImageResource(R.mipmap.img_profile_vip)
                    // 会员无限能量
                    viewBinding?.profileEnergy?.text = "∞"
                    viewBinding?.profileEnergyPlus?.visibility = View.GONE
                } else {
                    viewBinding?.profileVipIcon?.setImageResource(R.mipmap.img_profile_not_vip)
                    viewBinding?.profileEnergy?.text = it.data?.energy
                }

                it.data?.icon?.let { avatar -> ImageLoader.loadImage(context, avatar, viewBinding?.profileAvatarIv) }
                viewBinding?.profileName?.text = it.data?.nickName
                viewBinding?.profileCrystal?.text = it.data?.crystal.toString()
                viewBinding?.profileZuanShi?.text = it.data?.bookCurrency?.toInt().toString()
                viewBinding?.profileCharm?.text = it.data?.charm.toString()

            }
        }


        welfareViewModel.welfareRedData.observe(this, {
            if(it.data != null){
                // True when cardUpgrades is 0, which hides the dot; any other value, such as 2,
                // shows it.
                var isShowRed = it.data?.cardUpgrades == 0
                viewBinding?.profileRecruitRed?.run{
                    if(isShowRed){
                        visibility = View.GONE
                    }else{
                        visibility = View.VISIBLE
                    }
                }
            }

        } )

    }

    /**
     * 左侧显示画面
     * 0空白 1历史记录 2收藏 3名片 4设置
     */
    private fun showFragment(curFragmentIdx: Int){
        // An index past the end is ignored, so calls made before initData fills the list change
        // nothing.
        if(curFragmentIdx > fragmentList.size - 1){
            return
        }
        val showFragment = fragmentList[curFragmentIdx]
        curFragment = showFragment

        // Panels go into this fragment's child manager, which owns profileLeftContent.
        val childTransaction: FragmentTransaction? = childFragmentManager.beginTransaction()
        // A panel added earlier is only shown again, which keeps its state; the first time, it is
        // added under its toString() tag.
        if (showFragment.isAdded) {
            childTransaction?.show(showFragment)
        } else {
            childTransaction?.add(R.id.profileLeftContent, showFragment, showFragment.toString())
        }
        // Every other added panel is hidden in the same transaction, so exactly one panel is
        // visible once the transaction commits.
        for (fragment in fragmentList){
            if (fragment != showFragment) {
                if (fragment.isAdded && childTransaction != null) {
                    childTransaction.hide(fragment)
                }
            }
        }

        // commit() schedules the transaction; the panels change on a later pass of the main
        // thread.
        childTransaction?.commit()
    }

    override fun onResume() {
        super.onResume()

        LogUtils.d(TAG, "onResume")
        // Asks for user info on every resume, so values changed in the activities opened from this
        // panel show up on return.
        crystalViewModel.getUserInfoCrystal()
        val mainNavi: FrameLayout? = activity?.findViewById(R.id.mainNavi)
        // The safe calls skip this when the host has no mainNavi view or the fragment is detached.
        mainNavi?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        val mainNavi: FrameLayout? = activity?.findViewById(R.id.mainNavi)
        // 底栏被隐藏时恢复显示
        if (activity?.findViewById<FrameLayout>(R.id.mainNavi)?.visibility == View.GONE && mainNavi != null) {
            mainNavi.visibility = View.VISIBLE
        }
    }

    /**
     * 跳转支付中心
     * @param paramIdx 支付中心要显示的页面
     */
    private fun jumpToPayCenter(paramIdx: Int) {
        val payBundle = Bundle()
        payBundle.putInt("currentFragment", paramIdx)
        // The top activity is the intent's context, and the page index travels as the
        // "currentFragment" extra.
        val fragment = ActivityUtils.getTopActivity()
        val intent = Intent(fragment, PayCenterActivity::class.java)
        intent.putExtra("currentFragment", paramIdx)
        ActivityUtils.startActivity(intent)
    }

    /**
     * 背景图
     */
    private fun setBackground() {


        // Hides the old blur and clears any leftover token, so a token left by an earlier finished
        // blur cannot block this one.
        viewBinding?.profileBlur?.visibility = View.GONE
        barrierManager.removeBarrierToken()

        // Drops rapid repeats: with the last accepted call at 1000 ms, a call at 1005 ms returns
        // here.
        if (System.currentTimeMillis() - time < 10) {
            LogUtils.i(TAG, "60毫秒刷新一次:$drawCount")
            return
        }

        // Four or more unfinished blur coroutines means this call is skipped.
        if (drawCount > 3) {
            LogUtils.i(TAG, "当前排队绘制数:$drawCount")
            return
        }

        // The timestamp is stored only after both guards pass, so rejected calls do not push the
        // window forward.
        time = System.currentTimeMillis()

        try {
            // Cancelling stops a job that has not started yet, or a running one at its blur
            // step, which is its only suspension point.
            blurBackground?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs on Main because drawing the view must happen on the UI thread; only the blur itself
        // moves to IO.
        blurBackground = GlobalScope.launch(Dispatchers.Main) {
            // Counted inside the coroutine and decremented in finally, so early returns,
            // cancellation and errors all lower the count.
            drawCount++
            try {
                // Captures the hosting activity's bound root (every host is a KotlinBaseActivity).
                // Any other host throws here, and the catch below swallows the error.
                val viewToCapture: View = (context as KotlinBaseActivity<*>).getRootView()
                LogUtils.d(TAG, "viewToWidth: " + viewToCapture.width + " height: " + viewToCapture.height)
                // A token posted by another blur coroutine since the clear above makes this one
                // give up.
                if (!TextUtils.isEmpty(barrierManager.barrierToken)) {
                    LogUtils.i(TAG, "屏障令牌:该线程不执行")
                    return@launch
                }
                // On the success path the token stays set until the next setBackground call clears
                // it; the invisible-view and error paths remove it here.
                barrierManager.postBarrierToken("blurBackground")
                if (viewToCapture.visibility == View.VISIBLE) {
                    LogUtils.d(TAG, "(viewToCapture.width * scale): ${(viewToCapture.width * 0.3f).toInt()} (viewToCapture.height * scale): ${(viewToCapture.height * 0.3f).toInt()}")
                    // The snapshot is 30% of the view's size, e.g. 1080x2340 becomes 324x702. A
                    // zero width or height makes createBitmap throw, which the outer catch
                    // handles.
                    val bitmap: Bitmap = Bitmap.createBitmap((viewToCapture.width * 0.3f).toInt(), (viewToCapture.height * 0.3f).toInt(), Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Scaling the canvas by the same factor fits the whole view into the smaller
                    // bitmap.
                    canvas.scale(0.3f, 0.3f)
                    viewToCapture.draw(canvas)

                    // The blur runs on IO while this coroutine suspends; a cancel from a newer
                    // setBackground call takes effect here.
                    val bluBitmap = withContext(Dispatchers.IO) { blur(bitmap) }

                    // The image is applied in a separate Main coroutine, so the reference is
                    // cleared on the next line without waiting for it.
                    GlobalScope.launch(Dispatchers.Main) {
                        try {
                            viewBinding?.profileBlur?.visibility = View.VISIBLE
                            viewBinding?.profileBlur?.setImageBitmap(bluBitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            blurBackground = null
                        }
                    }
                    blurBackground = null
                } else {
                    LogUtils.i(TAG, "界面不处于活动区域")
                    barrierManager.removeBarrierToken()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                blurBackground = null
                barrierManager.removeBarrierToken()
            } finally {
                drawCount--
            }
        }

    }

    /**
     * 高斯模糊
     */
    private fun blur(bitmap: Bitmap): Bitmap {
        // Any exception falls through to return the input bitmap, which may hold the snapshot
        // unblurred or partly overwritten.
        try {
            //模糊结果直接写回传入的bitmap
            val outBitmap: Bitmap = bitmap

            //初始化RenderScript，该类提供了RenderScript context，设置cache路径等的功能。
            val rs: RenderScript = RenderScript.create(context)

            //创建Allocations，此次类来是传递数据的。分配内存
            val allIn: Allocation = Allocation.createFromBitmap(rs, bitmap)
            // The output allocation copies the input's type, so both match the bitmap's size and
            // ARGB_8888 layout.
            val allOut: Allocation = Allocation.createTyped(rs, allIn.type)

            //创建高斯模糊对象
            val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            //设定模糊度(注：Radius最大只能设置25.f)
            blurScript.setRadius(10f)

            //设置blurScript对象要作用的Allocation
            blurScript.setInput(allIn)

            //执行高斯模糊算法，并将结果填入到allOut对象中
            blurScript.forEach(allOut)

            //将allOut中的数据拷贝到outBitmap
            allOut.copyTo(outBitmap)

            //回收内存
            allIn.destroy()
            // Every allocation, the script and the context are destroyed on the success path,
            // after the result has been copied out.
            allOut.destroy()
            blurScript.destroy()
            rs.destroy()
            return outBitmap
        }catch (e:Exception){
            e.printStackTrace()
        }

        return bitmap
    }


}
