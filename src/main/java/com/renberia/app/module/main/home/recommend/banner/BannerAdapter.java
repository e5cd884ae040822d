/*
 * Feeds a looping banner pager with image pages built from a list of TopBannerItem, and routes
 * taps on each image by the item's type. The adapter keeps its own copy of the list, which the
 * constructor and setData replace; setData also tells the pager to rebuild. getView inflates a
 * fresh page on each call, loads the banner image with Glide using one drawable as both
 * placeholder and error image, and attaches the tap handling. getRealCount reports the list size
 * as the real length behind the loop.
 */
package com.renberia.app.module.main.home.recommend.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.renberia.app.R;
import com.renberia.app.bean.config.TopBannerItem;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.story.detail.StoryDetailActivity;
import com.renberia.lib.Global;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BannerAdapter extends LoopPagerAdapter {

    private static final String TAG = "BannerAdapter";

    /**
     * Callers' lists are copied in, so later changes to them do not reach the pager until setData
     * is called again.
     */
    private ArrayList<TopBannerItem> bannerEntities = new ArrayList<>();

    public BannerAdapter(RollPagerView viewPager, List<TopBannerItem> arrayList) {
        super(viewPager);
        this.bannerEntities.clear();
        // The list must be non-null here; setData, by contrast, treats null as an empty list.
        this.bannerEntities.addAll(arrayList);
    }

    public void setData(List<TopBannerItem> bannerEntities) {
        this.bannerEntities.clear();
        // A null list empties the banner instead of throwing, and notifyDataSetChanged makes the
        // pager pick up the new count.
        this.bannerEntities.addAll(bannerEntities != null ? bannerEntities : new ArrayList<>());
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_banner_viewpager_image, null);
        ImageView ivImage = view.findViewById(R.id.ivImage);
        // position is used directly as a list index, so it must fall within 0 to getRealCount() -
        // 1.
        final TopBannerItem item = bannerEntities.get(position);
        Glide.with(container.getContext())
                .load(item.getBanner())
                .placeholder(Global.getDrawable(R.drawable.bg_d5_all9))
                .error(Global.getDrawable(R.drawable.bg_d5_all9))
                .dontAnimate()
                .into(ivImage);
        // Type 1 opens the story detail screen for the item's novel. Type 2 switches the main
        // screen to tab index 1 with the item's url, in place when the pager's context is
        // NewMainActivity, or otherwise by starting NewMainActivity with those two values as
        // extras. Any other type does nothing.
        ivImage.setOnClickListener(v -> {
            LogUtils.i(TAG, "点击了 互动banner");
            if (item.getType() == 1) {
                openChatActivity(item.getNovel());
            } else if (item.getType() == 2) {
                Context context = container.getContext();
                if (context instanceof NewMainActivity) {
                    ((NewMainActivity) context).setCurrentItem(1, item.getUrl());
                } else {
                    ActivityUtils.startActivityForResult(BundleUtil.newBuilder().putString("url", item.getUrl()).putInt("currentItem", 1).build(), ActivityUtils.getTopActivity(), NewMainActivity.class, 1);
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return bannerEntities.size();
    }


    /**
     * Starts StoryDetailActivity from the top activity with the name under the key "WorkName" and
     * request code 1.
     */
    private void openChatActivity(String workName) {
        ActivityUtils.startActivityForResult(BundleUtil.newBuilder().putString("WorkName",workName).build(),ActivityUtils.getTopActivity(), StoryDetailActivity.class,1);
    }
}
