/*
 * Switches fragments in an activity container in step with a NestRadioGroup whose tab buttons may
 * sit inside nested layouts. onCheckedChanged turns a check into a child index and calls showTab.
 * showTab lets an optional listener veto the switch; otherwise it shows or adds the chosen
 * fragment and hides the rest in one transaction. currentTab is updated on success and is used to
 * re-check the old button on a veto.
 */
package com.norravex.base.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norravex.widget.NestRadioGroup;

public class FragmentNestTabAdapter implements NestRadioGroup.OnCheckedChangeListener {

	private SparseArray<Fragment> fragments; // 用于展示的fragment
	private NestRadioGroup rgs;
	private Activity fragmentActivity;
	private int fragmentContentId; // Activity中所要被替换的区域的id
	private int currentTab; // 当前Tab页面索引
	private final String[] tags;

	/**
	 * @param fragmentActivity : 用于展示fragment的容器activity
	 * @param fragments：所要展示的多个fragment集合
	 * @param fragmentContentId ：Activity中所要被替换的区域的id
	 * @param rgs ：用于控制fragment显示的RadioGroup
	 */
	public FragmentNestTabAdapter(Activity fragmentActivity, SparseArray<Fragment> fragments, String[] tags, int fragmentContentId, NestRadioGroup rgs) {

		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		this.tags = tags;
		// 默认显示第一页
		rgs.setOnCheckedChangeListener(this);
		// The first child may be a bare RadioButton or a ViewGroup holding one.
		RadioButton findRadioButton = radioButtonAt(0);
		findRadioButton.setChecked(true);
	}

	private RadioButton radioButtonAt(int index) {
		View child = rgs.getChildAt(index);
		return child instanceof RadioButton ? (RadioButton) child : findRadioButton((ViewGroup) child);
	}


	/**
	 * 递归查找RadioButton
	 */
	public RadioButton findRadioButton(ViewGroup group) {

		// Depth-first search that stops at a direct RadioButton child; otherwise the result of the
		// last nested group that holds one wins, and null if none holds one.
		RadioButton radioButton = null;
		int childCount = group.getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (group.getChildAt(i) instanceof RadioButton){
				radioButton = (RadioButton) group.getChildAt(i);
				break;
			}  else if(group.getChildAt(i) instanceof ViewGroup){
				RadioButton found = findRadioButton((ViewGroup) group.getChildAt(i));
				if (found != null) {
					radioButton = found;
				}
			}
		}
		return radioButton;
	}

	public Fragment getCurrentFragment() {
		// Looks up by key while showTab counts by position, so the two agree when the keys run
		// 0..n-1.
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
	public void onCheckedChanged(NestRadioGroup radioGroup, int checkedId) {
		// Each child whose button is checked triggers showTab with that child's index; the loop
		// does not stop at the first match.
		for (int i = 0; i < rgs.getChildCount(); i++) {
			View radioButton = rgs.getChildAt(i);
			if(radioButton instanceof RadioButton) {
				if (((RadioButton) radioButton).isChecked()) {
					showTab(i, checkedId); // 显示
				}
			}else if(radioButton instanceof ViewGroup){
				RadioButton findRadioButton = findRadioButton((ViewGroup) radioButton);
				if(findRadioButton.isChecked()){
					showTab(i, checkedId); // 显示
				}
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
		if (result) {
			FragmentTransaction ft = fragmentActivity.getFragmentManager().beginTransaction();
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(fragments.keyAt(i));
				// position is compared with the iteration index i, not the SparseArray key: with
				// keys 0, 2 and 5, tab 1 is the fragment stored under key 2.
				if (position == i) {
					// A fragment already added or detached is only shown; any other one is added
					// to the content container, tagged with tags[i] when the array reaches that
					// far, else null.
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
			// commitAllowingStateLoss lets the switch go through even after the activity saved its
			// state, at the cost that it may not be restored.
			ft.commitAllowingStateLoss();

			currentTab = position; // 更新目标tab为当前tab
		} else {
			// On a veto the still-current tab's button is checked again, so the selection matches
			// the fragment actually on screen.
			RadioButton findRadioButton = radioButtonAt(currentTab);
			findRadioButton.setChecked(true);
		}
	}

	/**
	 * Returning false keeps the current tab; index is the child position and checkedId the id the
	 * group reported.
	 */
	public interface OnRgsExtraCheckedChangedListener {
		boolean OnRgsExtraCheckedChanged(NestRadioGroup radioGroup, int checkedId, int index);
	}

}
