/*
 * Account-and-security screen built on the shared one-list layout. The header shows the bound
 * phone number from QiWuService's user info. The list holds a single row, and tapping it opens the
 * account-cancellation agreement through ProtocolManager.
 */
package com.renberia.app.module.other.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.manager.ProtocolManager;

import java.util.Arrays;

/**
 * 账号与安全: the bound phone number (masked) and the account cancellation notice.
 */
public class UserAccountDetailActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.shellList)
    RecyclerView shellList;

    @AutoFindViewId(id = R.id.shellListHeader)
    TextView shellListHeader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.account_detail_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        // With no user info, phone is null; then, or when the phone is empty, only the label is
        // shown. A phone shorter than 11 characters is shown whole. From 11 characters on, the
        // first three and everything from index 7 are kept, so a 12-digit number keeps its last
        // five.
        String phone = userInfo == null ? null : userInfo.getUserPhone();
        // 138****5678: the middle four digits are hidden.
        String shown = TextUtils.isEmpty(phone) ? "" : phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
        shellListHeader.setText(ResourceUtils.getString(R.string.account_phone) + "  " + shown);
        shellList.setLayoutManager(new LinearLayoutManager(this));
        // Each item uses the same row layout and its text goes into rowTitle.
        CommonAdapter<String> adapter = new CommonAdapter<String>() {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_shell_row;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String item, int position) {
                holder.getTextView(R.id.rowTitle).setText(item);
                // Every row, whatever its text, opens the log-off agreement; the callback passed
                // in has an empty body, so this screen does nothing with whatever it reports.
                holder.itemView.setOnClickListener(v -> ProtocolManager.getInstance().startLogOffAgreementActivity(ok -> {
                }));
            }
        };
        shellList.setAdapter(adapter);
        // The list holds exactly one entry, the log-off label, so the screen has a single tappable
        // row.
        adapter.setItemList(Arrays.asList(ResourceUtils.getString(R.string.account_log_off)));
    }
}
