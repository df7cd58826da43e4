// Stand-in for flowlayout-lib 1.x (com.zhy.view.flowlayout): TagFlowLayout, a FlowLayout of tags made by a
// TagAdapter, each in a checkable TagView. A tap toggles the tag's selection, up to the maximum (the max_select
// attribute or setMaxSelectCount; -1, the default, for any number; with 1 a tap moves the choice), tells the
// OnSelectListener the selected positions and then the OnTagClickListener which tag was tapped.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike the library's TagFlowLayout, this stub keeps no selection across activity recreation, has
 * no getSelectedList, takes no preset selection from the adapter and does not redraw its tags when
 * the adapter's data changes; only setAdapter rebuilds them.
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selectedView = new HashSet<>();
    private int selectedMax = -1;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        selectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    /** The most tags that may be selected; fewer selected than that are kept, more are cleared. */
    public void setMaxSelectCount(int count) {
        if (selectedView.size() > count) {
            Log.w("TagFlowLayout", "you has already select more than " + count + " views , so it will be clear .");
            for (Integer position : selectedView) {
                ((TagView) getChildAt(position)).setChecked(false);
            }
            selectedView.clear();
        }
        selectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        selectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams lp;
            if (tagParams instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) tagParams);
            } else {
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
            }
            tagViewContainer.addView(tag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer, lp);
            final int position = i;
            tag.setClickable(false);
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                    if (onTagClickListener != null) {
                        // The value onTagClick returns is dropped here, while the library's click
                        // handling hands it back as its own result.
                        onTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (selectedMax == 1 && selectedView.size() == 1) {
                // a single choice: the tap moves it
                Integer pre = selectedView.iterator().next();
                ((TagView) getChildAt(pre)).setChecked(false);
                selectedView.remove(pre);
            } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                return;
            }
            child.setChecked(true);
            selectedView.add(position);
        } else {
            child.setChecked(false);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }
}
