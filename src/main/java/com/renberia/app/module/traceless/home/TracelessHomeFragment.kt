/*
 * Builds the home screen of the traceless section as a grid RecyclerView whose rows are
 * TracelessData items of five known types: banner, title, function shortcuts, list entries and an
 * end marker. initView gets the TracelessViewModel scoped to the host activity, installs the
 * adapter and a span lookup. initData asks the view model to load, and initObserver swaps in the
 * whole list on each SUCCESS state. The nested adapter maps each type to a layout, prepares banner
 * pagers and tag lists once per created holder, fills them on each bind, and opens
 * IncognitoArtworkDetailActivity when a list entry is tapped.
 */
package com.renberia.app.module.traceless.home

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.dravavio.tool.utils.LogUtils
import com.dravavio.tool.utils.ScreenUtils
import com.dravavio.tool.utils.ToastUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.jude.rollviewpager.RollPagerView
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.base.KotlinBaseFragment
import com.renberia.app.databinding.FragmentTracelessHomeBinding
import com.renberia.app.help.FontsHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.module.story.StoryUtils
import com.renberia.app.module.traceless.IncognitoArtworkDetailActivity
import com.renberia.app.module.traceless.IncognitoBrowserActivity
import com.renberia.app.module.traceless.TracelessViewModel
import com.renberia.app.widget.FixedSpeedScroller
import com.renberia.app.widget.ViewPagerIndicator
import com.renberia.lib.livedata.StateData

/**
 * 作品相关标题fragment
 */
class TracelessHomeFragment : KotlinBaseFragment<FragmentTracelessHomeBinding>() {

    /**
     * Obtained from ViewModelProvider on the activity, so it lives as long as the activity and is
     * shared with anything else in that activity asking for the same class; initData and
     * initObserver read it, so initView must have set it first.
     */
    lateinit var tracelessViewModel: TracelessViewModel
    lateinit var tracelessHomeAdapter: TracelessHomeAdapter


    override fun getRootViewBind(): FragmentTracelessHomeBinding {
        return FragmentTracelessHomeBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The fragment must be attached to an AppCompatActivity, otherwise this cast throws.
        tracelessViewModel = ViewModelProvider(context as AppCompatActivity).get(TracelessViewModel::class.java)
        FontsHelp.setSemiBoldTypeface(viewBinding?.tabTitle)
        tracelessHomeAdapter = TracelessHomeAdapter()

        val layoutManager = GridLayoutManager(context, StoryUtils.getColumnSize())
        viewBinding?.discoverRecyclerView?.layoutManager = layoutManager
        viewBinding?.discoverRecyclerView?.adapter = tracelessHomeAdapter
        // List entries take 1 span, while banner, title, function and end rows take 2; a null
        // list, an out-of-range position or an unknown type falls through to 1. Example: with 2
        // columns and items [banner, title, list, list], the banner and title each fill a row and
        // the two list entries share the next one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                try {
                    // itemList can still be null before the first load, and the try also absorbs
                    // an index past the end of the list.
                    val tracelessHomeItem = tracelessHomeAdapter.itemList?.get(position)
                    val type = tracelessHomeItem?.type
                    if (type != null && type == TracelessData.type_list) {
                        return 1
                    } else if (type != null && type == TracelessData.type_banner) {
                        return 2 //响应的布局全屏显示
                    } else if (type != null && type == TracelessData.type_title) {
                        return 2
                    } else if (type != null && type == TracelessData.type_function) {
                        return 2
                    } else if (type != null && type == TracelessData.type_end) {
                        return 2
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return 1
            }
        }
    }

    override fun initData() {
        tracelessViewModel.queryTracelessHomeData()
    }

    override fun initEvent() {
        viewBinding?.let {
            // The tap casts context to IncognitoBrowserActivity, so this button only works when
            // the fragment is hosted by that activity.
            it.flProfile?.setOnClickListener {
                (context as IncognitoBrowserActivity).showUserNavi()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Only SUCCESS states are handled; other states, and a SUCCESS with null data, leave the
        // current rows untouched.
        tracelessViewModel.tracelessHomeDataLiveData.observe(this) {
            if (it.status === StateData.DataStatus.SUCCESS) {
                val data = it.data as List<TracelessData>?
                if (data != null) {
                    // The whole list is replaced and notifyDataSetChanged rebinds every row,
                    // banner included, so holderBanner runs again on each refresh.
                    tracelessHomeAdapter.itemList = data
                    tracelessHomeAdapter.notifyDataSetChanged()
                }
            }
        }
    }



    class TracelessHomeAdapter : CommonAdapter<TracelessData>() {
        val TAG = "TracelessHomeAdapter"

        /**
         * Returns a layout resource id for the view type; any type outside the five known ones
         * falls back to item_work.
         */
        override fun getItemView(viewType: Int): Any {
            return if (viewType == TracelessData.type_banner) {
                R.layout.item_main_banner
            } else if (viewType == TracelessData.type_list) {
                R.layout.item_story
            } else if (viewType == TracelessData.type_title) {
                R.layout.item_main_title
            } else if (viewType == TracelessData.type_function) {
                R.layout.item_main_function
            } else if (viewType == TracelessData.type_end) {
                R.layout.item_end_title
            } else {
                R.layout.item_work
            }
        }

        /**
         * The view type is the item's own type field, so getItemView and onItemViewConvert branch
         * on the same values; on failure the base class type is used.
         */
        override fun getItemViewType(position: Int): Int {
            return try {
                val tracelessHomeItem = itemList[position]
                tracelessHomeItem.type
            }catch (e : Exception){
                e.printStackTrace()
                super.getItemViewType(position)
            }
        }

        /**
         * Runs once per created holder, not per bind. Both helpers are called for every layout and
         * each one checks whether its own view exists in this holder.
         */
        override fun onItemViewCreated(holder: CommonViewHolder) {
            super.onItemViewCreated(holder)
            try {
                createVipTabHolder(holder)
                createBannerHolder(holder)
            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        /**
         * End rows and unknown types have no binding beyond their static layout.
         */
        override fun onItemViewConvert(holder: CommonViewHolder?, tracelessHomeItem: TracelessData?, position: Int) {
            if (holder == null || tracelessHomeItem == null) return
            val type = tracelessHomeItem.type
            if (type == TracelessData.type_banner) {
                holderBanner(holder, tracelessHomeItem)
            } else if (type == TracelessData.type_list) {
                holderList(holder, tracelessHomeItem)
            } else if (type == TracelessData.type_function) {
                holderFunctionUI(holder)
            } else if (type == TracelessData.type_title) {
                holder.getTextView(R.id.tvTitle).text = tracelessHomeItem.title
            }
        }

        /**
         * Data is only pushed when createBannerHolder has already given the pager a BannerAdapter
         * and the banner list is non-empty. Pager height is the screen width minus dp_24, divided
         * by 1.755. Example: a 1080px screen with dp_24 at 72px gives 1008 / 1.755 ≈ 574px.
         */
        private fun holderBanner(holder: CommonViewHolder, tracelessHomeItem: TracelessData) {
            LogUtils.i(TAG, "holderBanner")
            val layoutParams = holder.itemView.layoutParams
            holder.getView(R.id.flWorkContinue).visibility = View.GONE

            val bannerView = holder.getView(R.id.bannerView) as RollPagerView
            val viewPagerIndicator = holder.getView(R.id.bannerViewPagerIndicator) as ViewPagerIndicator
            if (bannerView.viewPager.adapter != null) {
                val bannerAdapter = bannerView.viewPager.adapter as BannerAdapter
                val banner = tracelessHomeItem.banner
                LogUtils.i(TAG, "banner:$banner")
                if (banner != null && banner.isNotEmpty()) {
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    bannerAdapter.setData(banner)
                    val size = banner.size
                    // The indicator is told the page count so its dots match the number of banner
                    // entries.
                    viewPagerIndicator.setViewPager(bannerView.viewPager, size)
                    val viewPagerLayoutParams = bannerView.layoutParams
                    val margin = context!!.resources.getDimension(R.dimen.dp_24)
                    val screenWidth = ScreenUtils.getScreenWidth() - margin
                    // 宽高= 1.755:1
                    viewPagerLayoutParams.height = (screenWidth / 1.755f).toInt()
                    bannerView.layoutParams = viewPagerLayoutParams
                }
            }
            val banner = tracelessHomeItem.banner
            // An empty list pauses auto-rolling, while a null banner neither loads data nor
            // pauses.
            if (banner != null && banner.isEmpty()) {
                bannerView.pause()
            }
            // Reassigning the params makes the MATCH_PARENT/WRAP_CONTENT changes above take
            // effect.
            holder.itemView.layoutParams = layoutParams
        }


        /**
         * The cover is loaded by Glide from the path ImageRequestManager resolves, with a loading
         * placeholder. Name and description are written through DictionaryManager, which fills the
         * text views itself.
         */
        private fun holderList(holder: CommonViewHolder, tracelessHomeItem: TracelessData) {
            val item = tracelessHomeItem.recommend
            if (item != null) {
                Glide.with(context)
                        .load(ImageRequestManager.instance.getLocalImage(item.cover)).placeholder(R.drawable.bg_image_loading)
                        .into(holder.getImageView(R.id.imageView))
                DictionaryManager.getInstance().translate(item.name, holder.getTextView(R.id.nameView))
                DictionaryManager.getInstance().translate(item.description, holder.getTextView(R.id.text_desc))
                holder.itemView.setOnClickListener { startToDetailActivity(item) }
                try {
                    // Tags come as one comma-separated string, and the text line shows at most the
                    // first three joined by " | ". Example: "VIP,Love,Fantasy,Drama" gives "VIP |
                    // Love | Fantasy". An empty string splits into one empty tag.
                    val labelList = item.tag.split(",")
                    var labelString = ArrayList<String>()
                    val sb = java.lang.StringBuilder()
                    for (index in 0..2){
                        if (index < labelList.size){
                            sb.append(labelList[index])
                            // The separator is only added when another shown tag follows, so there
                            // is none after the last or third tag.
                            if (index < 2 && index + 1 < labelList.size)sb.append(" | ")
                        }
                    }

                    holder.getTextView(R.id.textTab)?.let {
                        it.text = sb.toString()
                    }
                    // The full tag list, not just the first three, goes to the horizontal adapter
                    // built in createVipTabHolder. If that adapter is missing, the cast fails and
                    // the catch below swallows it, leaving the VIP badge unchanged.
                    labelString.addAll(labelList)
                    val adapter = holder.getRecyclerView(R.id.tagRecyclerView).adapter
                    (adapter as CommonAdapter<String>).itemList = labelString
                    // The badge needs a tag exactly equal to "VIP" (split keeps surrounding
                    // spaces, so " VIP" does not match) and the config flag to be on.
                    if (labelList.contains("VIP") && AppConfigManager.getInstance().isShowVipTag()){
                        holder.getView(R.id.ivVIPTag).visibility = View.VISIBLE
                    }else{
                        holder.getView(R.id.ivVIPTag).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The description view is hidden on every bind, whatever text was written to it
                // above.
                holder.getTextView(R.id.text_desc).visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun holderFunctionUI(holder: CommonViewHolder) {
            // The function row always shows three locked entries with the red dot hidden; tapping
            // any of them only shows a fixed toast message.
            holder.getView(R.id.functionRecruitRed).visibility = View.GONE
            holder.getImageView(R.id.ivFunctionRecruit).setImageResource(R.mipmap.icon_lock)
            holder.getImageView(R.id.ivFunctionChallenge).setImageResource(R.mipmap.icon_lock)
            holder.getImageView(R.id.ivFunctionRanking).setImageResource(R.mipmap.icon_lock)
            holder.getView(R.id.llFunctionRecruit).setOnClickListener {
                ToastUtils.show("体验两部作品后解锁")
            }
            holder.getView(R.id.llFunctionChallenge).setOnClickListener {
                ToastUtils.show("邂逅三张卡片后解锁")
            }
            holder.getView(R.id.llFunctionRanking).setOnClickListener {
                ToastUtils.show("邂逅三张卡片后解锁")
            }
        }

        @SuppressLint("CheckResult")
        private fun createBannerHolder(holder: CommonViewHolder) {
            val rollPagerView = holder.getView(R.id.bannerView) as RollPagerView?
            if (rollPagerView != null) {
                try {
                    // Reflection swaps ViewPager's private mScroller for a FixedSpeedScroller, so
                    // page changes take 500 ms with an accelerate-decelerate curve. If the field
                    // cannot be reached, the exception is caught and the default scroller stays.
                    val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
                    mScroller.isAccessible = true
                    val mScroller1 = FixedSpeedScroller(context, AccelerateDecelerateInterpolator())
                    mScroller1.setDuration(500) // 500ms duration
                    mScroller[rollPagerView.viewPager] = mScroller1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                rollPagerView.setHintView(null) // no hint view
                // The pager starts with an empty BannerAdapter. holderBanner later casts it back
                // and calls setData, so this must stay a BannerAdapter.
                rollPagerView.setAdapter(BannerAdapter(rollPagerView, ArrayList()))
            }
        }


        /**
         * Sets up a horizontal label list for holders whose layout contains tagRecyclerView;
         * holderList later supplies its items.
         */
        private fun createVipTabHolder(holder: CommonViewHolder) {
            if (holder.getRecyclerView(R.id.tagRecyclerView) != null) {
                holder.getRecyclerView(R.id.tagRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                holder.getRecyclerView(R.id.tagRecyclerView).adapter = object : CommonAdapter<String?>() {
                    override fun getItemView(viewType: Int): Any {
                        return R.layout.item_story_label
                    }

                    override fun onItemViewConvert(holder: CommonViewHolder, string: String?, position: Int) {
                        DictionaryManager.getInstance().translate(string, holder.getTextView(R.id.titleView))
                        val textView = holder.getTextView(R.id.titleView)
                        // The first label is highlighted with the orange outline, and every later
                        // label gets the black background.
                        if (position == 0) {
                            textView.setBackgroundResource(R.drawable.bg_radius_transparent_line_orange_d6)
                        } else {
                            textView.setBackgroundResource(R.drawable.bg_radius_black_d6)
                        }
                    }
                }
            }
        }

        /**
         * Passes the entry's fields to the detail screen as string extras, plus every comma-split
         * tag as the "Labels" array list.
         */
        private fun startToDetailActivity(item: FeaturedNovelItem) {
            val intent = Intent(context, IncognitoArtworkDetailActivity::class.java)
            intent.putExtra("WorkName", item.name)
            intent.putExtra("Image", item.bk_cover)
            intent.putExtra("AuthorName", item.author)
            intent.putExtra("ApplyTime", item.published_time)
            intent.putExtra("Intro", item.description)
            val tagList = item.tag.split(",")
            intent.putStringArrayListExtra("Labels", ArrayList(tagList) )
            context.startActivity(intent)
        }
    }


}
