/*
 * Binds the rows of the discover-page list, one RecommendDateBean per row, where each bean's type
 * picks both the layout and the binding routine. When a view is created, onItemViewCreated
 * installs nested adapters (a tag list, three kinds of banner pager and a horizontal story list)
 * in any layout that has the matching view id. onItemViewConvert later takes those adapters back
 * by cast and fills them with the row's data. State set from outside (recruit flags, red-dot flag,
 * vitality price and task list, guide listener) is read only at bind or click time, so changes
 * show on the next bind. Rows with nothing to show are shrunk to zero size instead of being
 * removed, and clicks go to activities through openChatActivity and the two openButtonActivity
 * overloads.
 */
package com.renberia.app.module.main.newhome.discover

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ScreenUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.vitalityapi.RewardsTaskBean
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.jude.rollviewpager.RollPagerView
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.help.FontsHelp
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.newguide.NewGuideManger
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity
import com.renberia.app.module.engagement.weal.NewWelfareCenterActivity
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.challenge.ChallengeActivity
import com.renberia.app.module.main.home.recommend.RecommendDateBean
import com.renberia.app.module.main.home.recommend.banner.BannerAdapter
import com.renberia.app.module.main.home.recommend.banner.NewEngamementBannerAdapter
import com.renberia.app.module.main.home.recommend.banner.WeekBannerAdapter
import com.renberia.app.module.main.recruit.RecruitActivity
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.detail.StoryDetailActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity
import com.renberia.app.utils.BlurTransformation
import com.renberia.app.widget.FixedSpeedScroller
import com.renberia.app.widget.ViewPagerIndicator
import com.renberia.lib.Global

/**
 * 首页-发现 推荐列表适配器
 */
@Suppress("unchecked_cast")
class RecommendStoryAdapter : CommonAdapter<RecommendDateBean>() {
    /**
     * Tag passed to every LogUtils call in this adapter.
     */
    val TAG = "RecommendStoryAdapter"
    var loadImageStateMap: MutableMap<Int, Boolean> = HashMap()
    /**
     * Read by holderFunctionUI both when binding and again inside the recruit click handler, so it
     * decides the icon and whether the click opens the recruit screen or shows a toast.
     */
    var isUnlockRecruit = false
    /**
     * Controls only the red dot on the recruit entry of the type 11 function row.
     */
    var isShowRedRecruit = false
    /**
     * Set through setRedShow; the red dot is shown only on the type 5 button row whose title is
     * exactly "趣味探索".
     */
    var isShowRed = false
    /**
     * Called once per bind of any row while the new-user guide is unfinished, with the row's view
     * and its position.
     */
    var onItemGlobalLayoutListener: OnItemGlobalLayoutListener? = null
    /**
     * Reads the type straight from the bean. An index outside the list is caught and gives 0,
     * which getItemView maps to item_story and which onItemViewConvert binds as a plain story row.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        try {
            val item = itemList[position]
            type = item.type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return type
    }

    /**
     * Types 0, 7, 10 and any unlisted value all inflate item_story. Types 0 and 10 differ only in
     * whether setStoryListUI shows the description text.
     */
    override fun getItemView(viewType: Int): Any {
        return if (viewType == 1) {
            R.layout.item_main_history
        } else if (viewType == 2) {
            R.layout.item_main_vitality
        } else if (viewType == 4) {
            R.layout.item_main_banner
        } else if (viewType == 5) {
            R.layout.item_recommend_button
        } else if (viewType == 6) {
            R.layout.item_engamement_banner
        } else if (viewType == 7) {
            R.layout.item_story
        } else if (viewType == 8) {
            R.layout.item_type_week_content
        } else if (viewType == 9) {
            R.layout.item_end_title
        } else if (viewType == 3) {
            R.layout.item_main_title
        } else if (viewType == 11) {
            R.layout.item_main_function
        } else {
            R.layout.item_story
        }
    }

    /**
     * Every create helper runs on every new holder, and each returns early when its view id is
     * absent, so only the layout that has that view gets set up. All helpers share one try, so an
     * exception in one skips the ones after it.
     */
    override fun onItemViewCreated(holder: CommonViewHolder) {
        super.onItemViewCreated(holder)
        try {
            createVipTabHolder(holder)
            createBannerHolder(holder)
            createEngamementBannerHolder(holder)
            createNewWordsHolder(holder)

            createWeekHolder(holder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemViewConvert(
        holder: CommonViewHolder?,
        recommendDateBean: RecommendDateBean?,
        position: Int
    ) {
        // Either null skips the bind completely, including the guide listener below.
        if (holder == null || recommendDateBean == null) {
            return
        }
        // Start time for the render-time log at the end. Only types 0, 10 and unlisted types reach
        // that log, because the other branches return first.
        val currentTimeMillis = System.currentTimeMillis()
        // While the guide is unfinished, a one-shot layout listener reports the row's view after
        // layout. Each bind adds a new listener.
        if (!NewGuideManager.getInstance().isCompleteGuide()) {
            //新手引导
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself on the first callback so that later layout passes do not
                    // report the row again.
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (onItemGlobalLayoutListener != null) onItemGlobalLayoutListener!!.onItemGlobal(holder.itemView, position)
                }
            })
        }
        // The type comes again from the list by position, not from the holder, so it follows the
        // current data.
        val itemViewType = getItemViewType(position)
        if (itemViewType == 4) {
            setBannerUI(holder, recommendDateBean)
            return
        }
        if (itemViewType == 1) {
            setHistoryUI(holder, recommendDateBean)
            return
        }
        if (itemViewType == 2) {
            setVitalityUI(holder, recommendDateBean)
            return
        }
        if (itemViewType == 3) {
            setTitleUI(holder, recommendDateBean)
            return
        }
        // Button row: the image comes from titleRes and the red dot follows isShowRed. The click
        // is routed by the title string through the String overload of openButtonActivity.
        if (itemViewType == 5) {
            LogUtils.i(TAG, "按钮：" + recommendDateBean.title + "   holder.itemView：" + holder.itemView.height)
            if (recommendDateBean.titleRes != null) {
                val imageView = holder.getImageView(R.id.imageView)
                val titleRes = recommendDateBean.titleRes
                imageView.setImageResource(titleRes!!)
                if ((isShowRed && recommendDateBean.title == "趣味探索")) {
                    holder.getView(R.id.redButton)?.visibility = View.VISIBLE
                } else {
                    holder.getView(R.id.redButton)?.visibility = View.GONE
                }
            }
            holder.itemView.setOnClickListener { openButtonActivity(recommendDateBean.title) }
            return
        }
        if (itemViewType == 6) {
            setEngamementBannerUI(holder, recommendDateBean)
            return
        }
        // Type 7 binds a story only when the bean carries one, and it keeps the description hidden
        // because the type is not 10.
        if (itemViewType == 7) {
            if (recommendDateBean.storyListItem != null) {
                val storyListItem = recommendDateBean.storyListItem
                setStoryListUI(storyListItem!!, holder, itemViewType)
            }
            return
        }
        // Week row: the indicator gets the page count and the WeekBannerAdapter installed by
        // createWeekHolder gets the content. Null or empty content leaves the pager as it was.
        if (itemViewType == 8) {
            try {
                if (recommendDateBean.storyContent != null && !recommendDateBean.storyContent!!.isEmpty()) {
                    val rollPagerView = holder.getView(R.id.weekBannerView) as RollPagerView
                    val indicator = holder.getView(R.id.weekIndicator) as ViewPagerIndicator
                    indicator.setViewPager(rollPagerView.viewPager, recommendDateBean.storyContent!!.size)
                    val weekBannerAdapter = rollPagerView.viewPager.adapter as WeekBannerAdapter
                    weekBannerAdapter.setData(recommendDateBean.storyContent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        if (itemViewType == 11){
            holderFunctionUI(holder)
            return
        }

        // Types 0 and 10 share the story binding; only 10 shows text_desc.
        if (itemViewType == 0 || itemViewType == 10) {
            setStoryListUI(recommendDateBean.storyListItem, holder, itemViewType)
        }
        LogUtils.i(TAG, "UI渲染：" + (System.currentTimeMillis() - currentTimeMillis))
    }

    /**
     * Challenge and ranking unlock once NewGuideManger's cardNumber is above 2. For example, a
     * cardNumber of 2 shows the lock icon and a toast on click, and 3 opens the activity. The
     * click handlers check the count again at click time, so a count that changes after binding
     * takes effect on the next click.
     */
    private fun holderFunctionUI(holder: CommonViewHolder) {
        if (isShowRedRecruit) {
            holder.getView(R.id.functionRecruitRed).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.functionRecruitRed).visibility = View.GONE
        }

        if (isUnlockRecruit) {
            holder.getImageView(R.id.ivFunctionRecruit).setImageResource(R.mipmap.icon_function_recruit)
        } else {
            holder.getImageView(R.id.ivFunctionRecruit).setImageResource(R.mipmap.icon_lock)
        }

        if (NewGuideManger.getInstance().cardNumber > 2) {
            holder.getImageView(R.id.ivFunctionChallenge).setImageResource(R.mipmap.icon_function_challenge)
        } else {
            holder.getImageView(R.id.ivFunctionChallenge).setImageResource(R.mipmap.icon_lock)
        }

        if (NewGuideManger.getInstance().cardNumber > 2) {
            holder.getImageView(R.id.ivFunctionRanking).setImageResource(R.mipmap.icon_function_ranking)
        } else {
            holder.getImageView(R.id.ivFunctionRanking).setImageResource(R.mipmap.icon_lock)
        }

        // Recruit opens RecruitActivity only when isUnlockRecruit is true at the moment of the
        // click. Otherwise it shows the unlock hint toast.
        holder.getView(R.id.llFunctionRecruit).setOnClickListener {
            if (isUnlockRecruit) {
                context.startActivity(Intent(context, RecruitActivity::class.java))
            } else {
                ToastUtils.show("体验两部作品后解锁")
            }
        }

        holder.getView(R.id.llFunctionChallenge).setOnClickListener {
            if (NewGuideManger.getInstance().cardNumber > 2) {
                context.startActivity(Intent(context, ChallengeActivity::class.java))
            } else {
                ToastUtils.show("邂逅三张卡片后解锁")
            }
        }

        holder.getView(R.id.llFunctionRanking).setOnClickListener {
            if (NewGuideManger.getInstance().cardNumber > 2) {
                context.startActivity(Intent(context, CharmRankingActivity::class.java))
            } else {
                ToastUtils.show("邂逅三张卡片后解锁")
            }
        }
    }

    /**
     * 标签列表
     *
     * @param holder
     */
    private fun createVipTabHolder(holder: CommonViewHolder) {
        // Returns when the inflated layout has no tagRecyclerView. The horizontal list starts with
        // no items; setStoryListUI fills it later by casting this adapter back, so that cast
        // depends on this method having run for the layout.
        if (holder.getRecyclerView(R.id.tagRecyclerView) == null) return
        holder.getRecyclerView(R.id.tagRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.getRecyclerView(R.id.tagRecyclerView).adapter = object : CommonAdapter<String?>() {
            override fun getItemView(viewType: Int): Any {
                return R.layout.item_story_label
            }

            // The translated text is written into the title view. The first tag gets the orange
            // outline background and all others get the black one.
            override fun onItemViewConvert(holder: CommonViewHolder, tabTyp: String?, position: Int) {
                //标签文字翻译，第一个标签使用橙色边框背景
                DictionaryManager.getInstance().translate(tabTyp, holder.getTextView(R.id.titleView))
                val textView = holder.getTextView(R.id.titleView)
                if (position == 0) {
                    textView.setBackgroundResource(R.drawable.bg_radius_transparent_line_orange_d6)
                } else {
                    textView.setBackgroundResource(R.drawable.bg_radius_black_d6)
                }
            }
        }
    }

    /**
     * 轮播图片
     *
     * @param holder
     */
    private fun createBannerHolder(holder: CommonViewHolder) {
        // Replaces ViewPager's private mScroller by reflection with a FixedSpeedScroller of
        // duration 500, so page changes animate over that fixed duration. If the field cannot be
        // found or set, the error is only printed and the default scroller stays, while the
        // adapter is still installed.
        val bannerView = holder.getView(R.id.bannerView) ?: return
        val rollPagerView = bannerView as RollPagerView
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val mScroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
            mScroller.setDuration(500)
            field[rollPagerView.viewPager] = mScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Passing null removes the library's own hint view; setBannerUI drives the layout's
        // ViewPagerIndicator instead.
        rollPagerView.setHintView(null)
        // Starts empty; setBannerUI casts this back to BannerAdapter and fills it.
        rollPagerView.setAdapter(BannerAdapter(rollPagerView, ArrayList()))
    }

    /**
     * 活动中心图片
     *
     * @param holder
     */
    private fun createEngamementBannerHolder(holder: CommonViewHolder) {
        // Same scroller swap as createBannerHolder. The adapter type must stay
        // NewEngamementBannerAdapter, because setEngamementBannerUI casts to it.
        val engamementBannerView = holder.getView(R.id.engamementBannerView) ?: return
        val rollPagerView = engamementBannerView as RollPagerView
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val mScroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
            mScroller.setDuration(500)
            field[rollPagerView.viewPager] = mScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rollPagerView.setHintView(null)
        rollPagerView.setAdapter(NewEngamementBannerAdapter(rollPagerView, ArrayList()))
    }

    /**
     * 每周轮播图片
     *
     * @param holder
     */
    private fun createWeekHolder(holder: CommonViewHolder) {
        // Same scroller swap. The adapter must stay a WeekBannerAdapter, because the type 8 branch
        // in onItemViewConvert casts to it.
        val weekBannerView = holder.getView(R.id.weekBannerView) ?: return
        val rollPagerView = weekBannerView as RollPagerView
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val mScroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
            mScroller.setDuration(500)
            field[rollPagerView.viewPager] = mScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rollPagerView.setHintView(null)
        rollPagerView.setAdapter(WeekBannerAdapter(rollPagerView, ArrayList()))
    }

    /**
     * 新词榜列表
     *
     * @param holder
     */
    private fun createNewWordsHolder(holder: CommonViewHolder) {
        // Horizontal list of stories. Each inner row is given its own tag list through
        // createVipTabHolder, because setStoryListUI needs that adapter.
        val recyclerView = holder.getRecyclerView(R.id.rvNewWords)
                ?: return
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = object : CommonAdapter<StoryListItem?>() {
            override fun onItemViewCreated(holder: CommonViewHolder) {
                super.onItemViewCreated(holder)
                try {
                    createVipTabHolder(holder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun getItemView(viewType: Int): Any {
                return R.layout.item_story_new_words
            }

            override fun onItemViewConvert(holder: CommonViewHolder, item: StoryListItem?, position: Int) {
                // Inner rows are bound as type 0, so their description stays hidden.
                setStoryListUI(item, holder, 0)
            }
        }
    }

    /**
     * 设置作品信息
     *
     * @param item
     * @param holder
     * @param itemViewType
     */
    private fun setStoryListUI(item: StoryListItem?, holder: CommonViewHolder?, itemViewType: Int) {
        // A null story or holder leaves the row untouched.
        if (item == null) {
            return
        }
        if (holder == null) {
            return
        }
        // Loads the local image path that ImageRequestManager resolves for the item, showing the
        // loading placeholder until it arrives.
        Glide.with(context)
                .load(ImageRequestManager.getInstance().getLocalImage(item.image))
                .placeholder(R.drawable.bg_image_loading)
                .into(holder.getImageView(R.id.imageView))
        DictionaryManager.getInstance().translate(item.workName, holder.getTextView(R.id.nameView))
        DictionaryManager.getInstance().translate(item.intro, holder.getTextView(R.id.text_desc))
        // Opens the story detail, then records the click with the story name and a VIP flag of "1"
        // or "0". The event is recorded only when labels is non-null.
        holder.itemView.setOnClickListener {
            openChatActivity(item.workName)
            if (item.labels != null) {
                val labels = item.labels
                //埋点：点击首页作品
                if (isVip(labels)) {
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "1")
                } else {
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "0")
                }
            }
        }
        // The list copies the labels for the tag adapter, and the builder holds a summary of at
        // most three labels.
        val list: MutableList<String?> = java.util.ArrayList()
        val stringBuilder = StringBuilder()
        val length = 3
        // Labels are joined by " | " with no trailing separator, because the separator is added
        // only when j < 2 and another label follows. For example, [A, B, C, D] gives "A | B | C",
        // [A, B] gives "A | B", and null or empty gives "".
        for (j in 0 until length) {
            if (item.labels != null && j < item.labels.size) {
                stringBuilder.append(item.labels[j])
                if (j < 2 && j + 1 < item.labels.size) {
                    stringBuilder.append(" | ")
                }
            }
        }
        // textTab exists only in some layouts, so it is filled only when present.
        if (holder.getTextView(R.id.textTab) != null) holder.getTextView(R.id.textTab).text = stringBuilder.toString()
        if (item.labels != null) {
            list.addAll(item.labels)
        }
        // Requires the layout to contain tagRecyclerView with the String adapter from
        // createVipTabHolder. Replacing itemList swaps the whole tag set for each bind.
        val commonAdapter = holder.getRecyclerView(R.id.tagRecyclerView)
                .adapter as CommonAdapter<String?>
        commonAdapter.itemList = list
        // vip 标签 显示
        if (item.labels != null && item.labels.contains("VIP") && AppConfigManager.getInstance().isShowVipTag) {
            holder.getView(R.id.ivVIPTag).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.ivVIPTag).visibility = View.GONE
        }
        if (itemViewType == 10) {
            holder.getTextView(R.id.text_desc).visibility = View.VISIBLE
        } else {
            holder.getTextView(R.id.text_desc).visibility = View.GONE
        }
    }

    /**
     * 设置轮播图片
     *
     * @param holder
     * @param itemObj
     */
    private fun setBannerUI(holder: CommonViewHolder, itemObj: RecommendDateBean?) {
        // The "continue" strip is shown and opens the detail screen only when the banner row also
        // carries a story. Otherwise it is hidden.
        LogUtils.i(TAG, "setBannerUI item")
        val layoutParams = holder.itemView.layoutParams
        holder.getView(R.id.flWorkContinue).apply {
            if (itemObj?.storyListItem != null) {
                visibility = View.VISIBLE
                holder.getTextView(R.id.tvWorkContinue).apply {
                    text = "继续体验:${itemObj?.storyListItem?.workName}"
                }
                holder.getView(R.id.flWorkContinue).setOnClickListener {
                    openChatActivity(itemObj?.storyListItem?.workName)
                }
            } else {
                visibility = View.GONE
            }
        }

        val rollPagerView = holder.getView(R.id.bannerView) as RollPagerView
        val indicator = holder.getView(R.id.bannerViewPagerIndicator) as ViewPagerIndicator
        // Banners are applied only when the pager has its adapter and the list is non-empty. The
        // row is then set to full width and wrap height, and the indicator gets the page count.
        if (rollPagerView.viewPager.adapter != null) {
            val bannerAdapter = rollPagerView.viewPager.adapter as BannerAdapter
            val banners = itemObj?.banner
            if (!banners.isNullOrEmpty()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT 
                bannerAdapter.setData(banners)
                val size = banners.size
                indicator.setViewPager(rollPagerView.viewPager, size)
                val pagerLayoutParams = rollPagerView.layoutParams
                // The pager height is the screen width minus the dp_24 dimension in pixels,
                // divided by 1.755. For example, 1080 px wide with a 72 px margin gives 1008 /
                // 1.755 ≈ 574 px.
                val margin = context.resources.getDimension(R.dimen.dp_24)
                pagerLayoutParams.height = ((ScreenUtils.getScreenWidth() - margin) / 1.755f).toInt()
                rollPagerView.layoutParams = pagerLayoutParams
            }
        }
        // Auto-scroll is paused only for a non-null, empty banner list. A null list neither loads
        // data nor pauses.
        if (itemObj != null && (itemObj.banner != null && itemObj.banner!!.isEmpty())) {
            rollPagerView.pause()
        }
        // Assigning the params back makes the size changes above take effect.
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * 设置活动中心轮播
     *
     * @param holder
     * @param itemObj
     */
    private fun setEngamementBannerUI(holder: CommonViewHolder, itemObj: RecommendDateBean) {
        // Works only when the pager has the NewEngamementBannerAdapter from
        // createEngamementBannerHolder and the bean has a non-null list. The data is always handed
        // to the pager, even when the static image is used.
        val rollPagerView = holder.getView(R.id.engamementBannerView) as RollPagerView
        if (rollPagerView.viewPager.adapter != null) {
            val bannerAdapter = rollPagerView.viewPager.adapter as NewEngamementBannerAdapter
            if (itemObj.emgamementBannerDataNew != null) {
                val indicator = holder.getView(R.id.engamementIndicator) as ViewPagerIndicator
                indicator.setViewPager(rollPagerView.viewPager, itemObj.emgamementBannerDataNew!!.size)
                bannerAdapter.setData(itemObj.emgamementBannerDataNew)
                val imageView = holder.getImageView(R.id.engamementImageView)
                try {
                    LogUtils.i(TAG, "banner!!.size:" + itemObj.emgamementBannerDataNew!!.size)
                    // With exactly one entry, a static image replaces the pager and indicator and
                    // opens that entry on click. With more than one, the pager and indicator show.
                    // An empty list fails at index 0; the catch prints it and leaves the
                    // visibilities as they were.
                    if (itemObj.emgamementBannerDataNew!!.size <= 1) {
                        ImageLoader.loadImage(context, itemObj.emgamementBannerDataNew!![0].image, 
                                R.drawable.bg_iv_default, imageView)
                        imageView.visibility = View.VISIBLE
                        rollPagerView.visibility = View.GONE
                        indicator.visibility = View.GONE
                        imageView.setOnClickListener { openButtonActivity(itemObj.emgamementBannerDataNew!![0]) }
                    } else {
                        imageView.visibility = View.GONE
                        rollPagerView.visibility = View.VISIBLE
                        indicator.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 按钮跳转
     *
     * @param page
     */
    private fun openButtonActivity(page: ActivityCenterBean) {
        // Routes an activity-centre entry by its type. Type 1 does nothing. Type 2 opens the chat
        // for the story named by action. Type 3 opens the pay centre for action "1" and sharing
        // for action "2", and silently ignores any other action. Every other type shows the "not
        // open yet" toast.
        if (page.type == 1) {
            return
        }
        if (page.type == 2) {
            StoryHelp.openChatActivity(page.action)
            return
        } else if (page.type == 3) {
            if (page.action == "1") {
                ActivityUtils.startActivity(Intent(Global.getContext(), PayCenterActivity::class.java))
                return
            }
            if (page.action == "2") {
                ActivityUtils.startActivity(Intent(Global.getContext(), ShareActivity::class.java))
                return
            }
            return
        }
        ToastUtils.show("功能未开放,敬请期待")
    }

    /**
     * 首页-发现 设置主页每个模块的 标题
     *
     * @param holder
     * @param itemObj
     */
    private fun setTitleUI(holder: CommonViewHolder, itemObj: RecommendDateBean?) {
        // Sets the title in a semi-bold face. The empty click listener on flWorkMore makes the
        // view clickable without any action.
        if (itemObj != null) {
            FontsHelp.setSemiBoldTypeface(holder.getTextView(R.id.tvTitle))
            holder.getTextView(R.id.tvTitle).text = itemObj.title
            holder.getView(R.id.flWorkMore).setOnClickListener { }
        }
    }

    /**
     * 判断是否是 VIP 角色
     *
     * @param list
     * @return
     */
    private fun isVip(list: MutableList<String?>): Boolean {
        // Case-sensitive exact match: "vip" or " VIP" does not count, and null entries are
        // skipped.
        for (s in list) {
            if ("VIP" == s) {
                return true
            }
        }
        return false
    }

    /**
     * 历史记录UI
     *
     * @param holder
     * @param itemObj
     */
    private fun setHistoryUI(holder: CommonViewHolder, itemObj: RecommendDateBean?) {
        // The history card shows only when a story with a non-empty workName is present. Otherwise
        // the row is shrunk to 0×0, so it takes no space while staying in the list.
        val storyListItem = itemObj?.storyListItem
        try {
            val layoutParams = holder.itemView.layoutParams
            if (storyListItem != null && !TextUtils.isEmpty(storyListItem.workName)) {
                LogUtils.i(TAG, "历史记录 storyListItem：" + storyListItem.workName)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                LogUtils.i(TAG, "显示第一个历史记录 item")
                holder.getView(R.id.flMainHistory).visibility = View.VISIBLE
                val ivHistoryIcon = holder.getView(R.id.ivHistoryIcon) as ImageView
                val ivMainHistoryBackground = holder.getView(R.id.ivMainHistoryBackground) as ImageView
                holder.getTextView(R.id.tvHistoryName).text = "继续体验：" + storyListItem.workName
                // The icon uses the locally resolved image, while the background loads the raw
                // image URL through a blur transform.
                ImageLoader.loadImage(context, ImageRequestManager.getInstance().getLocalImage(storyListItem.image),
                    R.mipmap.pic_story_default, ivHistoryIcon)
                val context = ivMainHistoryBackground.context
                Glide.with(context)
                    .load(storyListItem.image)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(context, 25, 3)))
                    .into(ivMainHistoryBackground)
                // Tapping the card opens the story detail by the stored work name.
                holder.getView(R.id.flMainHistory).setOnClickListener { openChatActivity(storyListItem.workName) }
            } else {
                layoutParams.width = 0
                layoutParams.height = 0
                LogUtils.i(TAG, "隐藏历史记录 item")
                holder.getView(R.id.flMainHistory).visibility = View.GONE
            }
            holder.itemView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 修改元气值
     */
    private var vitalityPrice = 0

    /**
     * Stored only; it appears the next time the vitality row is bound.
     */
    fun setVitalityPrice(data: Int) {
        vitalityPrice = data
    }

    /**
     * 设置元气任务
     */
    private var vitalityTaskList: List<RewardsTaskBean>? = null
    /**
     * A null or empty list shrinks the vitality row to zero size on its next bind.
     */
    fun setVitalityTaskList(data: List<RewardsTaskBean>?) {
        vitalityTaskList = data
    }

    /**
     * 首页设置--元气值值，判断是否显示
     */
    private fun setVitalityUI(holder: CommonViewHolder, itemObj: Any?) {
        // The row is shown only for a non-empty task list and is otherwise shrunk to 0×0. The
        // "hidden" log below runs in both cases.
        val layoutParams = holder.itemView.layoutParams
        if (vitalityTaskList != null) {
            if (vitalityTaskList!!.size > 0) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val textView = holder.getTextView(R.id.tvVitalityScore)
                textView.text = vitalityPrice.toString() + ""
                FontsHelp.setSemiBoldTypeface(textView)
                val progressBar = holder.getView(R.id.pbTaskProgress) as ProgressBar
                var progress = 0
                var max = 0
                // Tasks with task_id 9 or the "好友邀请" requirement are left out. max sums
                // reward×max_times and progress sums reward×today_receive_times. For example, (10,
                // 3 max, 1 today) and (5, 2 max, 2 today) give max 40 and progress 20, which shows
                // the progress text.
                for (bean in vitalityTaskList!!) {
                    if (bean.task_id != 9 && "好友邀请" != bean.requirement) {
                        max += bean.reward * bean.max_times
                        progress += bean.reward * bean.today_receive_times
                    }
                }
                LogUtils.i(TAG, "progress:$progress    max:$max")
                progressBar.max = max
                // A progress of 0 becomes 1 before it is applied, and the comparison below uses
                // that raised value. If every task is excluded, max is 0 and 1 < 0 is false, so
                // the completed text shows.
                if (progress == 0) {
                    progress = 1
                }
                progressBar.progress = progress
                if (progress < max) {
                    holder.getTextView(R.id.tvRecommendTalkText).text = "今日元气进度"
                } else {
                    holder.getTextView(R.id.tvRecommendTalkText).text = "今日日常任务已完成"
                }
                // One adopt listener serves the icon, the task button and the score area; only
                // btExchange goes to the exchange screen. Each listener records its own analytics
                // event before starting its activity.
                val clickAdopt = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem")
                    ActivityUtils.startActivity(AdoptVitalityActivity::class.java)
                }
                val clickExchange = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem_VIP")
                    ActivityUtils.startActivity(ExchangeVitalityActivity::class.java)
                }
                holder.getView(R.id.ivAdoptVitality).setOnClickListener(clickAdopt)
                holder.getView(R.id.tvDoTask).setOnClickListener(clickAdopt)
                holder.getView(R.id.llVitalityNumber).setOnClickListener(clickAdopt)
                holder.getView(R.id.btExchange).setOnClickListener(clickExchange)
            } else {
                layoutParams.width = 0
                layoutParams.height = 0
            }
        } else {
            layoutParams.width = 0
            layoutParams.height = 0
        }
        LogUtils.i(TAG, "隐藏元气 item")
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * 首页-发现  按钮跳转
     */
    private fun openButtonActivity(title: String?) {
        // A null or empty title does nothing at all. A non-empty title that matches none of the
        // three cases shows the "not open yet" toast.
        if (!TextUtils.isEmpty(title)) {
            when (title) {
                "演员招募" -> {
                    // "演员招募" reopens NewMainActivity with currentItem 1 instead of starting a
                    // separate screen.
                    val intent = Intent(context, NewMainActivity::class.java)
                    intent.putExtra("currentItem", 1)
                    ActivityUtils.startActivity(intent)
                    return
                }
                "福利中心" -> {
                    ActivityUtils.startActivity(NewWelfareCenterActivity::class.java)
                    return
                }
                "趣味探索" -> {
                    ActivityUtils.startActivity(
                            CrystalTaskActivity::class.java)
                    return
                }
            }
            ToastUtils.show("功能未开放,敬请期待")
        }
    }

    /**
     * 聊天窗口
     *
     * @param storyName
     */
    private fun openChatActivity(storyName: String?) {
        // Opens StoryDetailActivity with the name under the "WorkName" key. An empty or null name
        // is ignored, and any exception from starting the activity is printed and swallowed.
        try {
            if (!TextUtils.isEmpty(storyName)) {
                ActivityUtils.startActivity(BundleUtil.newBuilder()
                        .putString("WorkName", storyName).build(), StoryDetailActivity::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only stores the flag. The button row's red dot changes when that row is next bound.
     */
    fun setRedShow(isShow: Boolean) {
        isShowRed = isShow
    }

    /**
     * 新人引导时，定位
     */
    interface OnItemGlobalLayoutListener {
        /**
         * 新人引导时 调用定位
         *
         * @param position 第几项
         */
        fun onItemGlobal(view: View, position: Int)
    }
}
