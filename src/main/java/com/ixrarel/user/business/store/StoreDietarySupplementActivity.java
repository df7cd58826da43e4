package com.ixrarel.user.business.store;

import com.norravex.base.activity.BaseTitlebarActivity;

//膳食补充剂
public class StoreDietarySupplementActivity extends BaseTitlebarActivity {

}
