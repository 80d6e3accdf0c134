package com.xq.policesecurityexperts.ui.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonActionTest {

    @Test
    public void outSignFinishesEveryOpenScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TelephoneLoginActivity phone = Robolectric.buildActivity(TelephoneLoginActivity.class).setup().get();
        CommonAction.getInstance().OutSign();
        assertTrue(login.isFinishing());
        assertTrue(phone.isFinishing());
    }
}
