/*
 * Explains why the app needs microphone or storage access in a dialog before asking the system,
 * then reports the outcome as a Boolean to a Consumer callback. requestAudioRecord skips the
 * dialog when access is already granted. After a permanent denial it shows a second dialog
 * pointing to the app's settings page and reports false once that dialog closes. showTipDialog is
 * the generic flow used for storage and has no settings follow-up. All methods are static and
 * share no state.
 */
package com.renberia.app.module.common.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.IntentUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PermissionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.app.R;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public class PermissionBusiness {

    /**
     * Short form that passes isClick as false.
     */
    public static void requestAudioRecord(Context context, Consumer<Boolean> callback){
        requestAudioRecord(context,callback,false);
    }
    /**
     * Only checks the "MICROPHONE" group through PermissionUtils and never prompts the user.
     */
    public static boolean hasRecordPermission() {
        return PermissionUtils.isGranted("MICROPHONE");
    }

    /**
     * Same check as hasRecordPermission, for the "STORAGE" group.
     */
    public static boolean hasReadStoragePermission() {
        return PermissionUtils.isGranted("STORAGE");
    }

    /**
     * Hands fixed texts to showTipDialog. The callback must be non-null, because that path calls
     * it without a check.
     */
    public static void requestStoragePermission(Context context, Consumer<Boolean> callback) {
        showTipDialog(context, callback, "相册权限申请",
                "您可在开启相册权限后上传您的图片文件，便于您与客服沟通您所遇到的问题。" +
                        "\n 我们可能会通过您所上传的照片/图片来识别您所遇到的问题。 ",
                "立即开启", "取消", "STORAGE");
    }

    /**
     * isClick is only logged. The callback may be null, since every branch checks it before use.
     */
    public static void requestAudioRecord(Context context, Consumer<Boolean> callback,boolean isClick) {
        // When access is already granted, no dialog appears and the callback gets true right away.
        if (PermissionUtils.isGranted("MICROPHONE")) {
            if (callback != null) {
                callback.accept(true);
            }
        } else {
            LogUtils.i("AppConfigManager", "isClick:" + isClick);
            // The returned boolean is discarded; the dialog below is shown whatever it returns.
            AppConfigManager.getInstance().isCanRequestPermission(true);
            // The anonymous subclass left-aligns the multi-line explanation after the base
            // onCreate has run.
            NormalDialog dialog = new NormalDialog(context) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    contentView.setGravity(Gravity.LEFT);
                }
            };
            // Width is 80% of the screen, e.g. 1080 px gives 864. With setCancelable(false), the
            // outcome is left to one of the two buttons.
            dialog.setCustomView(R.layout.layout_normaldialog)
                    .setStyle(R.style.TranslucentDialog)
                    .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                    .setHeightWrap()
                    .setCancelable(false)
                    .setTitle("录音权限申请")
                    .setContent("您可在开启麦克风权限后实现对话交互，且确保音频录制功能可行。\n" +
                            " 我们收集的语音信息仅作操作指令识别、语音互动以及语音转换文字识别。 ")
                    .setPositiveText("立即开启")
                    .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            // The explanation dialog closes first; the system result arrives later
                            // through FullCallback.
                            dialog.dismiss();
                            PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    if (callback != null) {
                                        callback.accept(true);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    // A non-empty forever-denied list means the system will not
                                    // prompt again, so the user is pointed to the settings page
                                    // instead.
                                    if (permissionsDeniedForever.size() > 0) {
                                        new NormalDialog(context)
                                                .setCustomView(R.layout.layout_normaldialog)
                                                .setStyle(R.style.TranslucentDialog)
                                                .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                                                .setHeightWrap()
                                                .setCancelable(false)
                                                .setTitle(ResourceUtils.getString(R.string.qiwu_permission_hint))
                                                .setContent(ResourceUtils.getString(R.string.qiwu_denied_forever_audio_record_permission_hint))
                                                .setPositiveText(ResourceUtils.getString(R.string.qiwu_to_setting))
                                                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick(BaseDialog dialog) {
                                                        dialog.dismiss();
                                                        // Opens this app's details page in settings. The
                                                        // grant is not re-checked afterwards, so this flow
                                                        // still reports false.
                                                        ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
                                                    }
                                                }).setNegativeText(ResourceUtils.getString(R.string.qiwu_ok))
                                                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onClick(BaseDialog dialog) {
                                                        dialog.dismiss();
                                                    }
                                                }).addOnDismissListener(new BaseDialog.OnDialogDismissListener() {
                                            @Override
                                            public void onDismiss(BaseDialog dialog) {
                                                //关闭
                                                if (callback != null) {
                                                    callback.accept(false);
                                                }
                                            }
                                        }).show();
                                    } else {
                                        // A plain denial reports false at once, with no second
                                        // dialog.
                                        if (callback != null) {
                                            callback.accept(false);
                                        }
                                    }
                                }
                            }).request();
                        }
                    })
                    .setNegativeText("取消")
                    .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            // Cancelling reports false without ever asking the system.
                            dialog.dismiss();
                            if (callback != null) {
                                callback.accept(false);
                            }
                        }
                    })
                    .show();
        }
    }

        /**
         * Unlike requestAudioRecord, this does not first check for an existing grant, so the
         * dialog always appears. The callback is used without null checks and must be non-null.
         * The permission string goes straight to PermissionUtils.permission.
         */
        public static void showTipDialog(Context context, Consumer<Boolean> callback, String title, String content, String positiveText, String negativeText, String permission) {
            NormalDialog dialog = new NormalDialog(context) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    contentView.setGravity(Gravity.LEFT);
                }
            };
            // Uses the same layout, style, 80% width and non-cancelable setting as the microphone
            // dialog.
            dialog.setCustomView(R.layout.layout_normaldialog)
                    .setStyle(R.style.TranslucentDialog)
                    .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                    .setHeightWrap()
                    .setCancelable(false)
                    .setTitle(title)
                    .setContent(content)
                    .setPositiveText(positiveText)
                    .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            // The grant result reaches the caller only through this FullCallback.
                            PermissionUtils.permission(permission).callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    // Any grant reports true.
                                    callback.accept(true);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    // A plain or a permanent denial both report false.
                                    callback.accept(false);
                                }
                            }).request();
                        }
                    }).setNegativeText(negativeText)
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        // Cancelling reports false without any system request.
                        callback.accept(false);
                    }
                })
                .show();
        }
}
