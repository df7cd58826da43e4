/*
 * Base callback for sniff results. Its package-private notify methods post the matching abstract
 * method to the engine's handler, so onSuccess and onFailure run on that handler's thread instead
 * of the thread that finished the work.
 */
package cn.rongcloud.rtc.sniffer;

import cn.rongcloud.rtc.RongRTCEngine;

public abstract class SnifferCallback {
    public abstract void onFailure();

    public abstract void onSuccess(SnifferInfo snifferInfo);

    void notifySuccess(final SnifferInfo info) {
        RongRTCEngine.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                onSuccess(info);
            }
        });
    }

    void notifyFailure() {
        RongRTCEngine.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }
}
