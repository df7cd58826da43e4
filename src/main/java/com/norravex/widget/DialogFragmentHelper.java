/*
 * Dialog fragment whose content comes from a layout id: newInstance stores the id in the
 * arguments, onCreateView inflates it, and onViewCreated wraps the view in a ViewHelper and hands
 * it, with the dialog, to the listener from setListener so the caller can fill it.
 */
package com.norravex.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravex.kits.utils.viewhelper.ViewHelper;

/**
 * 用布局id生成的对话框，布局创建后交给listener通过ViewHelper填充
 */
public class DialogFragmentHelper extends DialogFragment {
    private static final String KEY_LAYOUT_ID = "layoutId";
    private OnViewCreatedListener mListener;

    /**
     * Create instances through this factory; onCreateView reads the id from the arguments, so an
     * instance made with the plain constructor has no arguments to read.
     */
    public static DialogFragmentHelper newInstance(int layoutId) {
        DialogFragmentHelper fragment = new DialogFragmentHelper();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this for chaining; the listener is a plain field, not part of the arguments, so it
     * has to be set before the view is created or it is never called.
     */
    public DialogFragmentHelper setListener(OnViewCreatedListener listener) {
        mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT_ID), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener != null) {
            mListener.onViewCreated(new ViewHelper(view), this);
        }
    }

    public interface OnViewCreatedListener {
        void onViewCreated(ViewHelper helper, DialogFragmentHelper dialog);
    }
}
