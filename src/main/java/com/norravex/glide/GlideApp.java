/*
 * Static entry points that return Glide's request manager, cast to GlideRequests, for a Context,
 * Activity, support or platform Fragment, or View. Each cast works only when Glide is set up to
 * create GlideRequests as its request manager. The private constructor prevents instances.
 */
package com.norravex.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point in the shape Glide's generator gives it: each with(...) returns the typed
 * GlideRequests that com.bumptech.glide.GeneratedRequestManagerFactory builds.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * Glide binds the returned manager to the lifecycle of the given activity, fragment or view's
     * host. An application context ties it to the whole app instead.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
