package com.norravex.kits.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * activity跳转
 */
@Deprecated
public class ActivityUtils {
    /**
     * 跳转到指定activity
     *
     * @param activity:当前
     * @param target:跳转
     */
    public static void showActivity(Activity activity, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    /**
     * 跳转并finish掉当前activity
     *
     * @param activity:当前
     * @param target:跳转
     */
    public static void skipActivity(Activity activity, Class<?> target) {
        showActivity(activity, target);
        activity.finish();
    }

    /**
     * 跳转并finish掉当前activity
     *
     * @param activity:当前
     * @param intent:跳转
     */
    public static void skipActivity(Activity activity, Intent intent) {
        showActivity(activity, intent);
        activity.finish();
    }

    /**
     * 跳转到指定activity
     *
     * @param activity
     * @param intent
     */
    public static void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 跳转携带Bundle
     *
     * @param activity:当前
     * @param target:跳转
     */
    public static void showActivity(Activity activity, Class<?> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    /**
     * 跳转携带Bundle并finish掉当前activity
     *
     * @param activity:当前
     * @param target:跳转
     */
    public static void skipActivity(Activity activity, Class<?> target, Bundle bundle) {
        showActivity(activity, target, bundle);
        activity.finish();
    }

    /**
     * 跳转到指定activity
     *
     * @param activity
     * @param target
     * @param requestCode
     */
    public static void showActivity(Activity activity, Class<?> target, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转到指定activity
     *
     * @param activity
     * @param intent
     * @param requestCode
     */
    public static void showActivity(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转携带Bundle
     *
     * @param activity:当前
     * @param target:跳转
     */
    public static void showActivity(Activity activity, Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, target);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到指定activity
     *
     * @param fragment
     * @param target
     */
    public static void showActivity(Fragment fragment, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), target);
        fragment.startActivity(intent);
    }

    /**
     * 跳转到指定activity
     *
     * @param fragment
     * @param intent
     */
    public static void showActivity(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    /**
     * 跳转到指定activity并携带数据
     *
     * @param fragment
     * @param target
     * @param bundle
     */
    public static void showActivity(Fragment fragment, Class<?> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(fragment.getActivity(), target);
        fragment.startActivity(intent);
    }

    /**
     * 跳转到指定activity
     *
     * @param fragment
     * @param target
     * @param requestCode
     */
    public static void showActivity(Fragment fragment, Class<?> target, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), target);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到指定activity
     *
     * @param fragment
     * @param intent
     * @param requestCode
     */
    public static void showActivity(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转

     *
     * @param fragment
     * @param target
     * @param bundle
     * @param requestCode
     */
    public static void showActivity(Fragment fragment, Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(fragment.getActivity(), target);
        fragment.startActivityForResult(intent, requestCode);
    }


}
