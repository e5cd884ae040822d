package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.app.R;
import com.renberia.app.databinding.DialogPrivacyPolicyBinding;
import com.renberia.app.module.other.agreement.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** S2: the privacy dialog agrees only once the third-party sharing box is ticked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    @Test
    public void agreeNeedsTheThirdPartyBoxTicked() throws Exception {
        StartJobs.boot(null);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        List<String> answers = new ArrayList<>();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
        dialog.setOnPrivacyPolicyListener(new PrivacyPolicyDialog.OnPrivacyPolicyListener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisagree() {
                answers.add("disagree");
            }
        });
        dialog.show();
        DialogPrivacyPolicyBinding binding = dialog.getViewBinding();

        binding.btnAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());
        assertTrue(dialog.isShowing());

        binding.ivThirdAgree.performClick();
        binding.btnAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("agree"), answers);
        assertFalse(dialog.isShowing());
    }
}
