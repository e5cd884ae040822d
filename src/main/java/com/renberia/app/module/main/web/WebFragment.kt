/*
 * Hosts a WebView that loads the URL from the fragment arguments and, when the "type" argument is
 * "shortDrama", overlays a watch-to-earn countdown for a reward task. On resume and each time the
 * fragment is shown, CrystalViewModel fetches the task list. The task-list observer picks task
 * 10008 or 10009, and setClaimState turns its server status into a local TaskStatus. While that
 * status is COUNTDOWN_IN_PROGRESS, ShortDramaReadTimer ticks feed setUseTime, and a tick that
 * reaches zero fetches the list again. Tapping the energy panel shows a hint or opens the claim
 * dialog, and a successful claim refreshes the list and shows a success dialog. The timer runs
 * only while the fragment is resumed and visible.
 */
package com.renberia.app.module.main.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentWebBinding
import com.renberia.app.manager.music.PlayerManger
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.traceless.IncognitoBrowserActivity
import com.renberia.app.utils.TimeFormatUtil
import com.renberia.app.widget.BaseLoadingView
import com.renberia.app.widget.ProgressWebView
import com.renberia.lib.Global
import com.renberia.lib.bean.engagement.RewardInfo
import com.renberia.lib.bean.engagement.TaskInfo
import com.renberia.lib.livedata.StateData

/**
 * WEB界面
 */
class WebFragment : KotlinBaseFragment<FragmentWebBinding>() {


    val TAG = "WebFragment"
    /**
     * Last URL taken from the arguments. onResume and onHiddenChanged compare the current "url"
     * argument with it, so the page is loaded again only when that argument has changed.
     */
    var url: String? = null
    /**
     * Set to true once any page finishes loading, and nothing in this class sets it back to false.
     */
    var isLoad = false
    /**
     * Read from the "type" argument. Only "shortDrama" creates the read timer; for any other value
     * webReadTimer stays null and every webReadTimer?. call does nothing.
     */
    var type: String? = null

    // 在类的顶部声明一个状态枚举
    enum class TaskStatus {
        /**
         * setClaimState maps server status 0 to COUNTDOWN_IN_PROGRESS, 1 to READY_TO_CLAIM and 2
         * to COMPLETED. NONE lasts until a matching task arrives, and the energy panel click does
         * nothing in that state.
         */
        NONE, COUNTDOWN_IN_PROGRESS, READY_TO_CLAIM, COMPLETED
    }

    var crystalViewModel: CrystalViewModel? = null
    private var taskStatus = TaskStatus.NONE // 设置初始状态为无进行中的倒计时
    /**
     * The matched task from the latest list. The click handler and the claim dialog read its
     * energy, bookCurrency and taskId.
     */
    var taskInfo: TaskInfo? = null

    var webView: ProgressWebView?=null
    /**
     * Seconds still to watch. showTaskProgress first sets it to target minus progress, and each
     * timer tick then replaces it. setUseTime compares the incoming value with it to detect the
     * step down to zero.
     */
    var residue = 0
    var webReadTimer: ShortDramaReadTimer? = null


    override fun getRootViewBind(): FragmentWebBinding {
        return FragmentWebBinding.inflate(layoutInflater)
    }

    override fun initView() {
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
        type = arguments?.getString("type")
        if ("shortDrama" == type) {
            LogUtils.i(TAG, "启动短句计时")
            webReadTimer = ShortDramaReadTimer(this)
            // Ticks change the display only while a countdown is in progress. A negative usable
            // time is clamped to 0, and the update is posted through llEnergy so it runs on the UI
            // thread.
            webReadTimer?.setOnShortDramaReadTimeListener(object :
                ShortDramaReadTimer.OnShortDramaReadTimeListener {
                override fun onShortDramaRead(time: Int, usableTime: Int) {
                    if (taskStatus == TaskStatus.COUNTDOWN_IN_PROGRESS) {
                        LogUtils.i(TAG, "usableTime:" + usableTime)
                        if (usableTime < 0) {
                            viewBinding?.llEnergy?.post {
                                setUseTime(0)
                            }
                        } else {
                            viewBinding?.llEnergy?.post {
                                setUseTime(usableTime)
                            }
                        }
                    }
                }
            })

        }
        // Runs after the timer is set up. addWebView creates the web view only once per view.
        addWebView()
    }

    override fun initEvent() {
        viewBinding?.flEnergyTips?.setOnClickListener {
            viewBinding?.flEnergyTips?.visibility = View.GONE
        }
        viewBinding?.llEnergy?.setOnClickListener {
            when (taskStatus) {
                TaskStatus.COUNTDOWN_IN_PROGRESS -> {
                    // residue is in seconds, so it is converted to milliseconds before formatting
                    // with the "mm:ss" pattern.
                    val formattedTime =
                        TimeFormatUtil.getFormattedTime(residue * 1000L, "mm:ss").toString()
                    // Energy wins over bookCurrency in the hint. When neither is above zero, no
                    // hint is shown.
                    taskInfo?.let { task ->
                        if (task.energy > 0) {
                            showClaimHint("观看网剧" + formattedTime + "后可获得" + task.energy + "点体力")
                        } else if (task.bookCurrency > 0) {
                            showClaimHint("观看网剧" + formattedTime + "后可获得" + task.bookCurrency + "个钻石")
                        }
                    }
                }

                TaskStatus.READY_TO_CLAIM -> {
                    // context is cast to AppCompatActivity, so the host must be one. A missing
                    // task gives amounts of 0.
                    val rewardClaimedDialog = RewardClaimedDialog(
                        context as AppCompatActivity,
                        taskInfo?.energy ?: 0,
                        taskInfo?.bookCurrency ?: 0,

                        )
                    rewardClaimedDialog.setOnRewardClaimedListener(object :
                        RewardClaimedDialog.OnRewardClaimedListener {
                        override fun onRewardClaimed() {
                            // The claim result comes back through receiveLiveData, which
                            // initObserver observes.
                            crystalViewModel?.receiveTaskReward(taskInfo?.taskId.toString())
                        }
                    })
                    rewardClaimedDialog.show()
                }

                TaskStatus.COMPLETED -> {
                    // 任务完成的逻辑
                    showClaimHint("今日任务已完成，请明天再来吧~")
                }

                else -> {
                    // 默认或其他逻辑
                }
            }
        }

    }

    override fun initData() {
    }

    override fun initObserver() {
        super.initObserver()
        // 观察任务列表的变化
        crystalViewModel?.run {
            taskInfoLiveData?.observe(this@WebFragment) { stateData ->
                if (stateData.status == StateData.DataStatus.SUCCESS) {
                    val tastList = stateData.data as List<TaskInfo>?
                    LogUtils.i(TAG, "获取人物成功")
                    tastList?.forEach { taskInfo ->
                        LogUtils.i(TAG, "任务:" + taskInfo.name)
                        // Only the first task with id 10008 or 10009 is applied. return@observe
                        // ends the handling of this emission, so later list entries are skipped.
                        if ((taskInfo.taskId == 10008) ||
                            (taskInfo.taskId == 10009)
                        ) {
                            disShortDramaTask(taskInfo)
                            return@observe
                        }
                    }

                } else if (stateData.status == StateData.DataStatus.ERROR) {
                    LogUtils.i(TAG, "获取失败")
                }
            }
        }
        crystalViewModel?.receiveLiveData?.observe(this) {
            LogUtils.i(TAG, "receiveLiveData.getStatus() ：" + it.status)
            if (it.status == StateData.DataStatus.LOADING) {
            } else if (it.status === StateData.DataStatus.SUCCESS) {
                val rewardInfo = it.data as RewardInfo?
                if (rewardInfo != null) {
                    // Fetching the task list again after a claim lets the server's new status run
                    // through setClaimState once more.
                    crystalViewModel?.getTaskList()
                    PlayerManger.getInstance().play(rewardInfo.audioUrl);
                    val rewardClaimSuccessDialog = RewardClaimSuccessDialog(
                        context as AppCompatActivity,
                        rewardInfo.energy,
                        rewardInfo.bookCurrency
                    )
                    rewardClaimSuccessDialog.setOnClickListener {
                        rewardClaimSuccessDialog.dismiss()
                    }
                    rewardClaimSuccessDialog.setOnRewardClaimSuccessListener(object :
                        RewardClaimSuccessDialog.OnRewardClaimSuccessListener {
                        override fun onComeWatch() {
                            // When the user chooses to keep watching, the read timer starts again
                            // for the next round.
                            webReadTimer?.start()
                        }
                    })
                    rewardClaimSuccessDialog.show()
                } else {
                    ToastUtils.show("领取失败")
                }
            } else if (it.status == StateData.DataStatus.ERROR) {
                val error = it.error
                val errorCode = it.errorCode
                ToastUtils.show("领取失败")

            }
        }
    }


    /**
     * Each new hint cancels the pending hide, so the latest hint stays visible for a full 3000 ms.
     */
    private fun showClaimHint(hint: String) {
        viewBinding?.flEnergyTips?.visibility = View.VISIBLE
        viewBinding?.tvEnergyTips?.text = hint
        Global.getMainThreadHandler().removeCallbacks(hintClaimTask)
        Global.getMainThreadHandler().postDelayed(hintClaimTask, 3000)
    }

    /**
     * Shared by showClaimHint for both posting and removing, so it must stay the same Runnable
     * instance.
     */
    private val hintClaimTask = Runnable {
        viewBinding?.flEnergyTips?.visibility = View.GONE
    }

    /**
     * Chooses the reward icon, with bookCurrency checked before energy, then passes the task to
     * setClaimState.
     */
    private fun disShortDramaTask(task: TaskInfo) {
        taskInfo = task
        LogUtils.i(TAG, "task:" + task)
        if (task.bookCurrency > 0) {
            viewBinding?.ivAward?.visibility = View.VISIBLE
            viewBinding?.ivAward?.setImageResource(R.mipmap.zuanshi)
        } else if (task.energy > 0) {
            viewBinding?.ivAward?.visibility = View.VISIBLE
            viewBinding?.ivAward?.setImageResource(R.mipmap.img_energy)
        }
        val repeats = task.repeats
        val todayFinishTimes = task.todayFinishTimes
        val status = task.status
        // 设置状态和倒计时显示
        setClaimState(status, task)
    }


    /**
     * Status 1 arriving while the local state is still COUNTDOWN_IN_PROGRESS means the countdown
     * ran out in this session, so the reward is claimed automatically. Reaching status 1 from any
     * other state only shows the ready-to-claim view and waits for a tap. Statuses other than 0, 1
     * and 2 leave everything unchanged.
     */
    private fun setClaimState(status: Int, task: TaskInfo) {
        LogUtils.i(TAG, "领取状态 status:" + status)
        if (status == 0) {
            viewBinding?.clTime?.visibility = View.VISIBLE
            taskStatus = TaskStatus.COUNTDOWN_IN_PROGRESS
            showTaskProgress(task.progress, task.target)
            viewBinding?.tvCountDownTime?.visibility = View.VISIBLE
            viewBinding?.ivState?.visibility = View.GONE
        } else if (task.status == 1) {
            if (taskStatus == TaskStatus.COUNTDOWN_IN_PROGRESS) {
                crystalViewModel?.receiveTaskReward(taskInfo?.taskId.toString())
            }
            taskStatus = TaskStatus.READY_TO_CLAIM
            // Max and progress are both 100, so the ring is drawn full for the ready state.
            viewBinding?.circleProgress?.max = 100
            viewBinding?.circleProgress?.progress = 100
            viewBinding?.ivState?.visibility = View.VISIBLE
            viewBinding?.ivState?.setImageResource(R.mipmap.btn_checkmark_claim)
            viewBinding?.tvCountDownTime?.visibility = View.VISIBLE
            viewBinding?.tvCountDownTime?.text = "待领取"
            context?.let { viewBinding?.tvCountDownTime?.setTextColor(ContextCompat.getColor(it,R.color.color_E6372C )) }
        } else if (task.status == 2) {
            taskStatus = TaskStatus.COMPLETED
            viewBinding?.circleProgress?.max = 100
            // Progress 0 leaves the ring empty once the task is done for the day.
            viewBinding?.circleProgress?.progress = 0
            viewBinding?.ivState?.visibility = View.VISIBLE
            viewBinding?.ivState?.setImageResource(R.mipmap.btn_checkmark)
            viewBinding?.tvCountDownTime?.text = "已完成"
            context?.let { viewBinding?.tvCountDownTime?.setTextColor(ContextCompat.getColor(it,R.color.color_A5A5A5 )) }
        }
    }

    /**
     * Example: progress 40 and target 300 give a ring max of 300 and a residue of 260. That 260
     * goes to the timer's setMaxTime and to the display.
     */
    private fun showTaskProgress(progress: Int, target: Int) {
        viewBinding?.circleProgress?.max = target
        residue = target - progress
        LogUtils.i(TAG, "剩余时间：" + residue + " progress:" + progress + " target:" + target)
        webReadTimer?.setMaxTime(residue)
        setUseTime(residue)
    }


    /**
     * Negative values are ignored. A value of 0 arriving while residue is still nonzero fetches
     * the task list so the server status can take over. Because residue is then set to 0, later
     * zero ticks do not fetch the list again.
     */
    private fun setUseTime(useTime: Int) {
        LogUtils.i(TAG, "setUseTime taskStatus:" + taskStatus + "  residue:" + useTime)
        if (useTime < 0) return
        if (useTime == 0 && residue != 0) {
            crystalViewModel?.getTaskList()
        }
        this.residue = useTime
        // Progress is set to the remaining seconds, so the ring drains as time passes. The
        // max?.let is only null when the binding or view is missing.
        viewBinding?.circleProgress?.max?.let {
            viewBinding?.circleProgress?.progress = useTime
        }

        val formattedTime =
            TimeFormatUtil.getFormattedTime(useTime * 1000L, "mm:ss").toString()
        viewBinding?.tvCountDownTime?.text = formattedTime
    }


    /**
     * Does nothing without an attached context or when a web view already exists, so repeated
     * calls never add a second view.
     */
    private fun addWebView() {
        context?.let { it ->
            if (webView == null) {
                webView = ProgressWebView(it)
                viewBinding?.webViewContent?.addView(webView)
                loadUrl(webView!!)
            }
        }
    }
    /**
     * Latest URL seen by shouldOverrideUrlLoading or onPageFinished. onPause and hiding reload the
     * page when this URL contains "player".
     */
    var overrideUrl:String = ""
    /**
     * Reads the "url" argument again on each call; when it is null, no page is loaded and the
     * settings are not applied. The error-view retry calls this method again with the same web
     * view.
     */
    private fun loadUrl(webView: ProgressWebView) {
        url = arguments?.getString("url")
        var title = arguments?.getString("title")
        LogUtils.i(TAG, "url:" + url)
        url?.let {
            webView.loadUrl(it)
            val webSettings: WebSettings = webView.getSettings()
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.javaScriptEnabled = true
            // Exposes this fragment to page JavaScript under the name "android". Only methods
            // annotated with @JavascriptInterface are reachable from scripts, and this class
            // declares none.
            webView.addJavascriptInterface(this, "android")
            webSettings.useWideViewPort = true
             webSettings.displayZoomControls = false
            webSettings.useWideViewPort = true
            webSettings.builtInZoomControls = true
             webSettings.setSupportZoom(true);
            webSettings.supportMultipleWindows()
            // This later assignment replaces the LOAD_NO_CACHE set above, so cached content is
            // used when available.
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            webSettings.allowFileAccess = true
            webSettings.setNeedInitialFocus(true)
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.loadWithOverviewMode = true //设置此属性，可任意比例缩放
            webSettings.loadsImagesAutomatically = true
            webSettings.domStorageEnabled = true
            webSettings.defaultTextEncodingName = "utf-8" //设置编码格式
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)//提高渲染的优先级
        }
        // Retry loads the argument URL again and switches the overlay back to its loading state.
        viewBinding?.baseLoadingView?.setOnErrorClickListener(object :
            BaseLoadingView.OnErrorClickListener {
            override fun onErrorClick() {
                loadUrl(webView)
                viewBinding?.baseLoadingView?.showLoading()
            }
        })
        webView.setWebCallBack(object : ProgressWebView.WebCallBack {
            override fun setTitle(title: String?) {
            }

        })

        webView.webViewClient = object : WebViewClient() {

            // 处理请求https是SSL证书验证失败问题
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The default WebViewClient handling cancels the request. The error view with its
                // retry button is then shown.
                super.onReceivedSslError(view, handler, error)
                LogUtils.i(TAG, "onReceivedSslError:" + error)
                viewBinding?.baseLoadingView?.showError()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.i(TAG, "开始加载: " + url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reached for every finished page, including pages reached by following links, so
                // the loading overlay is hidden here.
                isLoad = true
                overrideUrl = url.toString()
                LogUtils.i(TAG, "加载完成: "+url)
                viewBinding?.baseLoadingView?.showContent()
            }
            // 应用内拦截
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false keeps http and https links inside the WebView. Any other scheme
                // is handed to an external app as a browsable VIEW intent, and returning true
                // stops the WebView from loading it.
                overrideUrl = request?.url.toString();
                LogUtils.i(TAG, "shouldOverrideUrlLoading: " + overrideUrl);
                if (URLUtil.isNetworkUrl(overrideUrl)) {
                    return false
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(overrideUrl))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing component and selector leaves the intent resolved only by its action,
                // category and URI.
                intent.component = null
                intent.selector = null
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // When no app handles the scheme, the link is dropped and only logged; true is
                    // still returned.
                    LogUtils.i(TAG, "no app for: " + overrideUrl)
                }
                return true
            }
        }
    }

    private fun appInstalledOrNot(uri: String): Boolean {
        val packageManager = context?.packageManager
        if (packageManager != null) {
            try {
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        LogUtils.i(TAG, "onResume")
        // The timer is started and the task list fetched on every resume, which refreshes the
        // countdown state after the fragment returns.
        webReadTimer?.start()
        crystalViewModel?.getTaskList()
        arguments?.let {
            val bundUrl = it.getString("url")
            // Loads the page again only if the argument now holds a different URL than the one
            // last loaded.
            if (bundUrl != null && bundUrl != url) {
                url = bundUrl
                webView?.loadUrl(bundUrl)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            LogUtils.i(TAG, "界面隐藏")
            webReadTimer?.stop()
            // When hidden, a page whose last seen URL contains "player" is reloaded, and the timer
            // stops.
            if (overrideUrl.contains("player")){
                webView?.reload()
            }
        } else {
            LogUtils.i(TAG, "显示")
            // Showing the fragment mirrors onResume: it restarts the timer, fetches the tasks and
            // loads a changed argument URL.
            webReadTimer?.start()
            crystalViewModel?.getTaskList()
            arguments?.let {
                val bundUrl = it.getString("url")
                if (bundUrl != null) {
                    LogUtils.i(TAG, "加载地址:" + bundUrl + "  之前地址:" + url)
                    if (bundUrl != url) {
                        url = bundUrl
                        webView?.loadUrl(bundUrl)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i(TAG, "界面隐藏")
        // Same "player" reload as when the fragment is hidden, done before the timer is stopped.
        if (overrideUrl.contains("player")){
            webView?.reload()
        }
        webReadTimer?.stop()
    }

    /**
     * The web view is destroyed, detached from its container, and the field cleared, so a later
     * addWebView builds a fresh one.
     */
    private fun removeWebView() {
        webView?.destroy()
        if (webView != null) {
            viewBinding?.webViewContent?.removeView(webView)
        }
        webView = null
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding is still there for removeView.
        removeWebView()
        super.onDestroyView()
    }


    /**
     * Web history is walked back first. Only when there is nothing to go back to does a
     * NewMainActivity or IncognitoBrowserActivity host close the web page; with any other host,
     * nothing happens.
     */
    override fun back() {
        super.back()
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            if (context is NewMainActivity) {
                (context as NewMainActivity).closeWeb()
            } else if (context is IncognitoBrowserActivity) {
                (context as IncognitoBrowserActivity).closeWeb()
            }

        }
    }

}
