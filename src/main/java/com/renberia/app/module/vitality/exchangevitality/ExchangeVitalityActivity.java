package com.renberia.app.module.vitality.exchangevitality;

import android.os.Bundle;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.vitalityapi.VitalityApi;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;

/**
 * 元气兑换: shows the vitality score that can be exchanged.
 */
public class ExchangeVitalityActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.shellListHeader)
    TextView shellListHeader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shell_list;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.vitality_exchange_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        QiWuService.getInstance().getRequestAPI(VitalityApi.class)
                .queryUserRewards((APICallback<Integer>) score -> shellListHeader.setText(String.valueOf(score)));
    }
}
