// Stand-in for HUAWEI Health Kit's entry point (com.huawei.hms.hihealth), which no registry serves.
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiHiHealth {

    public static DataController getDataController(Context context, AuthHuaweiId account) {
        return new DataController(context.getApplicationContext(), account);
    }

    public static AutoRecorderController getAutoRecorderController(Context context, AuthHuaweiId account) {
        return new AutoRecorderController(account);
    }
}
