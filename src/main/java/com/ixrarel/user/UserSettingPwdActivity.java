package com.ixrarel.user;

import com.norravex.business.login.SettingPwdActivity;

/**
 * 用户端设置密码（登录后未设置密码时进入，intent 带 loginName）
 */
public class UserSettingPwdActivity extends SettingPwdActivity {
}
