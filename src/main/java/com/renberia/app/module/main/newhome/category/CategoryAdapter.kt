/*
 * Binds a list whose first row is a promotional banner, whose last row becomes an end title after
 * setEndTitle(true), and whose other rows are story cards. getItemViewType picks the row kind,
 * getItemView maps it to a layout, and onItemViewConvert sends the row to the matching binder.
 * Each story card holds a horizontal label list that is built once when its holder is created and
 * refilled on every bind.
 */
package com.renberia.app.module.main.newhome.category

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.ActivityUtils
import com.dravavio.tool.utils.BundleUtil
import com.dravavio.tool.utils.LogUtils
import com.dravavio.widget.commonadapter.CommonAdapter
import com.dravavio.widget.commonadapter.CommonViewHolder
import com.renberia.app.DictionaryManager
import com.renberia.app.R
import com.renberia.app.help.StoryHelp
import com.renberia.app.manager.base.image.ImageRequestManager
import com.renberia.app.manager.config.AppConfigManager
import com.renberia.app.manager.config.bean.ActivityCenterBean
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.pay.PayCenterActivity
import com.renberia.app.module.story.detail.StoryDetailActivity
import com.renberia.app.module.user.share.ShareActivity
import androidx.recyclerview.widget.LinearLayoutManager

class CategoryAdapter: CommonAdapter<StoryListItem>() {
    private val TAG = "CategoryAdapter"
    /**
     * When true, the last position uses the end-title layout instead of a story card; it is read
     * on each type lookup, so a change shows only after the list rebinds.
     */
    private var isEnd = false
    fun setEndTitle(isEnd: Boolean) {
        this.isEnd = isEnd
    }

    private var BANNER_POSITION = -1 //顶部banenr
    private var END_TITLE_POSITION = -2 // 末尾title
    private var categoryBannerData: List<ActivityCenterBean> = listOf()

    /**
     * Any type other than the two negative codes, such as the 1 used for stories, gets the story
     * card layout.
     */
    override fun getItemView(viewType: Int): Any {
        LogUtils.d(TAG, "viewType: $viewType")
        if (viewType == END_TITLE_POSITION) {
            return R.layout.item_end_title
        }
        if (viewType == BANNER_POSITION) {
            return R.layout.item_category_event
        }
        return R.layout.item_story
    }

    /**
     * Position 0 is checked first, so a lone item stays the banner even when isEnd is true.
     * Example: with 10 items and isEnd true, 0 is the banner, 9 the end title and 1 through 8
     * stories.
     */
    override fun getItemViewType(position: Int): Int {
        LogUtils.d(TAG, "itemListSize: ${itemList.size} dataSize: ${data.size}")
        if (position == 0) {
            return BANNER_POSITION
        }
        if (position == itemList.size - 1 && isEnd) {
            return END_TITLE_POSITION
        }

        return 1
    }

    override fun onItemViewConvert(holder: CommonViewHolder?, item: StoryListItem?, position: Int) {
        if (holder == null || item == null) {
            return
        }

        val itemViewType = getItemViewType(position)
        LogUtils.d(TAG, "onItemViewConvertPosition: $itemViewType")
        if (itemViewType == this.BANNER_POSITION) {
            LogUtils.d(TAG, "banner_position: $position")
            setCategoryBannerUI(holder, position)
        } else if (itemViewType == this.END_TITLE_POSITION) {
            LogUtils.d(TAG, "END_TITLE_POSITION: $position")
            setEndTitleUI(holder, position)
        } else {
            setStoryListUI(item, holder)
        }
    }

    /**
     * Runs once per created holder, so the inner label adapter exists before any bind and is
     * reused across rebinds.
     */
    override fun onItemViewCreated(holder: CommonViewHolder?) {
        super.onItemViewCreated(holder)
        holder?.let {
            createTagHolder(it)
        }
    }

    /**
     * Rebinds every row, which is how the banner at position 0 picks up the new data.
     */
    fun setCategoryBanner(bannerData: List<ActivityCenterBean>) {
        this.categoryBannerData = bannerData
        notifyDataSetChanged()
    }

    private fun setCategoryBannerUI(holder: CommonViewHolder, position: Int) {
        if (categoryBannerData.isEmpty()) {
            return
        }
        val imageView = holder.getImageView(R.id.categoryBannerIv)

        // The banner is only bound at position 0, so this reads the first banner entry.
        ImageLoader.loadImage(context, categoryBannerData[position]?.image, imageView)
        holder.itemView.setOnClickListener {
            val context = context

            val type = categoryBannerData[position]?.type

            // Type 1 does nothing, type 2 opens a chat with action as its argument, type 3 opens
            // the pay center for action "1" or the share screen for "2", and any other value is
            // ignored.
            if (type == 1) {
                // 无操作
            } else if (type == 2) {
                StoryHelp.openChatActivity(categoryBannerData[position].action)
            } else if (type == 3) {
                // 1 代表会员中心，2代表分享
                val action = categoryBannerData[position].action
                if (action == "1") {
                    // 会员中心页面
                    ActivityUtils.startActivity(Intent(context, PayCenterActivity::class.java))
                } else if (action == "2") {
                    // 分享页面
                    ActivityUtils.startActivity(Intent(context, ShareActivity::class.java))
                }
            }
        }
    }

    private fun setStoryListUI(item: StoryListItem?, holder: CommonViewHolder?) {
        if (item == null || holder == null) {
            return
        }
        val requestManager = ImageRequestManager.getInstance()
        // The image request comes from ImageRequestManager, and a placeholder shows until Glide
        // finishes loading.
        val imageRequest = requestManager.getLocalImage(item.image)
        Glide.with(context).load(imageRequest)
            .placeholder(R.drawable.bg_image_loading)
            .into(holder.getImageView(R.id.imageView))
        DictionaryManager.getInstance().translate(item.workName, holder.getTextView(R.id.nameView))
        DictionaryManager.getInstance().translate(item.intro, holder.getTextView(R.id.text_desc))
        holder.itemView.setOnClickListener {
            // The detail screen opens first, then the click is recorded; a null label list records
            // no event.
            openChatActivity(item.workName)
            item.labels?.let {
                // Each click sends two updateAction calls under one event name: the story name,
                // then is_vip as "1" or "0".
                labels -> if (labels.isVip()) {
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "1")
                } else {
                    UpdateManager.updateAction("click_main_page_story", "story_name", item.workName)
                    UpdateManager.updateAction("click_main_page_story", "is_vip", "0")
            }
            }
        }

        val segments = ArrayList<String>()
        val text = StringBuilder()
        // Joins at most the first three labels, adding " | " only when another label follows.
        // Example: ["A","B","C","D"] gives "A | B | C" and ["A"] gives "A".
        for (index in 0..2){
            if (index < (item.labels?.size ?: 0)){
                text.append(item.labels[index])
                if (index < 2 && index + 1 < item.labels.size){
                    text.append(" | ")
                }
            }
        }

        holder.getTextView(R.id.textTab)?.let {
            it.text = text.toString()
        }

        item.labels?.let {
            segments.addAll(it)
        }

        // The cast relies on createTagHolder having installed a CommonAdapter<String> on this
        // holder.
        val adapter = holder.getRecyclerView(R.id.tagRecyclerView).adapter as CommonAdapter<String>
        adapter.setItemList(segments)

        // The badge needs both an exact "VIP" label and the config flag; otherwise it is hidden,
        // which also clears it on a recycled holder.
        if(item.labels != null && item.labels.contains("VIP")){
            if(AppConfigManager.getInstance().isShowVipTag()) holder.getView(R.id.ivVIPTag).visibility = View.VISIBLE
            else holder.getView(R.id.ivVIPTag).visibility = View.GONE
        }else{
            holder.getView(R.id.ivVIPTag).visibility = View.GONE
        }
    }
    /**
     * True once any label equals "VIP" exactly; an empty list gives false.
     */
    private fun List<String>.isVip(): Boolean{
        this.forEach {
            if ("VIP" == it) {
                return true
            }
        }
        return false
    }

    /**
     * If the layout has no tag RecyclerView, nothing is set up for this holder.
     */
    private fun createTagHolder(holder: CommonViewHolder){
        holder.getRecyclerView(R.id.tagRecyclerView)?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = object : CommonAdapter<String>() {
                override fun getItemView(viewType: Int): Any {
                    return R.layout.item_story_label
                }

                override fun onItemViewConvert(holder: CommonViewHolder, data: String?, position: Int) {
                    DictionaryManager.getInstance().translate(data, holder.getTextView(R.id.titleView))
                    val tab = holder.getTextView(R.id.titleView)
                    // The first label gets an orange outline, every later one a black background.
                    if (position == 0) {
                        tab.setBackgroundResource(R.drawable.bg_radius_transparent_line_orange_d6)
                    } else {
                        tab.setBackgroundResource(R.drawable.bg_radius_black_d6)
                    }
                }
            }
        }
    }

    /**
     * A blank name opens nothing; any exception from starting the screen is caught and its stack
     * trace printed.
     */
    private fun openChatActivity(storyName: String) {
        try {
            if (!TextUtils.isEmpty(storyName)) {
                ActivityUtils.startActivity(
                    BundleUtil.newBuilder().putString("WorkName", storyName).build(),
                    StoryDetailActivity::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setEndTitleUI(holder: CommonViewHolder, position: Int) {

    }

}
