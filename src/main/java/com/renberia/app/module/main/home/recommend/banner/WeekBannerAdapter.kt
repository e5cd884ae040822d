/*
 * Shows a looping banner of stories. Each page loads the story image into two image views, fills
 * in the title, up to three labels and the intro, and opens the story's chat from its button.
 * getView inflates a page and fills it through holderItem, while setData replaces the list
 * contents and notifies the pager.
 */
package com.renberia.app.module.main.home.recommend.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravavio.storyapi.StoryListItem
import com.dravavio.tool.imageloader.ImageLoader
import com.dravavio.tool.utils.LogUtils
import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.adapter.LoopPagerAdapter
import com.renberia.app.R
import com.renberia.app.databinding.ItemHomeWeekBannerBinding
import com.renberia.app.help.StoryHelp

/**
 * 本周小说
 *
 */
@Deprecated("废弃")
class WeekBannerAdapter(
    viewPager: RollPagerView,
    var list: ArrayList<StoryListItem>
) : LoopPagerAdapter(viewPager) {


    val TAG = "EngamementBannerAdapter"

    override fun getRealCount(): Int {
        return list.size
    }

    override fun getView(container: ViewGroup?, position: Int): View? {
        val viewBind = ItemHomeWeekBannerBinding.inflate(LayoutInflater.from(container!!.context))
        // A position outside the list returns the inflated layout with no data bound.
        if (list.size>position){
            var data = list[position]
            holderItem(viewBind,data,position)
        }
        return viewBind.root
    }


    private fun holderItem(viewBind:ItemHomeWeekBannerBinding,storyListItem: StoryListItem,position:Int){
        val context = viewBind.root.context
        ImageLoader.loadImage(context, storyListItem.image, R.drawable.bg_iv_default, viewBind.ivWeekStoryIcon)
        ImageLoader.loadImage(context, storyListItem.image, R.drawable.bg_iv_default, viewBind.ivWordsCover)
        viewBind.tvWordsTitle.text = storyListItem.workName
        var sb = StringBuilder()
        // Caps the label count at three: labels [A, B, C, D] become "A·B·C", [A] becomes "A", and
        // an empty list gives an empty tag.
        var itemSize =3
        if (storyListItem.labels.size<3){ //如果长度不足3个
            itemSize = storyListItem.labels.size
        }
        for (it in 0 until itemSize) {//最多只显示3个
            sb.append(storyListItem.labels[it])
            // The separator goes only between labels, never after the last one.
            if (it < itemSize-1) {
                sb.append("·")
            }
        }
        viewBind.tvWordsTag.text = sb.toString()
        viewBind.tvWordsDescription.text = storyListItem.intro
        viewBind.btnOpenWords.setOnClickListener {
            StoryHelp.openChatActivity(storyListItem.workName)
        }
    }

    fun setData(data: List<StoryListItem>?) {
        LogUtils.i(TAG, "设置数据:$data")
        // The constructor's list is refilled in place; null leaves it empty.
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
        notifyDataSetChanged()
    }

}
