/*
 * Checks whether the activity holds read storage, write storage and coarse location permission,
 * and on API levels above 22 it asks for all three in one dialog if any is missing. The result
 * comes back to the activity's permission callback with request code 1.
 */
package com.ixrarel.user.utils.lx;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermisionUtils {

    /**
     * The activity must match this code in its permission result callback to know the result
     * belongs to this request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The request always names all three permissions, even those already granted.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * 安卓运行时必须加权限验证
     *
     * @param activity 当前窗口
     */
    public static void checkSelfPermission(Activity activity) {
        // Runtime permission prompts apply only above LOLLIPOP_MR1, so older devices skip the
        // check entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int permission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission1 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission2 = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION);


            if (permission != PackageManager.PERMISSION_GRANTED ||
                    permission1 != PackageManager.PERMISSION_GRANTED ||
                    permission2 != PackageManager.PERMISSION_GRANTED
            ) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        }
    }


}
