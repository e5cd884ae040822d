/*
 * Checks the server for a newer app build and reports the result to a Consumer<Boolean>; it can
 * also offer, download and install the update. The queryCheckUpdate endpoint feeds checkVersion,
 * which compares the server's version with the built-in "2.4.3". On a newer version,
 * checkOrShowUpdateDialog shows a prompt, downloads the package into the app's external cache
 * "update" folder with a progress dialog, then launches the install intent. checkUpgradeVersion
 * uses a separate queryCheckUpgrade list and picks the entry whose appkey equals the channel id.
 * Results are posted to the UI thread in most paths, but some are delivered on the callback's own
 * thread.
 */
package com.renberia.app.module.version;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.commondialog.dialog.base.BaseProgressDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.HttpFileMapping;
import com.dravavio.tool.utils.IntentUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PathUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 版本升级
 */
public class UpdateBusiness {

    private static final String TAG = "UpdateBusiness";

    /**
     * Reports only whether a newer version exists, with no dialog. The true and false results are
     * posted to the UI thread.
     */
    public static void checkVersion(Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryCheckUpdate(new APICallback<AppCheckUpdateEntity>() {
            @Override
            public void onSuccess(AppCheckUpdateEntity response) {
                final AppCheckUpdateEntity.AppCheckUpdate appCheckUpdate = response.getAppCheckUpdate();
                if (appCheckUpdate != null) {
                    if (checkVersion(appCheckUpdate.getCurVersion())){
                        runOnUIThread(consumer, true);
                    } else {
                        runOnUIThread(consumer, false);
                    }
                }else {
                    // When the response has no update record, false is delivered directly on
                    // whatever thread runs the callback, not posted to the UI thread. The same
                    // holds for onError below.
                    consumer.accept(false);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
            }
        });
    }

    /**
     * Returns true only when the server's version is above "2.4.3". Parts are compared numerically
     * from the left. For example, "2.5.0" wins on the second part, "2.4.10" wins on the third part
     * (10 > 3), and "2.4.2" falls through to false. A non-numeric part makes Integer.parseInt
     * throw NumberFormatException, and nothing here catches it.
     */
    private static boolean checkVersion(String curVersion) {

        String channelId = QiWuService.getInstance().getChannelId();
        LogUtils.i("DownLoadApkProvider channelId:" + channelId);
        // For this one channel id the check always reports no update, whatever the server returns.
        if ("jy-huawei-phone-mobileapp-pro".equals(channelId)) {
            return false;
        }

        if (curVersion.equals("2.4.3")) {
            LogUtils.i("checkVersion1");
            return false;
        }
        String[] curSplit = curVersion.split("\\.");
        String[] split = "2.4.3".split("\\.");


        LogUtils.i("curSplit:" + Arrays.toString(curSplit) + "   split:" + Arrays.toString(split));

        // A server version with fewer than three parts, such as "3.0", counts as newer without any
        // comparison.
        if (curSplit.length < 3 || split.length < 3) {
            LogUtils.i("checkVersion2");
            return true;
        } else if (Integer.parseInt(curSplit[0]) > Integer.parseInt(split[0])) {
            LogUtils.i("checkVersion3");
            return true;
        } else if (Integer.parseInt(curSplit[0]) < Integer.parseInt(split[0])) {
            LogUtils.i("checkVersion3");
            return false;
        } else if (Integer.parseInt(curSplit[1]) > Integer.parseInt(split[1])) {
            LogUtils.i("checkVersion4");
            return true;
        } else if (Integer.parseInt(curSplit[1]) < Integer.parseInt(split[1])) {
            LogUtils.i("checkVersion4");
            return false;
        } else if (Integer.parseInt(curSplit[2]) > Integer.parseInt(split[2])) {
            LogUtils.i("checkVersion5");
            return true;
        } else {
            LogUtils.i("checkVersion6");
            return false;
        }
    }

    /**
     * Any difference in part count returns true: "2.5" against "2.4.3" gives true. With equal
     * counts, the first differing part decides whether curVersion is greater. Identical versions
     * give false.
     */
    private static boolean greaterThanVersion(String curVersion, String newVersion) {
        String[] curSplit = curVersion.split("\\.");
        String[] split = newVersion.split("\\.");
        if (curSplit.length != split.length) {
            return true;
        } else {
            for (int i = 0; i < split.length; i++) {
                int curNum = Integer.parseInt(curSplit[i]);
                int newNum = Integer.parseInt(split[i]);
                if (curNum != newNum) {
                    return curNum > newNum;
                }
            }
        }
        return false;
    }

    /**
     * The shorter version is padded with zeros, so "2.4" equals "2.4.0" and gives false. The
     * comparison is numeric, not textual, so "2.4.10" is newer than "2.4.3".
     */
    private static boolean isNewerVersion(String curVersion, String newVersion) {
        String[] curSplit = curVersion.split("\\.");
        String[] split = newVersion.split("\\.");
        for (int i = 0; i < Math.max(curSplit.length, split.length); i++) {
            int curNum = i < curSplit.length ? Integer.parseInt(curSplit[i]) : 0;
            int newNum = i < split.length ? Integer.parseInt(split[i]) : 0;
            if (curNum != newNum) {
                return newNum > curNum;
            }
        }
        return false;
    }

    /**
     * Posts the consumer call through ThreadUtils so that callers can touch views in the callback.
     */
    private static void runOnUIThread(Consumer<Boolean> consumer, boolean result) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consumer.accept(result);
            }
        });
    }

    /**
     * 检测版本更新
     *
     * @param context 上下文
     */
    public static void checkOrShowUpdateDialog(final Context context) {
        // Convenience overload for callers that only want the dialog; the result is discarded.
        checkOrShowUpdateDialog(context, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // Nothing
            }
        });
    }

    /**
     * 检测版本更新
     *
     * @param context 上下文
     */
    public static void checkOrShowUpdateDialog(final Context context, final Consumer<Boolean> consumer) {
        // The same update query as checkVersion(Consumer), but when a newer version exists it also
        // builds and shows the upgrade prompt on the UI thread.
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryCheckUpdate(new APICallback<AppCheckUpdateEntity>() {
            @Override
            public void onSuccess(AppCheckUpdateEntity response) {
                final AppCheckUpdateEntity.AppCheckUpdate appCheckUpdate = response.getAppCheckUpdate();
                if (appCheckUpdate != null) {
                    if (checkVersion(appCheckUpdate.getCurVersion())) {
                        //有新版本
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // True is delivered before the dialog is built, so the consumer
                                // learns that an update exists whether or not the user accepts it.
                                consumer.accept(true);

                                BaseNormalDialog dialog = new BaseNormalDialog(context) {
                                    {
                                        setStyle(R.style.TranslucentDialog);
                                        setCustomView(R.layout.layout_version_upgrade);
                                        setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
                                        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
                                    }

                                };
                                // "Update now" closes the prompt and opens the download dialog.
                                // "Later" only dismisses the prompt.
                                dialog.setPositiveText("立即更新").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(BaseDialog dialog) {
                                        dialog.dismiss();
                                        // The progress dialog cannot be cancelled, so it stays up
                                        // until the download either succeeds or fails.
                                        new BaseProgressDialog(context) {

                                            {
                                                setCustomView(R.layout.layout_version_upgrade_download);
                                                setCancelable(false);
                                                setIndeterminate(false);
                                            }

                                            @Override
                                            public void onCreate(Bundle savedInstanceState) {
                                                super.onCreate(savedInstanceState);
                                                // The progress label is looked up by resource name
                                                // at runtime rather than through R.id.
                                                final TextView mDownloadProgressTv = (TextView) getView(getContext().getResources().getIdentifier("download_progress_tv", "id", getContext().getPackageName()));
                                                // The download starts in onCreate, so it begins when
                                                // show() first creates the dialog. The file is
                                                // written under the app's external cache path in the
                                                // "update" subfolder.
                                                HttpFileMapping proxy = new HttpFileMapping(PathUtils.getExternalAppCachePath() + File.separatorChar + "update");
                                                proxy.take(appCheckUpdate.getUrlNewversion(), new HttpFileMapping.OnDownloadCallback() {
                                                    @Override
                                                    public void onDownloadProgress(float progress) {
                                                        setProgress(progress);
                                                        // Progress is multiplied by 100 for the label:
                                                        // 0.4567 shows as "45.67%".
                                                        mDownloadProgressTv.setText(String.format("%.2f%%", progress * 100));
                                                    }

                                                    @Override
                                                    public void onDownloadSuccess(File file) {
                                                        dismiss();
                                                        // The dialog closes first; then the install intent
                                                        // for the downloaded file is started.
                                                        ActivityUtils.startActivity(IntentUtils.getInstallAppIntent(file));
                                                    }

                                                    @Override
                                                    public void onDownloadError(String tag, String cause) {
                                                        // On failure the dialog simply closes. The consumer
                                                        // has already received true.
                                                        dismiss();
                                                    }

                                                });
                                            }

                                        }.setTitle("下载进度").show();
                                    }
                                }).setNegativeText("以后再说").setNegativeListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(BaseDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setTitle(appCheckUpdate.getTitle()).setContent(appCheckUpdate.getDes()).show();
                            }
                        });
                    } else {
                        //无新版本
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(false);
                            }
                        });
                    }
                } else {
                    consumer.accept(false);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        consumer.accept(false);
                    }
                });
                // The error text is logged after the false result has been queued for the UI
                // thread.
                LogUtils.i(UpdateBusiness.class.getSimpleName(), "更新的错误信息：" + errorInfo.getInfo());
            }
        });
    }


    /**
     * Queries the upgrade list, finds the entry for this app's channel and shows
     * UpgradeVersionDialog when that entry's version is newer than "2.4.3". The consumer is not
     * told whether an upgrade exists.
     */
    public static void checkUpgradeVersion(Context context, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryCheckUpgrade(new APICallback<List<UpgradeVersionBean>>() {
            @Override
            public void onSuccess(List<UpgradeVersionBean> beans) {
                // True here means only that the request succeeded. It is delivered on the
                // callback's thread before any filtering.
                consumer.accept(true);
                LogUtils.d(TAG, "beanSize: " + beans.size());
                UpgradeVersionBean bean = null;
                Iterator<UpgradeVersionBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    UpgradeVersionBean upgradeVersionBean = iterator.next();
                    // The first entry whose appkey equals the channel id is used. If none matches,
                    // nothing is shown.
                    if (QiWuService.getInstance().getChannelId().equals(upgradeVersionBean.getAppkey())) {
                        bean = upgradeVersionBean;
                        break;
                    }
                }
                if (bean != null) {
                    try {
                        // The dot-stripped versions are used only in the log line. Their parseInt
                        // calls run first, so a version with a non-digit part throws here, is
                        // caught below, and no dialog appears.
                        String curVersion = "2.4.3".replace(".", "");
                        String newVersion = bean.getVersion().replace(".", "");
                        LogUtils.d(TAG, "当前版本： " + curVersion + " 最新版本： " + newVersion + " curVersion>newVersion: " + (Integer.parseInt(curVersion) > Integer.parseInt(newVersion)));
                        // The actual decision uses isNewerVersion, so "2.4.10" counts as newer
                        // even though its stripped form "2410" would not order correctly against
                        // "243" by length.
                        if (isNewerVersion("2.4.3", bean.getVersion())) {
                            new UpgradeVersionDialog(context, bean).show();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
            }
        });
    }


}
