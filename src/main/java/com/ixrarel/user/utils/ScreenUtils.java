package com.ixrarel.user.utils;

/**
 * 屏幕尺寸与 dp 换算，沿用 com.norravex.kits.utils.ScreenUtils
 */
public class ScreenUtils extends com.norravex.kits.utils.ScreenUtils {
}
