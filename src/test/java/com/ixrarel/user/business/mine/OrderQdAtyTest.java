package com.ixrarel.user.business.mine;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 门诊快诊's order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderQdAtyTest {

    /** Closing the orders page stops the 待支付 list's pay countdowns. */
    @Test
    public void closingThePageStopsItsCountdowns() throws Exception {
        StubServer.start(0);
        SignIn.countdownsStopWhenClosed(OrderQdAty.class);
    }
}
