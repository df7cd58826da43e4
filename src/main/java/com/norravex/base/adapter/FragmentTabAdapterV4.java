/*
 * Support-library counterpart of the RadioGroup tab adapter: it drives fragments through the
 * FragmentActivity's support fragment manager. Checking a button leads from onCheckedChanged to
 * showTab via the checked child's position. showTab consults an optional listener, then in a
 * single transaction shows or adds the target fragment and hides every other added one. currentTab
 * holds the displayed position and is restored on the group when the listener says no.
 */
package com.norravex.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FragmentTabAdapterV4 implements RadioGroup.OnCheckedChangeListener {

    private SparseArray<Fragment> fragments; // 用于展示的fragment
    private RadioGroup rgs;
    private FragmentActivity activity;
    private int fragmentContentId; // Activity中所要被替换的区域的id
    private int currentTab; // 当前Tab页面索引
    private final String[] tags;


    /**
     * Delegates with defaultCheckIndex 0, so the first button starts checked.
     */
    public static FragmentTabAdapterV4 getInstance(@NonNull FragmentActivity activity, @NonNull SparseArray<Fragment> fragments, @NonNull String[] tags, int fragmentContentId, @NonNull RadioGroup rgs){
        return getInstance(activity,fragments,tags,fragmentContentId,rgs,0);
    }

    public static FragmentTabAdapterV4 getInstance(@NonNull FragmentActivity activity, @NonNull SparseArray<Fragment> fragments, @NonNull String[] tags, int fragmentContentId, @NonNull RadioGroup rgs, int defaultCheckIndex ){
        return new FragmentTabAdapterV4(activity,fragments,tags,fragmentContentId,rgs,defaultCheckIndex);
    }
    /**
     * @param activity : 用于展示fragment的容器activity
     * @param fragments：所要展示的多个fragment集合
     * @param fragmentContentId ：Activity中所要被替换的区域的id
     * @param rgs ：用于控制fragment显示的RadioGroup
     */
    public FragmentTabAdapterV4(@NonNull FragmentActivity activity, @NonNull SparseArray<Fragment> fragments, @NonNull  String[] tags, int fragmentContentId, @NonNull RadioGroup rgs, int defaultCheckIndex) {

        this.fragments = fragments;
        this.rgs = rgs;
        this.activity = activity;
        this.fragmentContentId = fragmentContentId;
        this.tags = tags;
        // 默认显示指定页，越界时显示第一页
        rgs.setOnCheckedChangeListener(this);
        RadioButton radioButton;
        // Out-of-range indexes reset to 0, for example 4 with two fragments; the selected child is
        // cast to RadioButton.
        if(defaultCheckIndex>fragments.size()-1){
            defaultCheckIndex=0;
        }
        radioButton = (RadioButton) rgs.getChildAt(defaultCheckIndex);
        radioButton.setChecked(true);
    }

    public Fragment getCurrentFragment() {
        // Key-based lookup, whereas showTab walks by position, so keys should run 0..n-1 for these
        // to match.
        return fragments.get(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            // Compares each child's view id with checkedId and stops at the first hit, whose
            // position becomes the tab index.
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i, checkedId); // 显示
                break;
            }
        }
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换tab
     */
    public void showTab(int position, int rgsCheckedId) {
        boolean result = true;
        if (onRgsExtraCheckedChangedListener != null) {
            result = onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(rgs, rgsCheckedId, position);
        }
        // A false answer skips the transaction and re-checks the button at currentTab, which fires
        // onCheckedChanged once more for that tab.
        if(result){
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                // i is the iteration position, not the key, so with keys 1 and 4 the second tab is
                // the fragment under key 4.
                if (position == i) {
                    // Shown if already added or detached, otherwise added to the container with
                    // tags[i], or a null tag when tags has no entry for i.
                    if (fragment.isDetached() || fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(fragmentContentId, fragment, (tags != null && i < tags.length) ? tags[i] : null);
                    }
                } else {
                    if (fragment.isAdded()) {
                        ft.hide(fragment);
                    }

                }

            }
            // Allows committing after the activity state is saved; the switch may then be missing
            // after recreation.
            ft.commitAllowingStateLoss();

            // Changed only when the switch was allowed.
            currentTab = position; // 更新目标tab为当前tab
        }else{
            ((RadioButton) rgs.getChildAt(currentTab)).setChecked(true);
        }
    }

    public interface OnRgsExtraCheckedChangedListener {
        boolean OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }

}
