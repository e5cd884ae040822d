/*
 * Supplies the pages of a looping banner in a RollPagerView from its own copy of banner items.
 * Each page shows the item's image through Glide, using the same drawable as placeholder and on
 * error. Tapping a page opens IncognitoArtworkDetailActivity, with the item's name, cover, author,
 * time, description and tags sent as intent extras.
 */
package com.renberia.app.module.traceless.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravavio.tool.utils.LogUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.renberia.app.R;
import com.renberia.app.module.traceless.IncognitoArtworkDetailActivity;
import com.renberia.lib.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
    private static final String TAG = "BannerAdapter";

    /**
     * A private copy, so later changes to the caller's list do not reach the pager until setData
     * is called.
     */
    private ArrayList<TopBannerWuHengItem> bannerEntities = new ArrayList<>();

    public BannerAdapter(RollPagerView viewPager, List<TopBannerWuHengItem> list) {
        super(viewPager);
        bannerEntities.clear();
        bannerEntities.addAll(list);

    }

    public void setData(List<TopBannerWuHengItem> list) {
        bannerEntities.clear();
        // A null list empties the banner instead of failing.
        if (list != null) {
            bannerEntities.addAll(list);
        }

        // Tells the pager to rebuild its pages from the replaced data.
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new page view is inflated on every call; nothing is reused.
        View view = View.inflate(container.getContext(), R.layout.item_banner_viewpager_image, null);

        ImageView imageView = view.findViewById(R.id.ivImage);
        TopBannerWuHengItem banner = bannerEntities.get(position);

        Glide.with(container.getContext())
                .load(banner.getBanner())
                .placeholder(Global.getDrawable(R.drawable.bg_d5_all9))
                .error(Global.getDrawable(R.drawable.bg_d5_all9))
                .dontAnimate()
                .into(imageView);

        imageView.setOnClickListener(v -> {
            LogUtils.i(TAG, "点击了 互动banner");
            startToDetailActivity(container.getContext(), banner);
        });

        return view;
    }

    @Override
    public int getRealCount() {
        // The real item count, kept apart from the looped page count.
        return bannerEntities.size();
    }


    public void startToDetailActivity(Context context, TopBannerWuHengItem entity) {
        Intent intent = new Intent(context, IncognitoArtworkDetailActivity.class);
        intent.putExtra("WorkName", entity.getName());
        intent.putExtra("Image", entity.getBk_cover());
        intent.putExtra("AuthorName", entity.getAuthor());
        intent.putExtra("ApplyTime", entity.getPublished_time());
        intent.putExtra("Intro", entity.getDescription());
        // Tags arrive as one comma-separated string: "a,b" gives ["a", "b"], and trailing empty
        // parts such as in "a,b," are dropped by split.
        String[] label = entity.getTag().split(",");
        intent.putStringArrayListExtra("Labels", new ArrayList<>(Arrays.asList(label)));
        context.startActivity(intent);
    }

}
