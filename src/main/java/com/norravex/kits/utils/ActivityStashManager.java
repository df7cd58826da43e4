/*
 * Tracks live activities in a stack fed by lifecycle callbacks. register installs a callback that
 * pushes each activity when it is created and removes it when it is destroyed, and the finish
 * helpers walk that stack from top to bottom. One lazily created instance holds the stack, and the
 * callbacks reach it through getInstance. Entries for activities that finish by themselves, or
 * that finishAllExceptActivity finishes, stay in the stack until their destroy callback removes
 * them.
 */
package com.norravex.kits.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.List;
import java.util.Stack;

/**
 * 活动堆栈管理工具类
 */

public class ActivityStashManager {
    private final Stack<Activity> mActivityStack;
    private static ActivityStashManager mInstance;

    private ActivityStashManager() {
        mActivityStack = new Stack<>();
    }

    public static ActivityStashManager getInstance() {
        // Locks on the platform ActivityManager class object, not on this class, so the single
        // instance is created once even when first calls overlap.
        synchronized (android.app.ActivityManager.class) {
            if (mInstance == null) {
                mInstance = new ActivityStashManager();
            }
        }
        return mInstance;
    }

    /**
     * 判断某个main activity是否开启
     *
     * @param activity  上下文
     * @param mainClass 需判断的主activity
     * @return true/false
     */
    public static boolean isExistMainActivity(Activity activity, Class<?> mainClass) {
        Intent intent = new Intent(activity, mainClass);
        ComponentName cmpName = intent.resolveActivity(activity.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the base activity of up to 10 running tasks is compared, and from API 21 the
            // platform returns just this app's own tasks. Returns false when the class does not
            // resolve to a component.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;

    }


    /**
     * 注册activity生命周期
     *
     * @param application
     */
    public void register(Application application) {
        // Each registration adds another callback, so registering twice pushes every activity
        // twice.
        register(application, new ActivityManagerLifecycleCallbackImpl());
    }

    /**
     * 注册活动周期
     *
     * @param application
     * @param callback
     */
    public void register(Application application, ActivityManagerLifecycleCallbackImpl callback) {
        application.registerActivityLifecycleCallbacks(callback);
    }

    public static class ActivityManagerLifecycleCallbackImpl implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityStashManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStashManager.getInstance().removeActivity(activity);
        }
    }


    /**
     * 添加指定的 Activity 对象到堆栈
     */
    public void addActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    /**
     * 指定要结束的activity
     *
     * @param classes 要结束的activity类
     */
    public void finishActivity(Class<? extends Activity>... classes) {
        // Walking down by index keeps lower indices valid while finishActivity removes entries.
        // With stack [A, B, A] and A.class, index 2 and then index 0 are finished, leaving [B].
        // Classes match by exact name, so subclasses are not matched.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            for (Class<? extends Activity> cls : classes) {
                if (cls.getName().equals(activity.getClass().getName())) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 移除指定的Activity
     *
     * @param clazz 在白名单中的activity不会被移除
     */
    public void finishAllActivityByWhitelist(Class<? extends Activity>... clazz) {
        // Logs each visited activity's package name at error level, then finishes every activity
        // whose exact class is not listed.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            Log.e("activity", "name " + activity.getPackageName());
            boolean inWhitelist = false;
            for (Class cls : clazz) {
                if (cls.getName().equals(activity.getClass().getName())) {
                    inWhitelist = true;
                    break;
                }
            }
            if (!inWhitelist) {
                finishActivity(activity);
            }
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Goes from top to bottom; entries that are already finishing are left for their destroy
        // callback to remove.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            finishActivity(mActivityStack.get(i));
        }
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivityWithout() {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            finishActivity(mActivityStack.get(i));
        }
    }

    /**
     * 结束栈中除指定类外的所有活动
     */
    public void finishAllExceptActivity(Class appointCls) {
        if (mActivityStack == null || mActivityStack.isEmpty()) {
            return;
        }
        // Calls finish directly without removing entries, so the for-each loop is not disturbed;
        // the entries leave when onActivityDestroyed fires.
        for (Activity activity : mActivityStack) {
            if (!activity.getClass().getName().equals(appointCls.getName())) {
                activity.finish();
            }
        }
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // pop removes the entry first, and it throws EmptyStackException when no activity is
        // tracked.
        Activity activity = mActivityStack.pop();
        if (!activity.isFinishing())
            activity.finish();
    }

    /**
     * 获取栈大小size
     */
    public int getActivityCount() {
        return mActivityStack.size();
    }

    /**
     * 获取堆栈对象
     */
    public Stack<Activity> getActivityStack() {
        // Returns the live stack, so any change the caller makes alters what the manager tracks.
        return mActivityStack;
    }

    /**
     * 从堆栈中删除指定对象
     */
    public void removeActivity(@NonNull Activity activity) {
        // Removes the first equal entry; removing an untracked activity does nothing.
        mActivityStack.remove(activity);
    }

    /**
     * 获取当前 Activity（堆栈中最后一个压入的）
     */
    public Activity getCurrentActivity() {
        if (mActivityStack.empty()) {
            return null;
        }
        return mActivityStack.peek();
    }

    /**
     * 堆栈中是否存在指定类的activity
     *
     * @param cls 指定的activity类
     * @return true包含，false不包含
     */
    public boolean isContainsActivity(@NonNull Class<?> cls) {
        // Matches by exact class name, so a subclass instance does not count.
        for (Activity activity : mActivityStack) {
            if (activity.getClass().getName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 堆栈中指定的activity是否存在
     *
     * @param activity 指定的activity
     * @return true包含，false不包含
     */
    public boolean isContainsActivity(@NonNull Activity activity) {
        return mActivityStack.contains(activity);
    }

    /**
     * 结束指定的activity并从堆栈中移除
     */
    private void finishActivity(Activity activity) {
        // An activity that is null or already finishing is neither finished nor removed here.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            mActivityStack.remove(activity);
        }
    }

}
