/*
 * Enum singleton; INSTANCE is the only way to reach getWeight.
 */
package com.ixrarel.user.hwhealth;

import android.app.Activity;

public enum HwHealthUtils {
    INSTANCE;

    public void getWeight(Activity activity) {

    }

}
