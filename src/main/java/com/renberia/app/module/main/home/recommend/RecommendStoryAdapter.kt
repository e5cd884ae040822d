/*
 * Binds a mixed home feed in which each RecommendDateBean's type picks both a layout and a binding
 * routine: history, vitality, titles, banners, shortcut buttons, a new-word strip, a weekly
 * carousel and story cards. Holders are prepared once in onItemViewCreated. Each create step looks
 * for its own view id, so only a layout that holds that view gets a layout manager, a nested
 * adapter or a custom pager scroller. onItemViewConvert later casts those nested adapters and
 * fills them, so it relies on that setup. Vitality data and the red-dot flag are fields set from
 * outside and read only when a row binds.
 */
package com.renberia.app.module.main.home.recommend

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.jude.rollviewpager.HintView
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.hintview.ColorPointHintView
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.app.manager.newguide.old.NewGuideManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.crystal.CrystalTaskActivity
import com.renberia.app.module.engagement.signIn.SignInActivity
import com.renberia.app.module.engagement.weal.NewWelfareCenterActivity
import com.renberia.app.module.main.NewMainActivity
import com.renberia.app.module.main.home.recommend.banner.BannerAdapter
import com.renberia.app.module.main.home.recommend.banner.EngamementBannerAdapter
import com.renberia.app.module.main.home.recommend.banner.WeekBannerAdapter
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.chat.ChatActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity
import com.renberia.app.utils.BlurTransformation
import com.renberia.app.widget.FixedSpeedScroller
import com.renberia.app.widget.ViewPagerIndicator

@Deprecated("废弃")
class RecommendStoryAdapter : CommonAdapter<RecommendDateBean>() {
    val TAG = "RecommendStoryAdapter"
    var loadImageStateMap: MutableMap<Int, Boolean> = HashMap()
    /**
     * 获取item的布局类型
     */
    override fun getItemViewType(position: Int): Int {
        // Any failure falls through to 0, which is the story-card type. This covers a position out
        // of range and a null item hitting the !! below.
        try {
            val itemObj = itemList[position]
            return itemObj!!.type
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Types 0 and any number not listed here both use the story layout. However, onItemViewConvert
     * only binds type 0, so other unknown types show an unfilled card.
     */
    override fun getItemView(viewType: Int): Any {
        return if (viewType == 1) {// 漫游记录
            R.layout.item_main_history
        } else if (viewType == 2) {// 元气值
            R.layout.item_main_vitality
        } else if (viewType == 4) {// banner
            R.layout.item_main_banner
        } else if (viewType == 5) {// 按钮
            R.layout.item_recommend_button
        } else if (viewType == 6) {// 活动Banner
            R.layout.item_engamement_banner
        } else if (viewType == 7) {// 新词
            R.layout.item_new_words_content
        } else if (viewType == 8) {// 周更
            R.layout.item_type_week_content
        } else if (viewType == 9) {// 底部tip
            R.layout.item_end_title
        } else if (viewType == 3) {// 标题
            R.layout.item_main_title
        } else {// 默认为作品item
            R.layout.item_story
        }
    }

    /**
     * Every create step runs on every holder, whatever its type. Each one returns early or skips
     * when its view id is missing from the inflated layout. An exception in one step stops the
     * steps after it for that holder.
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

    /**
     * The type is read again from the list by position and not from the bean, so the two must
     * agree.
     */
    override fun onItemViewConvert(holder: CommonViewHolder?, recommendDateBean: RecommendDateBean?, position: Int) {
        if (null == holder||null==recommendDateBean) {
            return
        }
        val startTime=System.currentTimeMillis()
        // While the new-user guide is unfinished, each bind adds a listener that removes itself on
        // the first layout pass. It then reports the row view and the position captured at bind
        // time. After the guide completes, no listener is added.
        if(!NewGuideManager.getInstance().isCompleteGuide){
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this) // 移除监听器
                    onItemGlobalLayoutListener?.let {
                        onItemGlobalLayoutListener?.onItemGlobal(holder.itemView,position)
                    }
                }

            })
        }
        // Each matching branch returns, so only type 0 and unmatched types reach the timing log at
        // the end.
        getItemViewType(position).let {
            if (it == 4) {
                setBannerUI(holder, recommendDateBean)
                return
            }
            if (it == 1) {
                setHistoryUI(holder, recommendDateBean)
                return
            }
            if (it == 2) {
                setVitalityUI(holder, recommendDateBean)
                return
            }
            if (it == 3) {
                setTitleUI(holder, recommendDateBean)
                return
            }
            if (it == 5) {
                LogUtils.i(TAG, "按钮：${recommendDateBean.title}" + "   holder.itemView：${holder.itemView.height}")
                if (recommendDateBean?.titleRes != null) {
                    holder.getImageView(R.id.imageView).setImageResource(recommendDateBean.titleRes!!)
                    // The red dot shows only when the flag is on and the title is exactly "趣味探索".
                    // Every other button hides it.
                    if (isShowRed&&recommendDateBean?.title=="趣味探索"){
                        holder.getView(R.id.redButton)?.visibility = View.VISIBLE
                    }else{
                        holder.getView(R.id.redButton)?.visibility = View.GONE
                    }
                }
                // The button title, not a resource or an id, decides the destination in
                // openButtonActivity.
                holder.itemView.setOnClickListener {
                    openButtonActivity(recommendDateBean.title)
                }
                return
            }
            if (it == 6) {
                setEngamementBannerUI(holder, recommendDateBean)
                return
            }
            if (it == 7) {//速递新词
                if (null != recommendDateBean?.storyContent) {
                    val rvNewWords = holder.getRecyclerView(R.id.rvNewWords)
                    // The cast relies on createNewWordsHolder having attached a CommonAdapter to
                    // this RecyclerView. Assigning itemList replaces the strip's whole content.
                    val adapter1 = rvNewWords.adapter as CommonAdapter<StoryListItem>
                    adapter1.itemList = recommendDateBean?.storyContent!!
                }
                return
            }
            if (it == 8) {//品质介绍
                try {
                    if (null != recommendDateBean?.storyContent) {
                        if (recommendDateBean?.storyContent!!.isNotEmpty()) {
                            val weekBannerView = holder.getView(R.id.weekBannerView) as RollPagerView
                            val weekIndicator = holder.getView(R.id.weekIndicator) as ViewPagerIndicator
                            // The indicator gets one dot per entry, so it must be set again
                            // whenever the list size changes. An empty or null list leaves the
                            // carousel showing its previous data.
                            weekIndicator.setViewPager(weekBannerView.viewPager, recommendDateBean?.storyContent!!.size)
                            val adapter = weekBannerView.viewPager.adapter as WeekBannerAdapter
                            adapter.setData(recommendDateBean?.storyContent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (it == 0) {
                setStoryListUI(recommendDateBean.storyListItem,holder)
            }
        }
        LogUtils.i(TAG,"UI渲染："+(System.currentTimeMillis()-startTime))

    }


    /**
     * 创建标签holder
     */
    private fun createVipTabHolder(holder: CommonViewHolder) {
        // Used both for top-level story rows and for cards inside the new-word strip. In each case
        // it gives the tag list a horizontal manager and a one-layout adapter that setStoryListUI
        // fills later.
        if (holder.getRecyclerView(R.id.tagRecyclerView) != null) {
            holder.getRecyclerView(R.id.tagRecyclerView)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.getRecyclerView(R.id.tagRecyclerView)?.adapter = object : CommonAdapter<String?>() {
                override fun getItemView(viewType: Int): Any {
                    return R.layout.item_story_label
                }

                override fun onItemViewConvert(holder: CommonViewHolder, s: String?, position: Int) {
                    // Each tag string is passed through the dictionary translate call, which
                    // writes the text into the label view.
                    DictionaryManager.getInstance().translate(s, holder.getTextView(R.id.titleView))
                }
            }
        }
    }

    /**
     * 创建Banner
     */
    private fun createBannerHolder(holder: CommonViewHolder) {
        // Only the layout with bannerView passes this check. No pager adapter is attached here,
        // and setBannerUI skips its sizing while the pager has none.
        val view = holder.getView(R.id.bannerView)
        if (null != view) {
            val bannerView = view as RollPagerView
            try {
                // Reflection swaps ViewPager's private scroller for one with a fixed 500 ms
                // duration, so each page change animates at that speed. If the field lookup or the
                // assignment throws, the error is logged and the default scroller stays.
                val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
                mScroller.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.duration = 500
                mScroller[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // White marks the current page and gray marks the others.
            val hintView = ColorPointHintView(context, Color.WHITE, Color.GRAY)
            bannerView.hintView = hintView as HintView?
        }
    }


    /**
     * 创建活动Banner
     */
    private fun createEngamementBannerHolder(holder: CommonViewHolder) {
        val view = holder.getView(R.id.engamementBannerView)
        if (null != view) {
            val bannerView = view as RollPagerView
            try {
                val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
                mScroller.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.duration = 500
                mScroller[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The hint view is removed here because a separate ViewPagerIndicator is updated in
            // setEngamementBannerUI. The pager starts with an empty adapter that the bind step
            // fills.
            bannerView.hintView = null
            bannerView.setAdapter(EngamementBannerAdapter(bannerView, ArrayList()))
        }
    }


    /**
     * 创建周更
     */
    private fun createWeekHolder(holder: CommonViewHolder) {
        val view = holder.getView(R.id.weekBannerView)
        if (null != view) {
            val bannerView = view as RollPagerView
            try {
                val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
                mScroller.isAccessible = true
                val scroller = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                scroller.duration = 500
                mScroller[bannerView.viewPager] = scroller
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This follows the same pattern as the activity banner: no built-in hints, and an
            // empty WeekBannerAdapter whose data and separate indicator are set on the type 8
            // bind.
            bannerView.hintView = null
            bannerView.setAdapter(WeekBannerAdapter(bannerView, ArrayList()))
        }
    }

    /**
     * 新词Holder
     */
    private fun createNewWordsHolder(holder: CommonViewHolder) {
        // Holders without the strip stop here, before any layout manager or adapter is created.
        val rvNewWords = holder.getRecyclerView(R.id.rvNewWords) ?: return
        rvNewWords.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvNewWords.adapter = object : CommonAdapter<StoryListItem>() {
            override fun onItemViewCreated(holder: CommonViewHolder) {
                super.onItemViewCreated(holder)
                try {
                    // Each inner card has its own tag RecyclerView, so it needs the same
                    // tag-adapter setup as a top-level story row before setStoryListUI casts it.
                    createVipTabHolder(holder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun getItemView(viewType: Int): Any {
                return R.layout.item_story_new_words
            }

            override fun onItemViewConvert(holder: CommonViewHolder?, t: StoryListItem?, position: Int) {
                // Inner cards reuse the top-level story binding. They therefore get the same click
                // handling, tags and VIP badge, laid out with their own item layout.
                setStoryListUI(t, holder)
            }

        }
    }

    /**
     * 设置作品列表UI
     */
    private fun setStoryListUI(item: StoryListItem?, holder: CommonViewHolder?) {
        // Both the inner strip and top-level rows may pass nulls, and nothing is bound for either.
        if (null == item || null == holder) {
            return
        }
        // The image goes through getLocalImage before loading. The loading placeholder shows until
        // the request finishes.
        Glide.with(context)
            .load(ImageRequestManager.getInstance().getLocalImage(item.image))
            .placeholder(R.drawable.bg_image_loading)
            .into(holder.getImageView(R.id.imageView))
        DictionaryManager.getInstance().translate(item.workName, holder.getTextView(R.id.nameView))
        DictionaryManager.getInstance().translate(item.intro, holder.getTextView(R.id.text_desc))
        // The chat opens before the analytics call. When labels is null the chat still opens, but
        // no click event is reported.
        holder.itemView.setOnClickListener {
            openChatActivity(item.workName)
            if (null != item.labels) {
                if (isVip(item.labels)) {
                    // One click sends two updateAction calls under the same event name: one with
                    // the story name and one with an is_vip value of "1" or "0".
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "1")
                } else {
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "0")
                }
            }
        }
        //标签数据
        val tabList: MutableList<String> = ArrayList()
        val sb = StringBuilder()
        // Joins at most the first three labels, with a separator between them. ["A","B"]
        // gives "A | B", and ["A","B","C","D"] gives "A | B | C".
        for (i in 0..2) {
            if (item.labels != null && i < item.labels.size) {
                sb.append(item.labels[i])
                if (i < 2 && i + 1 < item.labels.size) {
                    sb.append(" | ")
                }
            }
        }
        // Some story layouts have no textTab view, so the joined label text is written only where
        // one exists.
        if (holder.getTextView(R.id.textTab) != null) {
            holder.getTextView(R.id.textTab).text = sb.toString()
        }
        if (item.labels != null) {
            tabList.addAll(item.labels)
        }
        // The full label list, not only the first three, goes to the tag RecyclerView. The cast
        // relies on createVipTabHolder having run for this holder.
        val adapter1 = holder.getRecyclerView(R.id.tagRecyclerView).adapter as CommonAdapter<String>
        adapter1.itemList = tabList
        // The badge needs both an exact "VIP" label and the config switch. If either is missing,
        // the badge is set to GONE, which also clears it on recycled views.
        if (item.labels != null && item.labels.contains("VIP") && AppConfigManager.getInstance().isShowVipTag) {
            holder.getView(R.id.ivVIPTag).visibility = View.VISIBLE
        } else {
            holder.getView(R.id.ivVIPTag).visibility = View.GONE
        }
    }

    /**
     * 设置Banner UI
     */
    private fun setBannerUI(holder: CommonViewHolder, recommendDateBean: RecommendDateBean?) {
        LogUtils.i(TAG, "setBannerUI item")
        // The same params object is changed below and set back at the end, so the row's size
        // changes take effect in one assignment.
        val layoutParams = holder.itemView.layoutParams
        // With a last-played story, a strip shows "继续体验:" plus its name, and tapping it reopens
        // that story's chat.
        if (recommendDateBean?.storyListItem != null) {
            holder.getView(R.id.flWorkContinue).visibility = View.VISIBLE
            holder.getTextView(R.id.tvWorkContinue).text = "继续体验:" + recommendDateBean.storyListItem?.workName
            holder.getView(R.id.flWorkContinue).setOnClickListener {
                openChatActivity(recommendDateBean.storyListItem?.workName)
            }
        } else {
            holder.getView(R.id.flWorkContinue).visibility = View.GONE
        }
        val bannerView = holder.getView(R.id.bannerView) as RollPagerView
        if (null != bannerView.viewPager.adapter) {
            val adapter = bannerView.viewPager.adapter as BannerAdapter
            // Sizing happens only when the banner list is non-empty and the pager already has an
            // adapter. Otherwise the earlier layout params stay as they were.
            if (null != recommendDateBean && null != recommendDateBean.banner && !recommendDateBean.banner!!.isEmpty()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val layoutLayoutParams = bannerView.layoutParams
                val marginStart = context.resources.getDimension(R.dimen.dp_24)
                // banner边距24dp，已知宽度求高度。高度=宽度/比例
                layoutLayoutParams.height = ((ScreenUtils.getScreenWidth() - marginStart) / 1.755f).toInt()
                bannerView.layoutParams = layoutLayoutParams
            }
        }
        // Auto-play pauses only for a list that is present but empty. A null banner list leaves
        // the pager as it was.
        if (null != recommendDateBean && null != recommendDateBean.banner && recommendDateBean.banner!!.isEmpty()) {
            bannerView.pause()
        }
        holder.itemView.layoutParams = layoutParams
    }


    /**
     * 设置活动Banner UI
     */
    private fun setEngamementBannerUI(holder: CommonViewHolder, recommendDateBean: RecommendDateBean?) {
        val bannerView = holder.getView(R.id.engamementBannerView) as RollPagerView
        // Without an attached adapter or a data list, nothing here changes, and the views keep
        // their previous visibility.
        if (null != bannerView.viewPager.adapter && null != recommendDateBean?.emgamementBannerData) {
            val adapter = bannerView.viewPager.adapter as EngamementBannerAdapter
            val engamementIndicator = holder.getView(R.id.engamementIndicator) as ViewPagerIndicator
            // The indicator count and the adapter data are updated on every bind, even when the
            // branch below hides the pager.
            engamementIndicator.setViewPager(bannerView.viewPager, recommendDateBean.emgamementBannerData!!.size)
            adapter.setData(recommendDateBean.emgamementBannerData)
            val imageView = holder.getImageView(R.id.engamementImageView)
            try {
                LogUtils.i(TAG, "banner!!.size:" + recommendDateBean.emgamementBannerData!!.size)
                // With no entry all three are hidden; with one entry, a static image replaces the
                // pager and indicator. The indicator count and adapter data are still set first.
                if (recommendDateBean.emgamementBannerData!!.isEmpty()) {
                    imageView.visibility = View.GONE
                    bannerView.visibility = View.GONE
                    engamementIndicator.visibility = View.GONE
                } else if (recommendDateBean.emgamementBannerData!!.size <= 1) {
                    imageView.visibility = View.VISIBLE
                    // A single entry is loaded straight into the static image, with bg_iv_default
                    // used as the fallback drawable.
                    ImageLoader.loadImage(context, recommendDateBean.emgamementBannerData!![0].imgUrl, R.drawable.bg_iv_default, imageView)
                    bannerView.visibility = View.GONE
                    engamementIndicator.visibility = View.GONE
                    imageView.setOnClickListener {
                        // The tap goes to the Pages overload of openButtonActivity, which routes
                        // by imgFunction and not by title.
                        openButtonActivity(recommendDateBean.emgamementBannerData!![0])
                    }
                } else {
                    imageView.visibility = View.GONE
                    bannerView.visibility = View.VISIBLE
                    engamementIndicator.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 活动跳转
     */
    private fun openButtonActivity(pages: ActivityCycleConfigBean.Pages) {
        // imgFunction 1 opens the pay center, 2 opens sharing and 3 opens sign-in. Any other
        // value, including 0, only shows the "not open yet" toast.
        if (pages.getImgFunction() == 1) {
            ActivityUtils.startActivity(PayCenterActivity::class.java)
        } else if (pages.getImgFunction() == 2) {
            ActivityUtils.startActivity(ShareActivity::class.java)
        } else if (pages.getImgFunction() == 3) {
            ActivityUtils.startActivity(SignInActivity::class.java)
        } else {
            ToastUtils.show("功能未开放,敬请期待")
        }
    }

    /**
     * 设置标题UI
     */
    private fun setTitleUI(holder: CommonViewHolder, recommendDateBean: RecommendDateBean?) {
        if (null == recommendDateBean) {
            return
        }
        // Only the "热门作品" title shows the "more" control. Every other title hides it.
        if ("热门作品" == recommendDateBean.title) {
            holder.getView(R.id.flWorkMore).setVisibility(View.VISIBLE)
        } else {
            holder.getView(R.id.flWorkMore).setVisibility(View.GONE)
        }
        if (recommendDateBean.titleRes != null) {
            holder.getImageView(R.id.ivTitle).setImageResource(recommendDateBean.titleRes!!)
        }

        // The listener is attached even when the control is hidden. It passes the title and the
        // row's storyContent as extras under the keys DataType and StoryDataList.
        holder.getView(R.id.flWorkMore).setOnClickListener {
            val intent = Intent(context, StoryListMoreActivity::class.java)
            intent.putExtra("DataType", recommendDateBean.title)
            intent.putParcelableArrayListExtra("StoryDataList", recommendDateBean.storyContent)
            context.startActivity(intent)
        }
    }

    /**
     * 判断是否是VIP的item
     */
    private fun isVip(labels: List<String>): Boolean {
        // The match is exact and case-sensitive, so "vip" or "VIP " do not count.
        for (s in labels) {
            if ("VIP" == s) {
                return true
            }
        }
        return false
    }

    /**
     * 设置历史记录UI
     */
    private fun setHistoryUI(holder: CommonViewHolder, recommendDateBean: RecommendDateBean?) {
        val storyListItem = recommendDateBean?.storyListItem
        try {
            val layoutParams = holder.itemView.layoutParams
            // A missing story or a blank work name collapses the row to 0×0 instead of removing it
            // from the list, so the positions of later items stay the same.
            if (null == storyListItem || TextUtils.isEmpty(storyListItem.workName)) {
                //隐藏
                layoutParams.width = 0
                layoutParams.height = 0
                LogUtils.i(TAG, "隐藏历史记录 item")
                holder.getView(R.id.flMainHistory).visibility = View.GONE
            } else {
                LogUtils.i(TAG, "历史记录 storyListItem：" + storyListItem.workName)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                LogUtils.i(TAG, "显示第一个历史记录 item")
                holder.getView(R.id.flMainHistory).visibility = View.VISIBLE
                val ivHistoryIcon = holder.getView(R.id.ivHistoryIcon) as ImageView
                val ivMainHistoryBackground = holder.getView(R.id.ivMainHistoryBackground) as ImageView
                val tvHistoryName = holder.getTextView(R.id.tvHistoryName)
                tvHistoryName.text = "继续体验：" + storyListItem.workName
                //加载图片
                ImageLoader.loadImage(context, ImageRequestManager.getInstance().getLocalImage(storyListItem.image),
                    R.mipmap.pic_story_default, ivHistoryIcon)
                val context = ivMainHistoryBackground.context
                Glide.with(context)
                    .load(storyListItem.image)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(context, 25, 3)))
                    .into(ivMainHistoryBackground)
                // Tapping the history card opens the chat for the same workName shown in the text.
                holder.getView(R.id.flMainHistory).setOnClickListener { openChatActivity(storyListItem.workName) }
            }
            // The params are reassigned so the size chosen above is applied. An exception before
            // this point skips the resize.
            holder.itemView.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 元气值
     */
    private var vitalityPrice = 0
    /**
     * This only stores the value and does not notify the adapter. The vitality row shows it the
     * next time that row binds.
     */
    fun setVitalityPrice(price: Int) {
        vitalityPrice = price
    }

    /**
     * 元气值每日任务列表
     */
    private var vitalityTaskList: List<RewardsTaskBean>? = null
    /**
     * Like the price, this list is read only when setVitalityUI runs. A null or empty list
     * collapses the vitality row to 0×0.
     */
    fun setVitalityTaskList(taskList: List<RewardsTaskBean>?) {
        vitalityTaskList = taskList
    }

    private fun setVitalityUI(holder: CommonViewHolder, itemObj: Any?) {
        //元气值任务
        val layoutParams = holder.itemView.layoutParams
        if (vitalityTaskList != null) {
            if (vitalityTaskList!!.size > 0) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val tvVitalityScore = holder.getTextView(R.id.tvVitalityScore)
                tvVitalityScore.text = "" + vitalityPrice
                FontsHelp.setSemiBoldTypeface(tvVitalityScore)
                val progressBar = holder.getView(R.id.pbTaskProgress) as ProgressBar
                var progress = 0
                var max = 0
                // Tasks with task_id 9 or the requirement "好友邀请" are left out. For each other
                // task, max adds max_times × reward and progress adds today_receive_times ×
                // reward. For example, a task with reward 10, max_times 3 and today_receive_times
                // 1 adds 30 to max and 10 to progress.
                for (taskBean in (vitalityTaskList)!!) {
                    if (taskBean.task_id != 9 && "好友邀请" != taskBean.requirement) {
                        max += taskBean.max_times * taskBean.reward
                        progress += taskBean.reward * taskBean.today_receive_times
                    }
                }
                LogUtils.i(TAG, "progress:" + progress + "    max:" + max)
                progressBar.max = max
                // A zero total is raised to 1 before it reaches the bar, and that adjusted value
                // is also used in the comparison below. If every task is excluded, max is 0 and
                // progress is 1, so the "completed" text is shown.
                if (progress == 0) {
                    progress = 1
                }
                progressBar.progress = progress
                if (progress < max) {
                    holder.getTextView(R.id.tvRecommendTalkText).text = "今日元气进度"
                } else {
                    holder.getTextView(R.id.tvRecommendTalkText).text = "今日日常任务已完成"
                }
                //元气值点击事件
                val toAdoptVitalityActivity = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem")
                    ActivityUtils.startActivity(AdoptVitalityActivity::class.java)
                }
                val toExchangeVitality = View.OnClickListener {
                    UpdateManager.updateAction("Bonus_Main_Redeem_VIP")
                    ActivityUtils.startActivity(ExchangeVitalityActivity::class.java)
                }
                holder.getView(R.id.ivAdoptVitality).setOnClickListener(toAdoptVitalityActivity)
                holder.getView(R.id.tvDoTask).setOnClickListener(toAdoptVitalityActivity)
                holder.getView(R.id.llVitalityNumber).setOnClickListener(toAdoptVitalityActivity)
                holder.getView(R.id.btExchange).setOnClickListener(toExchangeVitality)
            } else {
                //隐藏
                layoutParams.width = 0
                layoutParams.height = 0
            }
        } else {
            //隐藏
            layoutParams.width = 0
            layoutParams.height = 0
        }
        LogUtils.i(TAG, "隐藏元气值 item")
        holder.itemView.layoutParams = layoutParams
    }

    /**
     * 按钮跳转
     */
    private fun openButtonActivity(title: String?) {
        // A null or empty title does nothing, with no toast. An unknown non-empty title shows the
        // "not open yet" toast.
        if (TextUtils.isEmpty(title)) {
            return
        }
        when (title) {
            "趣味探索" -> {
                ActivityUtils.startActivity(CrystalTaskActivity::class.java)
            }
            "福利中心" -> {
                ActivityUtils.startActivity(NewWelfareCenterActivity::class.java)
            }
            "演员招募" -> {
                // The main screen is reopened with currentItem set to 1.
                val intent = Intent(context, NewMainActivity::class.java)
                intent.putExtra("currentItem", 1)
                ActivityUtils.startActivity(intent)
            }
            else -> {
                ToastUtils.show("功能未开放,敬请期待")
            }
        }
    }

    /**
     * 跳到聊天页面
     */
    private fun openChatActivity(storyName: String?) {
        // A null or empty name does nothing. The chat starts for a result with request code 1 from
        // whichever activity is on top. Any exception thrown while starting it is logged and
        // swallowed.
        try {
            if (!TextUtils.isEmpty(storyName)) {
                ActivityUtils.startActivityForResult(BundleUtil.newBuilder()
                    .putString("StoryName", storyName)
                    .build(), ActivityUtils.getTopActivity(), ChatActivity::class.java, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called once per row per bind while the new-user guide is unfinished, with the row's root
     * view and its bind-time position.
     */
    interface OnItemGlobalLayoutListener{
        fun onItemGlobal(view: View,position: Int)
    }

    var onItemGlobalLayoutListener:OnItemGlobalLayoutListener?=null
    /**
     * This flag is read only when a type 5 button row binds. Changing it does not refresh rows
     * that are already shown.
     */
    private var isShowRed=false
    fun isShowRed():Boolean{
        return isShowRed
    }
    fun setShowRed(isShowRed:Boolean){
        this.isShowRed=isShowRed
    }
    /**
     * This assigns the same flag as setShowRed.
     */
    fun setRedShow(isShow:Boolean){
        this.isShowRed=isShow
    }
}
