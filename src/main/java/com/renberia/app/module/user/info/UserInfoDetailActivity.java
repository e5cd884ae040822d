/*
 * Shows three rows of profile details in a list: nickname, user id and membership. The rows are
 * filled when CrystalViewModel's user info LiveData reports success with data. The request behind
 * that LiveData starts only after the observer is attached.
 */
package com.renberia.app.module.user.info;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.module.engagement.CrystalViewModel;
import com.renberia.lib.bean.engagement.UserInfoResponse;
import com.renberia.lib.livedata.StateData;

import java.util.Arrays;

/**
 * 个人信息: the user's nickname, id and membership.
 */
public class UserInfoDetailActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.shellList)
    RecyclerView shellList;

    /**
     * Each item is a two-element array: index 0 is the row title and index 1 its value.
     */
    private final CommonAdapter<String[]> adapter = new CommonAdapter<String[]>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_shell_row;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, String[] item, int position) {
            holder.getTextView(R.id.rowTitle).setText(item[0]);
            holder.getTextView(R.id.rowValue).setText(item[1]);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.user_info_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        shellList.setLayoutManager(new LinearLayoutManager(this));
        shellList.setAdapter(adapter);
        CrystalViewModel crystalViewModel = new ViewModelProvider(this).get(CrystalViewModel.class);
        crystalViewModel.getUserInfoData().observe(this, data -> {
            // Loading and error states, and success without data, are ignored, so the list keeps
            // whatever it showed before.
            if (data.getStatus() == StateData.DataStatus.SUCCESS && data.getData() != null) {
                UserInfoResponse info = data.getData();
                // The id comes from QiWuService, not from the response; a null id is shown as an
                // empty value.
                String userId = QiWuService.getInstance().getCurrentUserId();
                // Rows appear in this order. Membership shows "VIP" when getVip() is true and "-"
                // otherwise.
                adapter.setItemList(Arrays.asList(
                        new String[]{ResourceUtils.getString(R.string.user_info_nickname), info.getNickName()},
                        new String[]{ResourceUtils.getString(R.string.user_info_id), userId == null ? "" : userId},
                        new String[]{ResourceUtils.getString(R.string.user_info_vip), info.getVip() ? "VIP" : "-"}));
            }
        });
        // Starts the fetch whose result the observer above receives.
        crystalViewModel.getUserInfoCrystal();
    }
}
