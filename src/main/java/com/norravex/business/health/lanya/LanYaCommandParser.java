/*
 * Holds the LanYaDevice passed in at construction and exposes it through a getter, while
 * implementing the listener that receives parsed commands with their optional argument.
 */
package com.norravex.business.health.lanya;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LanYaCommandParser implements OnReceiveLanYaCommandListener {

    private LanYaDevice lanYaDevice;

    public LanYaCommandParser(LanYaDevice lanYaDevice) {
        this.lanYaDevice = lanYaDevice;
    }

    @Override
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String arg) {
    }

    public LanYaDevice getLanYaDevice() {
        return lanYaDevice;
    }

}
