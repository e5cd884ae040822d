/*
 * Walks from the account screen to the claim records and through their month picker, after signing
 * in. The click on the account screen is checked only by the class of the intent it records. The
 * records screen is then built directly, without that intent. The records list must show two rows
 * including a +10 entry. A click in the picker must set the year to the current one and make the
 * header start with that year.
 */
package com.renberia.app.module.account;

import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.module.account.interactive.ClaimRecordActivity;
import com.renberia.app.module.pay.PayAreaSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountActivityTest {

    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
    }

    /** The book-coin page leads to the claim records, which show the stand-in's trades by month. */
    @Test
    public void bookCoinRecordsShowAndFollowTheChosenMonth() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The view is not relied on right after setup, so the test waits until it can be found.
        waitFor(() -> account.findViewById(R.id.clReceiveRecord) != null);
        account.findViewById(R.id.clReceiveRecord).performClick();
        assertEquals(ClaimRecordActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // Built without an intent, so the screen starts from its own defaults.
        ClaimRecordActivity records = Robolectric.buildActivity(ClaimRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.storyRecyclerView);
        // Exactly two rows, one showing +10, before the picker is used.
        waitFor(() -> list.getChildCount() == 2 && shows(list, "+10"));

        records.findViewById(R.id.tvChooseTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Taken from the JVM clock, so the expected year follows the year the test runs in.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(Integer.valueOf(year), records.getYear());
        waitFor(() -> ((TextView) records.findViewById(R.id.tvData)).getText().toString().startsWith(year + "年"));
    }
}
