package com.ixrarel.user.ecode;

/**
 * 用户端扫一扫：沿用 com.norravex.business.setting.QrScanActivity，扫到的内容以 "data" 返回
 */
public class QrScanActivity extends com.norravex.business.setting.QrScanActivity {
}
