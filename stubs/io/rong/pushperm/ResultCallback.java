/*
 * Stand-in for io.rong.pushperm.ResultCallback of the RongCloud push permission helper (not served
 * by any registry): what RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog found and
 * did. value names the permission types concerned.
 */
package io.rong.pushperm;

public interface ResultCallback {

    enum FailedType {
        /** The user closed the dialog. */
        CANCELED,
        /** The phone has no settings page to open. */
        NO_SETTING_PAGE
    }

    void onAreadlyOpened(String value);

    /** true when the app shows its own dialog instead of the helper's. */
    boolean onBeforeShowDialog(String value);

    void onFailed(String value, FailedType type);

    void onGoToSetting(String value);
}
