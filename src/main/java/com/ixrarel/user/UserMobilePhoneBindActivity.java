/*
 * Overrides the base screen's logout step: clear the saved login, ask ActivityStashManager to
 * finish its activities, then open the /user/login route so the user signs in again with the new
 * number.
 */
package com.ixrarel.user;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.business.setting.BaseMobilePhoneBindActivity;
import com.norravex.kits.utils.ActivityStashManager;
import com.ixrarel.user.business.config.UserInfoConfig;

/**
 * 用户端修改绑定手机号：修改成功后退出登录，用新手机号重新登录
 */
public class UserMobilePhoneBindActivity extends BaseMobilePhoneBindActivity {

    @Override
    protected void onLogout() {
        UserInfoConfig.instance().logout();
        ActivityStashManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/user/login").navigation();
    }
}
