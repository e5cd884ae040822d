/*
 * Shows the user's orders as swipeable tabs, each backed by a list fragment. The tab list is built
 * in onSupportCreate, then the adapter, tab layout and tab styling all read from it by position.
 * The pager's tag set and the tab custom views both depend on that list, so it must be filled
 * before the adapter is set. setTabSelected and setTabUnselected restyle a tab's custom view and
 * are driven by the tab listener.
 */
package com.renberia.app.module.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.fragmentbean.FragmentBeans;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.wrapper.Wrapper3;
import com.dravavio.widget.titlebar.TitleBar;
import com.google.android.material.tabs.TabLayout;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserOrderActivity extends BaseActivity {


    /**
     * Each of these keys is used twice: as the kind in a tab entry, and as the only element of the
     * "Labels" string array in that tab's fragment arguments.
     */
    public final static String ALL_ORDER = "AllOrder";

    public final static String COMPLETE_ORDER = "CompleteOrder";

    public final static String UNPAID = "Unpaid";

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("我的订单");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // Clicking the title bar's back arrow goes through back() rather than finishing the
        // activity directly.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @AutoFindViewId(id = R.id.tabLayout)
    private TabLayout tabLayout;

    @AutoFindViewId(id = R.id.viewPager)
    private ViewPager viewPager;

    //kind, title, fragmentbean
    private final List<Wrapper3<String, String, FragmentBean>> tabFragmentBeans = new ArrayList<>();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        // Cleared first so that running onSupportCreate again rebuilds exactly two tabs instead of
        // appending duplicates.
        tabFragmentBeans.clear();
        // Each FragmentBean carries a tag in the "android:switcher:<pager id>:<n>" form, the
        // fragment class name and its arguments. getItem hands the bean to
        // FragmentBeans.findOrNewFragment together with the child fragment manager.
        tabFragmentBeans.add(new Wrapper3<>(ALL_ORDER, "全部订单",
                new FragmentBean("android:switcher:" + viewPager.getId() + ":0", UserOrderListFragment.class.getName(),
                        BundleUtil.newBuilder().putStringArray("Labels", new String[]{ALL_ORDER}).build())));
        tabFragmentBeans.add(new Wrapper3<>(COMPLETE_ORDER, "已完成",
                new FragmentBean("android:switcher:" + viewPager.getId() + ":2", UserOrderListFragment.class.getName(),
                        BundleUtil.newBuilder().putStringArray("Labels", new String[]{COMPLETE_ORDER}).build())));

        // The limit equals the tab count (2 here), so swiping never destroys the other page's
        // fragment.
        viewPager.setOffscreenPageLimit(tabFragmentBeans.size());
        // With this behavior only the visible page's fragment reaches RESUMED; the other page is
        // held at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return tabFragmentBeans.size();
            }

            @Override
            public Fragment getItem(int position) {
                return FragmentBeans.findOrNewFragment(getChildFragmentManager(), tabFragmentBeans.get(position).getT3());
            }
        });
        // Listeners are cleared before setupWithViewPager, which adds its own listener to keep
        // pager and tabs in sync, so that listener survives. The styling listener is added after
        // it.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselected(tab.getCustomView());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView());
            }
        });

        // The tabs only exist after setupWithViewPager. Tab i shows the title of entry i, which
        // matches adapter position i. Every tab starts in the unselected style.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_new_tab);
            TextView tvWorkType =  tab.getCustomView().findViewById(R.id.tvWorkType);
            tvWorkType.setText(tabFragmentBeans.get(i).getT2());
            setTabUnselected(tab.getCustomView());
        }

        // The loop reset every tab to the unselected style, so tab 0 has to be restyled. Selecting
        // it again fires either onTabSelected or onTabReselected, and both apply the selected
        // style.
        tabLayout.selectTab(tabLayout.getTabAt(0));
    }

    /**
     * The selected tab's text is 14sp in the primary color and its indicator view is shown. Both
     * views must exist in item_new_tab.
     */
    public void setTabSelected(View customView) {
        TextView tvWorkType = customView.findViewById(R.id.tvWorkType);
        View indicator = customView.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.colorQiWuSdkPrimary));
        tvWorkType.setTextSize(14);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * The mirror of setTabSelected: 12sp text in text_strong and the indicator removed from layout
     * (GONE).
     */
    public void setTabUnselected(View customView) {
        TextView tvWorkType = customView.findViewById(R.id.tvWorkType);
        View indicator = customView.findViewById(R.id.indicator);
        tvWorkType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_strong));
        tvWorkType.setTextSize(12);
        indicator.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_order;
    }
}
