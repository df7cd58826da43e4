/*
 * Stand-in for AppUpdater's com.king.app.updater.UpdateConfig: where the new package is downloaded
 * from.
 */
package com.king.app.updater;

public class UpdateConfig {
    private String mUrl;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
