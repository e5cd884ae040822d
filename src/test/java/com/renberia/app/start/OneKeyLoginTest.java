package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.module.user.login.LoginViewModel;
import com.renberia.lib.livedata.StateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** S3: one-key login through LoginViewModel and LoginBusiness signs in a user of the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OneKeyLoginTest {

    @Test
    public void oneKeyLoginSignsInTheCarrierUser() throws Exception {
        Application app = StartJobs.boot(null);
        LoginViewModel viewModel = new LoginViewModel();
        AtomicReference<StateData<Boolean>> state = new AtomicReference<>();
        viewModel.getLoginState().observeForever(state::set);

        viewModel.oneKeyLogin(app);

        assertEquals(StateData.DataStatus.SUCCESS, StartJobs.await(state).getStatus());
        String userId = QiWuService.getInstance().getCurrentUserId();
        assertTrue(userId, userId.startsWith("user-"));
    }
}
