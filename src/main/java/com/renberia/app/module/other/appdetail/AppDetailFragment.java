/*
 * Shows the about screen: the app version text, a link that opens an in-app web page with a fixed
 * title, and a hidden tap counter on the app icon. onSupportCreate uses the annotated views right
 * after calling super, wires the icon counter and the link, and sets the version text. The counter
 * lives inside the icon's listener and resets itself after 3 seconds without a tap.
 */
package com.renberia.app.module.other.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.AppUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.other.webview.WebViewActivity;
import com.renberia.lib.AppConfig;

public class AppDetailFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.appIconView)
    private ImageView        appIconView;

    @AutoFindViewId(id = R.id.versionNameView)
    private TextView versionNameView;

    @AutoFindViewId(id=R.id.beian)
    TextView beian;

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_detail;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initListener();

        // For example, version name 1.2.3 is shown as "V 1.2.3".
        versionNameView.setText("V " + AppUtils.getAppVersionName());

        beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity with the page address under the key "Url" and the record
                // number text under the key "Title".
                ActivityUtils.startActivity(BundleUtil.newBuilder().putString("Url","https://beian.miit.gov.cn/")
                        .putString("Title","粤ICP备2023001764号-31A")
                        .build(),WebViewActivity.class);
            }
        });
    }

    private void initListener() {
        // The anonymous listener holds the tap count and its reset task itself, so the count lasts
        // across taps for as long as this listener stays attached.
        appIconView.setOnClickListener(new View.OnClickListener() {
            int count = 0;
            final Runnable clearCount = new Runnable() {
                @Override
                public void run() {
                    count = 0;
                }
            };

            @Override
            public void onClick(View v) {
                // The pending reset is cancelled first and reposted after the tap, so the count
                // clears only after 3 seconds with no further taps, and a quicker tap keeps the
                // streak going.
                v.getHandler().removeCallbacks(clearCount);
                count++;
                LogUtils.i("count:" + count);
                // Every tap from the ninth consecutive one onward shows the channel id shortened
                // ("pro" becomes "p", otherwise "test" becomes "t"). The activity matched by the
                // custom action is started only in debug builds; in other builds the intent is
                // built but never started.
                if (count > 8) {
                    String channelId = RegistryManager.getInstance().get("/QiWu/Service/ChannelId");
                    ToastUtils.show(channelId.contains("pro")?channelId.replace("pro","p"):channelId.replace("test","t"));
                    Intent intent = new Intent();
                    intent.setAction("com.renberia.modultest.TestActivity");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    if (AppConfig.Companion.isDebug()){
                        startActivity(intent);
                    }
                }
                //长时间未继续点击 count 清零
                v.getHandler().postDelayed(clearCount, 3 * 1000);
            }
        });
    }
}
