/*
 * Empty titled activity; all behaviour comes from BaseTitlebarActivity.
 */
package com.ixrarel.user.business.store;

import com.norravex.base.activity.BaseTitlebarActivity;

public class StoreDrugActivity extends BaseTitlebarActivity {

}
