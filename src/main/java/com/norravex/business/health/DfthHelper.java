/*
 * Starts the elrinex health SDK at most once, and only while a network is available. init builds a
 * config with a log directory on external storage and a fixed API host. It then initialises the
 * manager, calls onInit, and requests oauth. The hasInit flag, written by the oauth callback,
 * makes later calls return early.
 */
package com.norravex.business.health;

import android.os.Environment;
import android.util.Log;

import com.elrinex.sdk.DfthSDKConfig;
import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.Logger.LogLevel;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NetworkUtil;

public class DfthHelper {

  /**
   * Set only in the oauth callback, from its result, so calls made before that callback runs
   * start initialisation again.
   */
  private static boolean hasInit;

  public static void init() {
    if (hasInit) {
      return;
    }
    // Without a network, nothing is set up and hasInit stays false, so a later call tries again.
    if (NetworkUtil.haveNetwork(BaseApp.getApp())) {
      DfthSDKConfig config = DfthSDKConfig.getConfig(BaseApp.getApp(),
          Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyBluetooth", "MyBluetooth", LogLevel.FULL, 6,
          "MyBluetooth", 1, "http://api.open.dfthlong.com/");
      config.setClientId("YOUR_CLIENT_ID");
      config.setClientSecret("YOUR_CLIENT_SECRET");
      // initWithConfig must come before getManager(), whose onInit and oauth calls follow.
      DfthSDKManager.initWithConfig(config);

      DfthSDKManager.getManager().onInit(BaseApp.getApp());

      DfthSDKManager.getManager().oauth((success, accessToken) -> {
        hasInit = success;
        Log.i("DfthHelper", "onInitResponse() called with: success = [" + success + "]");
        Log.i("DfthHelper", DfthSDKManager.getManager().getSDKVersion());
      });

    }
  }
}
