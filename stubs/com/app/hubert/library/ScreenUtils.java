// Stand-in for NewbieGuide 1.x (com.app.hubert.library): ScreenUtils, dp to pixel conversion.
package com.app.hubert.library;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
