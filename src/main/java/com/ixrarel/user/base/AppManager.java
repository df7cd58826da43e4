/*
 * Process-wide singleton that holds started activities in the order they were added. addActivity
 * stores an instance once. The finish methods remove entries from the stack and call finish for
 * one instance, for every instance of a class, or for all but one class.
 */
package com.ixrarel.user.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理，最后一个元素是最上层的页面
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * 添加Activity，已在栈中的不重复添加
     */
    public void addActivity(Activity activity) {
        // contains is checked first, so the same instance is not stored twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 结束指定的activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束某一类activity页面
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack, which would break a
        // live iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除指定类外的所有activity
     */
    public void finishAllExceptActivity(Class<?> cls) {
        // Collects the activities first and finishes them afterwards for the same reason. Matching
        // is on the exact runtime class, so subclasses of cls are finished too.
        List<Activity> others = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (!activity.getClass().equals(cls)) {
                others.add(activity);
            }
        }
        for (Activity activity : others) {
            finishActivity(activity);
        }
    }
}
