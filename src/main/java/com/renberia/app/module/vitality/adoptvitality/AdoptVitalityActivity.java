/*
 * Vitality screen on the shared one-list layout. The list and adapter are set up first, and then
 * two separate VitalityApi requests run. One fills the header with the user's score and the other
 * fills the list with task rows. Neither callback depends on the other, since each writes only its
 * own view.
 */
package com.renberia.app.module.vitality.adoptvitality;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.dravavio.vitalityapi.VitalityApi;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;

import java.util.List;

/**
 * 元气值: the user's vitality score and today's vitality tasks (received / allowed times).
 */
public class AdoptVitalityActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.shellListHeader)
    TextView shellListHeader;

    @AutoFindViewId(id = R.id.shellList)
    RecyclerView shellList;

    /**
     * Created with the activity, so it already exists when onSupportCreate attaches it and when
     * the task callback hands it items.
     */
    private final CommonAdapter<RewardsTaskBean> adapter = new CommonAdapter<RewardsTaskBean>() {
        @Override
        protected Object getItemView(int viewType) {
            return R.layout.item_shell_row;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, RewardsTaskBean item, int position) {
            // For a requirement R and a reward of 5, the title reads "R  +5": two spaces, then the
            // reward with a plus sign.
            holder.getTextView(R.id.rowTitle).setText(item.getRequirement() + "  +" + item.getReward());
            // Today's received count over the daily maximum; for example, 2 and 5 show as "2/5".
            holder.getTextView(R.id.rowValue).setText(item.getToday_receive_times() + "/" + item.getMax_times());
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.vitality_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        shellList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the requests start, so a task list that arrives is shown
        // on the list at once.
        shellList.setAdapter(adapter);
        VitalityApi api = QiWuService.getInstance().getRequestAPI(VitalityApi.class);
        // The cast fixes the callback's data type as Integer, and the score is shown as decimal
        // text, e.g. 120 as "120".
        api.queryUserRewards((APICallback<Integer>) score -> shellListHeader.setText(String.valueOf(score)));
        // The returned task list is handed straight to the adapter as its items.
        api.queryVitalityTaskList((APICallback<List<RewardsTaskBean>>) adapter::setItemList);
    }
}
