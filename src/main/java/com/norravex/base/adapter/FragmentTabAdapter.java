/*
 * Keeps a RadioGroup of RadioButtons and a set of platform fragments in step, one fragment per
 * button position. A check reaches onCheckedChanged, which finds the checked child's position and
 * passes it to showTab. showTab asks an optional listener first, then shows or adds the chosen
 * fragment and hides the others in one transaction. currentTab records the displayed position and
 * is used to restore the selection when a switch is refused.
 */
package com.norravex.base.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private SparseArray<Fragment> fragments; // 用于展示的fragment
    private RadioGroup rgs;
    private Activity activity;
    private int fragmentContentId; // Activity中所要被替换的区域的id
    private int currentTab; // 当前Tab页面索引
    private final String[] tags;

    /**
     * Same as the full factory with the first button checked.
     */
    public static FragmentTabAdapter getInstance(@NonNull Activity activity, @NonNull SparseArray<Fragment> fragments, @NonNull String[] tags, int fragmentContentId, @NonNull RadioGroup rgs ){
        return getInstance(activity,fragments,tags,fragmentContentId,rgs,0);
    }

    public static FragmentTabAdapter getInstance(@NonNull Activity activity, @NonNull SparseArray<Fragment> fragments, @NonNull String[] tags, int fragmentContentId, @NonNull RadioGroup rgs,int defaultCheckIndex ){
        return new FragmentTabAdapter(activity,fragments,tags,fragmentContentId,rgs,defaultCheckIndex);
    }

    /**
     * @param activity : 用于展示fragment的容器activity
     * @param fragments：所要展示的多个fragment集合
     * @param fragmentContentId ：Activity中所要被替换的区域的id
     * @param rgs ：用于控制fragment显示的RadioGroup
     */
    public FragmentTabAdapter(@NonNull Activity activity, @NonNull SparseArray<Fragment> fragments, @NonNull  String[] tags, int fragmentContentId, @NonNull RadioGroup rgs, int defaultCheckIndex) {

        this.fragments = fragments;
        this.rgs = rgs;
        this.activity = activity;
        this.fragmentContentId = fragmentContentId;
        this.tags = tags;
        // 默认显示指定页，越界时显示第一页
        rgs.setOnCheckedChangeListener(this);
        RadioButton radioButton;
        // An index past the last fragment falls back to 0: with 3 fragments, defaultCheckIndex 5
        // becomes 0. The child at that index is cast to RadioButton, so it must be one.
        if(defaultCheckIndex>fragments.size()-1){
            defaultCheckIndex=0;
        }
        radioButton = (RadioButton) rgs.getChildAt(defaultCheckIndex);
        radioButton.setChecked(true);
    }

    public Fragment getCurrentFragment() {
        // Reads by key while showTab works by position; both agree only when keys are 0..n-1.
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
            // The tab index is the position of the child whose view id equals checkedId; the first
            // match ends the scan.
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
        // If the listener returns false, no transaction runs and the button at currentTab is
        // checked again, which the RadioGroup reports through onCheckedChanged like any other
        // check.
        if(result){
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(fragments.keyAt(i));
                // Matching uses the loop index rather than the key: keys 3, 7 and 9 give tabs 0, 1
                // and 2.
                if (position == i) {
                    // Added or detached fragments are just shown; others are added to
                    // fragmentContentId with tags[i] as tag, or null when tags is too short.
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
            // Commits even after onSaveInstanceState, accepting that this change may be lost if
            // the activity is recreated.
            ft.commitAllowingStateLoss();

            // Updated only after a committed switch, so a refused switch leaves it unchanged.
            currentTab = position; // 更新目标tab为当前tab
        }else{
            ((RadioButton) rgs.getChildAt(currentTab)).setChecked(true);
        }
    }

    public interface OnRgsExtraCheckedChangedListener {
        boolean OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }

}
