/*
 * Feedback screen. Its edit box and submit button are bound through AutoFindViewId. A submit tap
 * takes the trimmed text and passes it as the "content" value of a "User_Feedback" action to
 * UpdateManager. It then thanks the user and closes the page.
 */
package com.renberia.app.module.other.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.manager.update.UpdateManager;

/**
 * 反馈与建议: the typed text is reported as an analytics event (updateActionAndQiWu).
 */
public class UserFeedBackActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.feedbackEdit)
    EditText feedbackEdit;

    @AutoFindViewId(id = R.id.feedbackSubmit)
    TextView feedbackSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        titleBar.setTitle(ResourceUtils.getString(R.string.feedback_title));
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(v -> back());
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        feedbackSubmit.setOnClickListener(v -> {
            // Trimming first means input of only spaces or newlines counts as empty; for example,
            // "   " shows the hint toast and nothing is sent.
            String text = feedbackEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(ResourceUtils.getString(R.string.feedback_hint));
                return;
            }
            UpdateManager.updateActionAndQiWu("User_Feedback", "content", text);
            ToastUtils.show(ResourceUtils.getString(R.string.feedback_thanks));
            // The page closes right after the one send, so the same text can't be submitted again
            // from it.
            finish();
        });
    }
}
