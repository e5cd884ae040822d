/*
 * A dialog built in code with a spinner, a status text and a retry button. It switches between two
 * looks: loading (spinner shown, button hidden) and error (spinner hidden, button shown). The
 * owner calls setLoadingError when its load fails. reload returns the dialog to loading and asks
 * the listener to load again.
 */
package com.renberia.app.module.user.login;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 登录后加载主页数据的进度框；加载失败时显示重试，重试与 reload() 都重新触发加载监听。
 */
public class LoadProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Button retryButton;
    private OnLoadProgressListener onLoadProgressListener;

    public interface OnLoadProgressListener {
        void onLoad();
    }

    public LoadProgressDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels, truncating: density 2.0 gives 48, density 1.5 gives 36.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        retryButton = new Button(context);
        retryButton.setText("重试");
        retryButton.setOnClickListener(v -> reload());
        root.addView(progressBar);
        root.addView(textView);
        root.addView(retryButton);
        setContentView(root);
        // A new dialog starts in the loading look.
        showLoading();
    }

    public void setOnLoadProgressListener(OnLoadProgressListener listener) {
        this.onLoadProgressListener = listener;
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("加载中…");
        retryButton.setVisibility(View.GONE);
    }

    public void setLoadingError() {
        progressBar.setVisibility(View.GONE);
        textView.setText("加载失败");
        retryButton.setVisibility(View.VISIBLE);
    }

    public void reload() {
        showLoading();
        // With no listener set, reload only switches back to the loading look.
        if (onLoadProgressListener != null) onLoadProgressListener.onLoad();
    }
}
