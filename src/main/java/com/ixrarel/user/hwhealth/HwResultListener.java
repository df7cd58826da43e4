/*
 * Callback that takes a list of HwHealthBean on success or a message string.
 */
package com.ixrarel.user.hwhealth;

import java.util.List;

public interface HwResultListener {
    void onSuccess(List<HwHealthBean> list);
    void onFailure(String msg);
}
