/*
 * Shows two leaderboards, the athletics (competitive) list of type 0 and the charm list of type 1,
 * in one RecyclerView, and starts PK battles from the rows. loadListData asks CharmViewModel for
 * the list of the current rankType. The ViewModel answers through LiveData of StateData, and the
 * observers in initObserve ignore answers for the other type before they fill charmAdapter and
 * cache the list in rankData. A separate chain of user info, pinned self row and PK results drives
 * the header card, the isPk flag and UserCompetitionDialog. charmViewModel, dataLoadingUI and the
 * dialog are assigned in onSupportCreate, so initView, initEvent, initData and initObserve must
 * run after it.
 */
package com.renberia.app.module.engagement.charm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior
import com.renberia.app.R
import com.renberia.app.base.LottieAnimation
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.dialog.OnDialogConfirmListener
import com.renberia.app.databinding.ActivityCharmRankingBinding
import com.renberia.app.databinding.ItemAthleticsRankingBinding
import com.renberia.app.manager.newguide.INewGuideManager
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.step.pk.PKStep
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.charm.athletics.ArenaActivity
import com.renberia.app.module.engagement.dialog.DiamondExchangePKDialog
import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog
import com.renberia.app.module.guide.StartExplorationDialog
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.recruit.RecruitActivity
import com.renberia.app.utils.BaseTools
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.bean.engagement.PKResponse
import com.renberia.lib.bean.engagement.Rank
import com.renberia.lib.bean.engagement.RankingResponse
import com.renberia.lib.livedata.StateData

/**
 * 魅力排行榜页面， 中途也作为pk点击进出
 */
class CharmRankingActivity : KotlinBaseActivity<ActivityCharmRankingBinding>() {

    /**
     * Wraps the list container and switches it between content, empty and error states; its retry
     * button reloads the current rank type.
     */
    lateinit var dataLoadingUI: DataLoadingUI
    lateinit var charmViewModel: CharmViewModel

    var lottieAnimation: LottieAnimation? = null
    var startExplorationDialog: StartExplorationDialog? = null

    /**
     * 当前pk对战弹窗
     */
    var userCompetitionDialog: UserCompetitionDialog? = null
    val TAG = "CharmRankingActivity"

    /**
     * Both type constants also serve as adapter view types and as the type argument sent to the
     * ViewModel, so neither may take the value 100, which the adapter keeps for the athletics
     * top-three header.
     */
    var RANK_TYPE_CHARM = 1
    var RANK_TYPE_ATHLETICS = 0
    /**
     * Starts at -1 so that the first changeRankType(0) call in initView gets past its same-type
     * guard and actually loads data.
     */
    var rankType = -1
    var rankRecord: HashMap<Int, Int> = hashMapOf()
    /**
     * Holds the list last shown for each rank type, keyed by rankType; the list observers and
     * load-more write it.
     */
    var rankData: HashMap<Int, List<Rank?>> = hashMapOf()
    /**
     * Called once after a row's first layout pass with its view and adapter position; the new-user
     * guide uses it to anchor its highlight on row 0.
     */
    interface OnItemGlobalLayoutListener{
        fun onItemGlobal(view: View, position: Int)
    }
    override fun getRootViewBind(): ActivityCharmRankingBinding {
        return ActivityCharmRankingBinding.inflate(LayoutInflater.from(context))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        charmViewModel = ViewModelProvider(this)[CharmViewModel::class.java]

        //设置加载的容器
        dataLoadingUI = DataLoadingUI(viewBinding.list)
        // A single dialog is created here and reused for every PK, so its state carries over
        // between battles.
        userCompetitionDialog = UserCompetitionDialog(context)
        setStatusBarLightMode(false)

        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Reports that the ranking page was viewed; the two empty strings are passed as extra
        // fields.
        UpdateManager.updateActionAndQiWu("view_ranking_list_page", "", "")

        lottieAnimation = LottieAnimation()


    }

    /**
     * Pull-to-refresh stays off for good. Load-more starts off, and only the charm observer turns
     * it on. changeRankType(0) selects the athletics tab and requests its list.
     */
    override fun initView() {
        viewBinding.refreshLoadView.isRefreshEnabled = false
        viewBinding.refreshLoadView.setEnableLoadMore(false)
        changeRankType(0)

        // The adapter is attached after rankType is set, so getItemViewType never sees the initial
        // -1.
        viewBinding.list.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.list.recyclerView.adapter = charmAdapter

    }

    /**
     * Loads the list for the current tab together with the user's ranking info, which carries the
     * PK-availability flag that startPK checks.
     */
    override fun initData() {

        loadListData(rankType)

        charmViewModel.getUserRanking()

    }

    override fun initEvent() {

        viewBinding.layoutUserInfo.btnGoToRecruit.setOnClickListener {
            val intent = Intent(context, RecruitActivity::class.java)
            context.startActivity(intent)
        }

        viewBinding.athleticsRankButton.setOnClickListener { changeRankType(RANK_TYPE_ATHLETICS) }
        viewBinding.charmRankButton.setOnClickListener { changeRankType(RANK_TYPE_CHARM) }
        // Retrying after an error reloads whichever tab is active, not the tab that failed.
        dataLoadingUI.setErrorListener { loadListData(rankType) }
        viewBinding.refreshLoadView.setOnRefreshLoadListener(object : RefreshLoadViewBehavior.OnRefreshLoadListener {
            override fun onRefresh() {
                /**排行榜不支持刷新 */
            }

            // Only the charm list can reach this, because the athletics observer disables
            // load-more.
            override fun onLoadmore() {
                charmViewModel.getRankPageMore(rankType)
            }
        })
        // Captured by the closure below and created lazily once, so later layout passes of row 0
        // reuse the same guide step instead of building a new one.
        var pkStep:PKStep? = null
        charmAdapter.onItemGlobalLayoutListener = object : OnItemGlobalLayoutListener {
            override fun onItemGlobal(view: View, position: Int) {
                // Acts only while the guide is at the leaderboard step and only for position 0. In
                // the athletics list, position 0 is the header, which returns before any layout
                // listener is registered, so only the charm list's first row can trigger this.
                if (NewGuideManger.getInstance().currentGuideStep == INewGuideManager.GUIDE_STEP_LEADERBOARD) {
                    if (position == 0) {
                        LogUtils.i(TAG, "显示用户pk新手引导")
                        try {
                            if (pkStep == null) {
                                val map = java.util.HashMap<String, View>()
                                map["view"] = viewBinding.newGuideView
                                pkStep = PKStep(map) {
                                    startPK(charmAdapter.getItemList()[position])
                                }
                            }
                            // Layout can fire again whenever the row is rebound, so a step that is
                            // already showing is not started twice.
                            if (pkStep != null && pkStep!!.isShowing) {
                                return
                            }
                            if (pkStep != null) {
                                // context must be an AppCompatActivity here; the cast throws
                                // otherwise, and the surrounding catch only logs the failure.
                                pkStep!!.start(context as AppCompatActivity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        }
    }

    /**
     * Registers every LiveData observer; each one branches on StateData.status, and unlisted
     * statuses fall through with no effect.
     */
    override fun initObserve() {
        super.initObserve()

        /**
         * 兑换pk次数返回
         */
        charmViewModel.exchangePkTimesData.observe(this, Observer { expChangePKResponseStateData ->
            if (expChangePKResponseStateData!!.status === StateData.DataStatus.SUCCESS) {
                // After buying PK attempts, the user's ranking info is reloaded so setUserInfo
                // refreshes charmViewModel.isPk.
                charmViewModel.getUserRanking()
                ToastUtil.show("兑换pk次数成功")
            } else if (expChangePKResponseStateData.status === StateData.DataStatus.ERROR) {
                // Any exchange error is shown as the insufficient-crystals dialog, whatever the
                // actual cause.
                context?.let { InsufficientCrystalsDialog(it) }?.show()
            }
        })

        /**设置用户自己的竞技排名*/
        charmViewModel.competitiveRankingUserData.observe(this, Observer { rankingStateData: StateData<Rank?>? ->
            if (rankingStateData!!.status === StateData.DataStatus.SUCCESS) {
                //设置用户排名信息
                rankingStateData.data?.let {
                    // Fills the pinned self row from the user's own competitive rank, then reloads
                    // the user info, which carries the PK count.
                    setUserRanking(it)
                }
                //重新加载用户信息, 这里面有pk次数
                charmViewModel.getUserRanking()
            } else if (rankingStateData.status === StateData.DataStatus.ERROR) {
            }
        })

        /**
         * pk过程: 加载中显示pk动画, 成功后展示结果, 失败关闭弹窗
         */
        charmViewModel.userPKData.observe(this, Observer { pkResponseStateData: StateData<PKResponse?>? ->
            if (pkResponseStateData!!.status === StateData.DataStatus.LOADING) {
                // LOADING opens the battle dialog in its in-progress state. Closing it during or
                // after the battle calls cancelUserPk, and the listener is set again on each new
                // PK.
                LogUtils.i(TAG, "显示pk动画")
                userCompetitionDialog?.show()
                userCompetitionDialog?.setPKIng()
                userCompetitionDialog?.setOnDismissListener {
                    // 返回取消pk操作
                    charmViewModel.cancelUserPk()
                }
            } else if (pkResponseStateData.status === StateData.DataStatus.SUCCESS) {
                pkResponseStateData.data?.let {
                    if (it.win) //win
                        userCompetitionDialog?.pkWin(it)
                    else  //悲剧
                        userCompetitionDialog?.pkLower(it)
                    // After a win or a loss, the current tab is reloaded so that the list shows
                    // the new ranks.
                    loadListData(rankType)
                }
            } else if (pkResponseStateData.status === StateData.DataStatus.ERROR) {
                userCompetitionDialog?.dismiss()
                ToastUtil.show(pkResponseStateData.error)
            }
        })

        /**提供另外一个排名接口, 竞技排名
         * TYPE为0
         * */
        charmViewModel.competitiveRankingData.observe(this, Observer { rankingListResponseStateData: StateData<List<Rank>?>? ->
            if (rankType != RANK_TYPE_ATHLETICS) {
                // Drops athletics responses that arrive after the user switched to charm, so a
                // late reply cannot overwrite the charm list.
                return@Observer
            }
            if (rankingListResponseStateData!!.status === StateData.DataStatus.SUCCESS) {
                viewBinding.itemUserRanking.root.visibility = View.VISIBLE
                rankingListResponseStateData.data?.let {
                    if (it.isNotEmpty()) {
                        viewBinding.refreshLoadView.setEnableLoadMore(false)
                        dataLoadingUI.showContent()
                        /**
                         * 插入第一条空数据
                         */
                        val newList: MutableList<Rank?> = java.util.ArrayList()
                        // A placeholder Rank takes position 0, where the adapter draws the
                        // top-three header from the ViewModel's top1..top3 instead of from this
                        // item. For example, 20 ranks from the server become 21 adapter items: the
                        // header plus rows 1 to 20.
                        val tempRank = Rank(0, "", 0, "", "")
                        newList.add(tempRank)
                        newList.addAll(it)
                        charmAdapter.setItemList(newList)
                        rankData[rankType] = newList
                        // charmViewModel.self must already be set when this list arrives; the !!
                        // throws otherwise.
                        userCompetitionDialog?.setSelf(charmViewModel.self!!)
                        return@Observer
                    }
                }
                // Reached when the data is null or empty: the pinned self row is hidden and the
                // empty view is shown.
                viewBinding.itemUserRanking.root.visibility = View.GONE
                dataLoadingUI.showEmptyView()

            } else if (rankingListResponseStateData.status === StateData.DataStatus.ERROR) {
                viewBinding.itemUserRanking.root.visibility = View.GONE
                LogUtils.i(TAG, "竞技排行榜错误：" + rankingListResponseStateData.error)
                dataLoadingUI.showErrorView()
            }

        })

        /**用户信息: 级别进度条显示, 文本显示*/
        charmViewModel.userRankingData.observe(this, Observer { rankingStateData: StateData<RankingResponse?>? ->
            if (rankingStateData!!.status === StateData.DataStatus.SUCCESS) {
                rankingStateData.data?.let {
                    //设置用户Ui
                    setUserInfo(it)
                }

            } else if (rankingStateData.status === StateData.DataStatus.ERROR) {
            }
        })

        /**
         *排行榜切换时加载全新的数据，进行替换
         */
        charmViewModel.rankingLiveData.observe(this, Observer { stateData: StateData<List<Rank>?>? ->
            if (rankType != RANK_TYPE_CHARM) {
                // Drops charm responses that arrive after the user switched to athletics. The
                // pinned self row belongs to athletics only, so it is hidden for every charm
                // state.
                return@Observer
            }
            viewBinding.itemUserRanking.root.visibility = View.GONE
            if (stateData!!.status === StateData.DataStatus.SUCCESS) {
                val list = stateData.data
                if (list != null && list.isNotEmpty()) {
                    // Only the charm list pages, so load-more is enabled only here.
                    viewBinding.refreshLoadView.setEnableLoadMore(true)
                    dataLoadingUI.showContent()
                    charmAdapter.setItemList(list)
                    rankData[rankType] = list
                } else {
                    dataLoadingUI.showEmptyView()
                }
            } else if (stateData.status === StateData.DataStatus.ERROR) {
                dataLoadingUI.showErrorView()
                stateData.error
                stateData.errorCode
            }
        })

        /**
         * 加载更多
         */
        charmViewModel.rankingLiveDataMoreData.observe(this, Observer { rankingStateData: StateData<List<Rank>?>? ->
            if (rankingStateData!!.status === StateData.DataStatus.SUCCESS) {
                //结束加载动画
                val rankList: List<Rank>?
                rankList = rankingStateData.data
                // Stops the load-more spinner first. A successful response must carry non-null
                // data, because the !! on size throws otherwise, and an empty page is taken as the
                // end of the list.
                viewBinding.refreshLoadView.completeLoadmore()
                if (rankList?.size!! > 0) {
                    charmAdapter.addDataList(rankList)
                    charmAdapter.notifyDataSetChanged()
                    // Caches the whole adapter list, old rows plus the new page, under the current
                    // type. This observer does not check rankType.
                    rankData[rankType] = charmAdapter.getItemList()
                } else {
                    ToastUtil.show("已加载全部数据")
                }
            } else {
                if (rankingStateData.status === StateData.DataStatus.ERROR) {
                    viewBinding.refreshLoadView.completeLoadmore()
                    ToastUtil.show("数据加载失败")
                }
            }
        })
    }



    /**
     * Chooses the row layout from getItemViewType: 100 for the athletics header, 0 for athletics
     * rows, and any other value for charm rows.
     */
    private val charmAdapter = object : CommonAdapter<Rank?>() {

        var onItemGlobalLayoutListener: OnItemGlobalLayoutListener ?= null

        override fun getItemView(viewType: Int): Any {
            return if (viewType == 100) {
                R.layout.item_top_ranking
            } else {
                if (viewType == RANK_TYPE_ATHLETICS) {
                    R.layout.item_athletics_ranking
                } else R.layout.item_charm_ranking_v2

            }
        }


        // Example: on the athletics tab, position 0 gives 100 and position 3 gives 0; on the charm
        // tab, every position gives 1.
        override fun getItemViewType(position: Int): Int {
            //获取竞技排行第一条用户排名展示
            return if (rankType == RANK_TYPE_ATHLETICS && position == 0) {
                100
            } else {
                rankType
            }
        }

        override fun onItemViewConvert(holder: CommonViewHolder?, item: Rank?, position: Int) {
            holder?.also {
                // The header ignores its item and reads the top three from the ViewModel. Names
                // fall back to an empty string, but a missing score prints "null", because
                // toString is called on a nullable value.
                if (getItemViewType(position) == 100) {
                    //top1
                    it.getTextView(R.id.top1_name).setText(charmViewModel.top1?.nickName?:"")
                    it.getTextView(R.id.top2_name)
                        .setText(charmViewModel.top2?.nickName?:"")
                    it.getTextView(R.id.top3_name)
                        .setText(charmViewModel.top3?.nickName?:"")
                    it.getTextView(R.id.top1_charm_value)
                        .setText(charmViewModel.top1?.score.toString())
                    it.getTextView(R.id.top2_charm_value)
                        .setText(charmViewModel.top2?.score.toString())
                    it.getTextView(R.id.top3_charm_value)
                        .setText(charmViewModel.top3?.score.toString())
                    return
                }
                if (rankType == RANK_TYPE_ATHLETICS) {
                    holderAthletics(it, position, item)

                } else {
                    holderCharmV2(it, position, item)
                }
            }
        }

        // Registers a one-shot layout listener on every bind; it removes itself on its first call
        // and then reports the row's view and position.
        private fun holderAthletics(holder: CommonViewHolder, position: Int, item: Rank?) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onItemGlobalLayoutListener?.let {
                        it.onItemGlobal(holder.itemView, position)
                    }
                }
            })
            holder.getTextView(R.id.tvRanking).setText(item?.rank.toString())
            holder.getTextView(R.id.tvRankingSmall).setText(item?.rank.toString())

            // Ranks of 1000 and above switch to the smaller text view: 1234 uses tvRankingSmall,
            // while 999 keeps tvRanking visible.
            if(item != null && item.rank >= 1000){
                holder.getTextView(R.id.tvRanking).visibility = View.INVISIBLE
                holder.getTextView(R.id.tvRankingSmall).visibility = View.VISIBLE
            }else{
                holder.getTextView(R.id.tvRanking).visibility = View.VISIBLE
                holder.getTextView(R.id.tvRankingSmall).visibility = View.GONE
            }


            ImageLoader.loadImage(context, item?.icon, R.mipmap.img_shouye_touxiang, holder.getImageView(R.id.ivAvatar))
            holder.getTextView(R.id.tvUsername).setText(item?.nickName.toString())
            holder.getTextView(R.id.tvCharmValue).setText(item?.score.toString())
            // The user's own row gets a highlighted background and white text and has no PK
            // button; every other row gets the default style and a visible PK button.
            if (item?.isOwner == true) {
                holder.itemView.setBackgroundResource(R.drawable.bg_straight_purple_to_lilac)
                holder.getView(R.id.ivPk).visibility = View.GONE
                holder.getTextView(R.id.tvUsername).setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.getTextView(R.id.tvCharmValue).setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                holder.itemView.setBackgroundResource(R.mipmap.img_ranking_bg)
                holder.getView(R.id.ivPk).visibility = View.VISIBLE
                holder.getTextView(R.id.tvUsername).setTextColor(ContextCompat.getColor(context, R.color.color_75563f))
                holder.getTextView(R.id.tvCharmValue).setTextColor(ContextCompat.getColor(context, R.color.color_F67564))
            }
            // The click handler captures this bind's item, so a recycled view always starts the PK
            // against the rank it currently shows.
            holder.getView(R.id.ivPk).setOnClickListener {
                LogUtils.i(TAG, "开始PK")
                startPK(item)
            }
        }

        // Same rank display and one-shot layout report as the athletics row, with no PK button. A
        // null item leaves the avatar as it was.
        private fun holderCharmV2(holder: CommonViewHolder, position: Int, item: Rank?) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    onItemGlobalLayoutListener?.let {
                        it.onItemGlobal(holder.itemView, position)
                    }
                }
            })
            holder.getTextView(R.id.tvRanking).setText(item?.rank.toString())
            holder.getTextView(R.id.tvRankingSmall).setText(item?.rank.toString())
            if(item != null && item.rank >= 1000){
                holder.getTextView(R.id.tvRanking).visibility = View.INVISIBLE
                holder.getTextView(R.id.tvRankingSmall).visibility = View.VISIBLE
            }else{
                holder.getTextView(R.id.tvRanking).visibility = View.VISIBLE
                holder.getTextView(R.id.tvRankingSmall).visibility = View.GONE
            }

            try {
                item?.let {
                    ImageLoader.loadImage(context, it.icon, R.mipmap.img_shouye_touxiang, holder.getImageView(R.id.ivAvatar))
                }
            }catch (E: Exception){
                E.printStackTrace()
            }
            holder.getTextView(R.id.tvUsername).setText(item?.nickName.toString())
            holder.getTextView(R.id.tvCharmValue).setText(item?.score.toString())
        }

        private fun holderCharm(holder: CommonViewHolder, position: Int, item: Rank?) {
            // The first position gets a larger bottom margin and a different background from every
            // later row. The changed params are written back to the item view further down.
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            /**第一名有额外的margin*/
            if (position == 0) {
                layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_12).toInt()
                holder.getView(R.id.itemCharm).setBackgroundResource(R.mipmap.img_paihang_yonghu_bg_1)
            } else {
                layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_1).toInt()
                holder.getView(R.id.itemCharm).setBackgroundResource(R.mipmap.img_paihang_yonghu_bg_2)
            }
            /**
             * 设置上面的图标
             */if ((rankType == RANK_TYPE_CHARM)) {
                holder.getImageView(R.id.ivCharmIcon).setImageResource(R.mipmap.img_paihang_meili_3)
            } else {
                holder.getImageView(R.id.ivCharmIcon).setImageResource(R.mipmap.img_paihang_meili_3)
            }
            ImageLoader.loadImage(context, item?.icon, R.mipmap.img_shouye_touxiang, holder.getImageView(R.id.ivAvatar))
            holder.itemView.layoutParams = layoutParams
            holder.getTextView(R.id.tvRanking).setText(item?.rank.toString())
            holder.getTextView(R.id.tvName).setText(item?.nickName.toString())
            holder.getTextView(R.id.tvCharmValue).setText(item?.score.toString())
        }
    }

    /**
     * Fetches the configured cards on every resume, so startPK decides between card setup and the
     * arena with current data.
     */
    override fun onResume() {
        super.onResume()
        /**
         * 获取已配置卡牌
         */
        charmViewModel.getPKConfiguredCard()
    }

    /**
     * Runs when the user comes back from another screen such as the arena or recruit: reloads user
     * info and the current list, then checks the new-user guide.
     */
    override fun onRestart() {
        super.onRestart()
        charmViewModel.getUserRanking()
        loadListData(rankType)

        /**
         * 新手指引
         */
        showNewGuide()
    }

    /**
     * 显示新手指引
     */
    private fun showNewGuide() {
        // Returns at once when the guide is complete, or when called again within 1000 ms.
        if (NewGuideManger.getInstance().isCompleteGuide()) {
            return
        }
        //按钮防抖
        if (BaseTools.isFastDoubleClick(1000, "")) {
            return
        }
        // Only the END step is handled. It creates the exploration dialog once, shows it if it
        // isn't already showing, and adds a dismiss listener that opens the main screen on item 0.
        when (NewGuideManger.getInstance().nextNewbieGuide()) {
            INewGuideManager.NewbieGuide.END -> {
                LogUtils.i(TAG, "显示新手引导-开始探索")
                if (startExplorationDialog == null) {
                    startExplorationDialog = StartExplorationDialog(context)
                }
                if (startExplorationDialog == null || !startExplorationDialog!!.isShow) {
                    startExplorationDialog?.show()
                }

                startExplorationDialog?.addDismissListener {
                    val intent = Intent(context, NewMainActivity::class.java)
                    intent.putExtra("currentItem", 0)
                    ActivityUtils.startActivity(intent)
                }

            }
            else -> {}
        }
    }

    /**
     * Besides filling the header card, stores the pk flag that startPK checks. upgradeProgress is
     * a fraction that becomes a truncated percentage: 0.375 gives 37.
     */
    private fun setUserInfo(rankingResponse: RankingResponse?) {
        if (rankingResponse == null) {
            return
        }
        ImageLoader.loadImage(context, rankingResponse.icon, R.mipmap.img_shouye_touxiang, viewBinding.layoutUserInfo.ivAvatar)
        charmViewModel.isPk = rankingResponse.pk
        viewBinding.layoutUserInfo.tvUsername.setText(rankingResponse.nickname)
        viewBinding.layoutUserInfo.tvCharmValue.setText(rankingResponse.score.toString())
        viewBinding.layoutUserInfo.pbLevelProgress.setProgress((rankingResponse.upgradeProgress * 100).toInt())
        viewBinding.layoutUserInfo.tvCharmInfo.setText("距离升级还差：" + rankingResponse.nextNeedScore + " ")
        viewBinding.layoutUserInfo.tvLevel.setText(rankingResponse.level)
    }

    /**设置用户排名信息*/
    private fun setUserRanking(rank: Rank) {
        // Reuses the athletics row binding for the pinned self row, with the PK button hidden and
        // a team button that opens CardPKReadyActivity without a uid.
        val itemUserRanking: ItemAthleticsRankingBinding = viewBinding.itemUserRanking
        itemUserRanking.tvRanking.setText(rank.rank.toString())
        ImageLoader.loadImage(context, rank.icon, R.mipmap.img_shouye_touxiang, itemUserRanking.ivAvatar)
        itemUserRanking.tvUsername.setText(rank.nickName.toString())
        itemUserRanking.tvCharmValue.setText(rank.score.toString())
        itemUserRanking.clRootView.setBackgroundResource(R.drawable.bg_straight_purple_to_lilac)
        itemUserRanking.ivPk.visibility = View.GONE
        itemUserRanking.llTeam.visibility = View.VISIBLE
        itemUserRanking.llTeam.setOnClickListener {
            val intent = Intent(context, CardPKReadyActivity::class.java)
            context.startActivity(intent)
        }
        itemUserRanking.tvUsername.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Does nothing when the tab is already active. Otherwise it updates the tab selection and
     * requests the new list, and the adapter keeps showing the old rows until the matching
     * observer replaces them.
     */
    private fun changeRankType(type: Int) {
        if (rankType == type) {
            return
        }
        rankType = type
        if (type == RANK_TYPE_ATHLETICS) {
            viewBinding.athleticsRankButton.setSelected(true)
            viewBinding.charmRankButton.setSelected(false)
        } else {
            viewBinding.athleticsRankButton.setSelected(false)
            viewBinding.charmRankButton.setSelected(true)
        }
        loadListData(rankType)
    }

    /**
     * 根据字段加载指定的排名
     */
    private fun loadListData(rankType: Int) {
        // The parameter hides the field of the same name. Athletics uses the competitive-ranking
        // request; every other type uses the paged ranking request.
        LogUtils.i(TAG, "type$rankType")
        if (rankType == RANK_TYPE_ATHLETICS) {
            charmViewModel.getCompetitiveRanking(rankType)
        } else {
            charmViewModel.getRankPage(rankType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing, so its window isn't left attached to a
        // destroyed activity.
        if (userCompetitionDialog != null && userCompetitionDialog!!.isShow) {
            userCompetitionDialog!!.dismiss()
        }
    }

    /**
     * Without PK attempts, offers the diamond exchange and stops. With attempts but no configured
     * cards, it opens card setup for the target; with cards, it opens the arena. A null rank
     * launches nothing.
     */
    fun startPK(rank: Rank?) {
        if (!charmViewModel.isPk) {
            var diamondExchangeDialog = DiamondExchangePKDialog(context)
            diamondExchangeDialog.setOnDialogConfirmListener(object : OnDialogConfirmListener<String> {
                override fun onConfirm(message: String) {
                    charmViewModel.exchangePkTimes()
                    diamondExchangeDialog.dismiss()
                }

                override fun onCancel() {}
            })
            diamondExchangeDialog.show()
            return
        }
        val configuredCards = charmViewModel.pkConfiguredCardData.value
        // Before getPKConfiguredCard has answered, the value or its data may be null, and that
        // counts as zero cards.
        val size = if (configuredCards?.data == null) 0 else configuredCards.data!!.size
        if (size <= 0) {
            if (rank != null) {
                val intent = Intent(context, CardPKReadyActivity::class.java)
                intent.putExtra("uid", rank.uid)
                context.startActivity(intent)
            }
            return
        }
        if (rank != null) {
            val intent = Intent(context, ArenaActivity::class.java)
            intent.putExtra("uid", rank.uid)
            context.startActivity(intent)
        }
    }

}
