/*
 * Shows whether the microphone permission and the storage permissions are granted, with one row
 * for each group. Rows are filled in onSupportVisible, so each return to the screen checks the
 * states again. Each row opens the same app-details settings page. onSupportCreate attaches the
 * list to the view found by @AutoFindViewId, and later refreshes then draw into that list.
 */
package com.renberia.app.module.other.systempermission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.tool.utils.IntentUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 系统权限: whether the microphone and storage permissions that the app asks for are granted. A row
 * opens the app's page in the system settings, where they are switched.
 */
public class PrivacyActivity extends BaseActivity {
    /**
     * Each array is one row, and its permissions are checked together. Index 0 is the microphone
     * row and index 1 is the storage row. The titles in the adapter depend on this order.
     */
    private static final List<String[]> PERMISSIONS = Arrays.asList(
            new String[]{Manifest.permission.RECORD_AUDIO},
            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    @AutoFindViewId(id = R.id.shellList)
    RecyclerView shellList;

    /**
     * Binds one permission group to a row that shows its title, a granted or "to setting" value,
     * and a click that leads to the system settings.
     */
    private final CommonAdapter<String[]> adapter = new CommonAdapter<String[]>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_shell_row;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, String[] item, int position) {
            // The title comes from the position, not from the permissions in the array. Any row
            // other than 0 gets the storage title.
            holder.getTextView(R.id.rowTitle).setText(position == 0 ? R.string.permission_microphone : R.string.permission_storage);
            // The row counts as granted only if every permission in its array is granted. For
            // example, if read is granted and write is denied, the AND gives false and the row
            // shows the settings text.
            boolean granted = true;
            for (String permission : item) {
                granted &= ContextCompat.checkSelfPermission(PrivacyActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
            }
            holder.getTextView(R.id.rowValue).setText(granted ? R.string.permission_granted : R.string.permission_to_setting);
            // Every row opens the same app-details page, because permissions are switched there
            // and not requested here.
            holder.itemView.setOnClickListener(v -> startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(getPackageName(), false)));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.system_permission_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The navigation icon calls back() instead of finishing directly.
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The layout manager is set before the adapter, so the list can lay out rows as soon as
        // items arrive.
        shellList.setLayoutManager(new LinearLayoutManager(this));
        shellList.setAdapter(adapter);
    }

    /**
     * Back from the system settings, the states are read again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        adapter.setItemList(PERMISSIONS);
    }
}
