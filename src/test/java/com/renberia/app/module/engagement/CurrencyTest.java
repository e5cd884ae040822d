package com.renberia.app.module.engagement;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.manager.engamement.CrystalManger;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.lib.livedata.StateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * W3: the top bar's request fills the shared currency state from the stand-in and keeps it for
 * the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrencyTest {

    @Test
    public void userInfoFillsCrystalsDiamondsAndEnergy() throws Exception {
        PayAreaSupport.signIn();
        CrystalViewModel viewModel = new CrystalViewModel();
        viewModel.getUserInfoCrystal();
        PayAreaSupport.waitFor(() -> viewModel.userInfoData.getValue() != null
                && viewModel.userInfoData.getValue().getStatus() == StateData.DataStatus.SUCCESS);

        CrystalManger manger = CrystalManger.getInstance();
        assertEquals(120, manger.getCrystals());
        assertEquals(66, manger.getDiamond());
        assertEquals(8, manger.getEnergy());
        assertEquals(66, SPUtils.getInstance().getInt("diamond", 0));
    }
}
