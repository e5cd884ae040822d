/*
 * Two Robolectric tests cover the order list and phone binding, each signed in by
 * PayAreaSupport.signIn in setUp. Both reach their content through the activity's first fragment
 * and poll with waitFor.
 */
package com.renberia.app.module.user;

import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.app.module.user.bind.BindPhoneActivity;
import com.renberia.app.module.user.order.UserOrderActivity;
import com.renberia.app.module.user.order.UserOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAndBindTest {

    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
    }

    /** My orders list the stand-in's order. */
    @Test
    public void myOrdersShowTheOrders() {
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        // Fragment 0 is cast to UserOrderListFragment, so the cast fails if the activity adds a
        // different fragment first.
        UserOrderListFragment all = (UserOrderListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The count must be exactly one; the wait fails on more orders as well as on fewer.
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("VIP月卡", all.getAdapter().getItemList().get(0).getGoodsName());
    }

    /** A phone number is bound with its SMS code, and the screen closes. */
    @Test
    public void aPhoneIsBound() {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        // The fields are found by position: child 0 is the phone, child 1 is the SMS code and
        // child 3 is the button. Child 2 is not touched.
        LinearLayout form = (LinearLayout) fragment.requireView();
        ((EditText) form.getChildAt(0)).setText("13800000000");
        ((EditText) form.getChildAt(1)).setText("1234");
        form.getChildAt(3).performClick();
        waitFor(activity::isFinishing);
        // This is read after finishing, so the service's user info must already hold the new
        // number by the time the screen closes.
        assertEquals("13800000000", QiWuService.getInstance().getUserInfo().getUserPhone());
    }
}
