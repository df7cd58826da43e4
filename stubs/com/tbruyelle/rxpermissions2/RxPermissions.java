/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions): request(...)
 * gives true at once when the activity already holds every permission; otherwise it asks the
 * system with ActivityCompat.requestPermissions and, when the activity comes back to the front
 * after the system's question (paused, then resumed), gives true only if all of them are now held.
 * Nothing is asked until the Observable is subscribed.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                final PublishSubject<Boolean> answer = PublishSubject.create();
                final Application application = mActivity.getApplication();
                application.registerActivityLifecycleCallbacks(new ResumeWatcher() {
                    private boolean mLeft;

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (activity == mActivity) {
                            mLeft = true;
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (activity != mActivity || !mLeft) {
                            return;
                        }
                        application.unregisterActivityLifecycleCallbacks(this);
                        boolean granted = true;
                        for (String permission : missing) {
                            granted &= isGranted(permission);
                        }
                        answer.onNext(granted);
                        answer.onComplete();
                    }
                });
                ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
                return answer;
            }
        });
    }

    /** Waits for the asking activity to leave the front for the system's question and come back. */
    private abstract static class ResumeWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
