/*
 * Fetches the text of legal documents and shows it in AgreementActivity. Each query method passes
 * a config key to queryProtocolContent. That method resolves the key to a value through
 * AppConfigAPI, turns the value into a URL through DictionaryManager, and fetches the file through
 * an HttpFileMapping under the app's external files directory. It then reads the file to a string
 * on a cached thread pool. Each start method wraps one query: on success it opens the activity
 * with a title and the text, then reports true to the caller's Consumer; on error it reports false
 * and logs the message.
 */
package com.renberia.app.manager;

import androidx.core.util.Consumer;

import com.dravavio.appconfigapi.AppConfigAPI;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.FileIOUtils;
import com.dravavio.tool.utils.HttpFileMapping;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PathUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.module.other.agreement.AgreementActivity;

import java.io.File;

public class ProtocolManager {

    private static final String TAG = "ProtocolManager";
    /**
     * Built lazily by getInstance under a class lock and checked again inside the lock, so two
     * first callers still get one object.
     */
    private static ProtocolManager sProtocolManagerInstance;
    /**
     * One mapping shared by all five documents, all kept under the ProtocolContent folder.
     */
    private final HttpFileMapping fileMapping;

    public static ProtocolManager getInstance() {
        if (sProtocolManagerInstance == null) {
            synchronized (ProtocolManager.class) {
                if (sProtocolManagerInstance == null) {
                    sProtocolManagerInstance = new ProtocolManager();
                }
            }
        }
        return sProtocolManagerInstance;
    }

    private ProtocolManager() {
        fileMapping = new HttpFileMapping(PathUtils.getExternalAppFilesPath() + File.separatorChar + "ProtocolContent");
    }

    /**
     * Each key below names a config entry whose value is resolved to a document URL; the callback
     * receives the file's text, not the URL.
     */
    public void queryUserProtocolContent(APICallback<String> callback) {
        queryProtocolContent(callback, "agreement/user/url");
    }

    public void queryPrivateProtocolContent(APICallback<String> callback) {
        queryProtocolContent(callback, "agreement/privacy/url");
    }

    public void queryLogOffProtocolContent(APICallback<String> callback) {
        queryProtocolContent(callback, "accountCancel/notice/url");
    }

    public void queryMemberServiceContent(APICallback<String> callback) {
        queryProtocolContent(callback, "agreement/member_service/url");
    }

    public void queryAutomaticRenewalContent(APICallback<String> callback) {
        queryProtocolContent(callback, "agreement/automatic_renewal/url");
    }

    /**
     * The Consumer hears true only after the activity start has been requested, and false on any
     * reported failure; the error itself is only logged, not shown to the user.
     */
    public void startUserAgreementActivity(final Consumer<Boolean> consumer) {
        queryUserProtocolContent(new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                // Here and in the privacy variant the title comes from a string resource; the
                // other three start methods pass fixed literal titles.
                startAgreementActivity(ResourceUtils.getString(R.string.qiwu_user_protocol), content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
                LogUtils.i(errorInfo.getInfo());
            }
        });
    }

    public void startPrivacyAgreementActivity(final Consumer<Boolean> consumer) {
        queryPrivateProtocolContent( new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity(ResourceUtils.getString(R.string.qiwu_private_protocol), content);
                consumer.accept(true);

            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
                LogUtils.i(errorInfo.getInfo());
            }
        });
    }

    public void startLogOffAgreementActivity(final Consumer<Boolean> consumer) {
        queryLogOffProtocolContent( new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity("晓悟互动小说账号注销须知", content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
                LogUtils.i(errorInfo.getInfo());
            }
        });
    }


    public void startMemberServiceActivity(final Consumer<Boolean> consumer) {
        queryMemberServiceContent( new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity("会员服务协议", content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
                LogUtils.i(errorInfo.getInfo());
            }
        });
    }

    public void startAutomaticRenewalActivity(final Consumer<Boolean> consumer) {
        queryAutomaticRenewalContent( new APICallback<String>() {
            @Override
            public void onSuccess(String content) {
                startAgreementActivity("自动续费服务协议", content);
                consumer.accept(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(false);
                LogUtils.i(errorInfo.getInfo());
            }
        });
    }

    /**
     * Content carries the document text itself, with ResType set to txt alongside it.
     */
    private void startAgreementActivity(String title, String content) {
        ActivityUtils.startActivity(
                BundleUtil.newBuilder()
                        .putString("Title", title)
                        .putString("Content", content)
                        .putString("ResType", "txt")
                        .build(),
                AgreementActivity.class);
    }


    /**
     * The steps nest, each one starting only from the previous one's result. The AppConfigAPI and
     * DictionaryManager calls take plain Consumers with no error branch, so if either never calls
     * back, this method never calls back either.
     */
    private void queryProtocolContent( APICallback<String> callback, String method) {
        QiWuService.getInstance().getRequestAPI(AppConfigAPI.class).takeStringValue(method, new Consumer<String>() {
            @Override
            public void accept(String uri) {
                DictionaryManager.getInstance().translate(uri, new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        LogUtils.d("获取协议连接",url);
                        // take reports either a local File or a code and message on failure.
                        fileMapping.take(url, new HttpFileMapping.OnDownloadCallback() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // The file is read on a cached pool rather than inside the
                                // download callback; a read exception becomes an ErrorInfo with no
                                // code and the exception text as its message.
                                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                                    @Override
                                    public String doInBackground() throws Throwable {
                                        return FileIOUtils.readFile2String(file);
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        callback.onSuccess(result);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {
                                        callback.onError(new ErrorInfo(null, null, TAG, String.valueOf(t)));
                                    }
                                });
                            }

                            @Override
                            public void onDownloadProgress(float progress) {

                            }

                            @Override
                            public void onDownloadError(String code, String msg) {
                                // Download and file read failures reach callback.onError. The error uses
                                // the download code and message, with TAG as the source.
                                callback.onError(new ErrorInfo(code, null, TAG, msg));
                            }
                        });
                    }
                });
            }
        });
    }
}
