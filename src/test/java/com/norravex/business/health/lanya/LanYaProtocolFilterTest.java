package com.norravex.business.health.lanya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanYaProtocolFilterTest {

    @Test
    public void linesSplitAcrossPacketsGiveCommandsAndTheirArguments() {
        List<String> received = new ArrayList<>();
        LanYaProtocolFilter filter = new LanYaProtocolFilter((command, arg) -> received.add(command + "=" + arg));

        // the three-in-one meter sends "\r\n"-ended lines, cut anywhere by the Bluetooth packets;
        // a command that needs an argument takes the next line, unknown lines are dropped
        filter.newCommand("TextPaperIN\r\nDropLi");
        filter.newCommand("quid\r\nNoise\r\nBlood_Su");
        filter.newCommand("gar\r\n5.6\r\n");

        assertEquals(3, received.size());
        assertEquals(LanYaCommand.TEXT_PAPER_IN + "=null", received.get(0));
        assertEquals(LanYaCommand.DROP_LIQUID + "=null", received.get(1));
        assertEquals(LanYaCommand.BLOOD_SUGAR + "=5.6", received.get(2));
    }
}
