package com.ixrarel.user.business.store;

import com.norravex.base.activity.BaseTitlebarActivity;

/**
 *
 * 智能化设备
 */

public class StoreDeviceActivity extends BaseTitlebarActivity {

}
