/*
 * Tracks open activities in one static Stack shared across the process. addActivity pushes an
 * activity unless it is already present, the finish methods remove entries and call finish, and
 * currentActivity reads the top. safetyExitApp needs two calls within two seconds before it
 * finishes everything and kills the process. Most finish paths swallow exceptions.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppManagerLx {

    private static volatile AppManagerLx instance = new AppManagerLx();
    private AppManagerLx() {
    }

    public static AppManagerLx getInstance() {
        if (instance == null) {
            instance = new AppManagerLx();
        }
        return instance;
    }

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private long exitTime = 0;

    /**
     * 判断某个页面是否已经在activityStack 堆栈中
     */
    public boolean containActivity(Activity activity){
        // indexOf compares with equals, which Activity inherits as identity.
        int index = activityStack.indexOf(activity);
        if (index == -1){
            Log.e("不包含此页面2222","kk");
            return false;
        }else{
            Log.e("包含此页面1111","kk");
            return true;
        }
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }

        if(!containActivity(activity)){
            activityStack.add(activity);
        }

    }

    /**
     * 删除Activity，结束当前的activity
     */
    public void finishActivity() {
        try {
            // On an empty stack lastElement throws NoSuchElementException, which the catch
            // absorbs, so the call does nothing.
            Activity activity = activityStack.lastElement();
            finishActivity(activity);
        }catch (Exception e){

        }

    }

    /**
     * 删除activity，结束特定的activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {

            try {
                activityStack.remove(activity);
                activity.finish();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取activity个数
     */
    public int activietySizes(){
        if (activityStack != null) {
            return activityStack.size();
        } else {
            return 0;
        }
    }

    /**
     * 结束某一类activity页面
     */
    public void finishActivity(Class<?> cls) {
        try {
            // 先收集再结束，避免遍历时删除元素
            List<Activity> matches = new ArrayList<>();
            for (Activity activity : activityStack) {
                // Matches the exact class only, so subclasses of cls are left open.
                if (activity.getClass().equals(cls)) {
                    matches.add(activity);
                }
            }
            for (Activity activity : matches) {
                finishActivity(activity);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 获取当前Activity堆栈中元素个数
     */
    public int getActivitySize() {
        if (activityStack != null) {
            return activityStack.size();
        } else {
            return 0;
        }
    }

    /**
     * 获取当前的Activity
     */
    public Activity currentActivity() {

        // Unlike finishActivity(), this lets NoSuchElementException escape when the stack is
        // empty.
        return activityStack.lastElement();
    }


    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        try {
            // Finishes entries from the oldest to the newest, then clear drops all the references.
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        } catch (Exception ignored) {
        }
    }

    /**
     * 退出应用程序
     */
    public void safetyExitApp(Context context, String content) {
        // exitTime starts at 0, so the first call only records the time. A second call 1500 ms
        // later exits, while one 2500 ms later just restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            try {
                finishAllActivity();
                Process.killProcess(Process.myPid());
                System.exit(0);
            } catch (Exception ignored) {
            }
        }
    }


    public void jumpActivity(Activity activity, Class<? extends Activity> cls,
                             Bundle bundle) {
        // The calling activity serves as the launch context, and extras are added only when bundle
        // is non-null.
        Intent intent = new Intent(activity, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivity(intent);
    }
}
