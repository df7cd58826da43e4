/*
 * Shows selectable member names with a check image and keeps the selection state in the beans
 * themselves. In single mode a tap selects that row and clears all others, or clears the row if it
 * was already selected. Otherwise each tap flips only that row. After every tap the same list is
 * passed back to setNewData so all rows rebind, and selId is set during binding from any bean
 * marked selected.
 */
package com.ixrarel.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import java.util.List;

//选择成员的adapter
public class FamilyInfoSelAdapter extends BaseQuickAdapter<FamilyInfoSelAdapter.SelectBean, BaseViewHolder> {

    /**
     * The same list given to the superclass; clicks change its beans directly.
     */
    private List<SelectBean> list;

    private Context context;

    public FamilyInfoSelAdapter(Context context, List<SelectBean> data) {
        super(R.layout.item_family_info, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }


    public int getSelId() {
        return selId;
    }

    /**
     * Position of the selected row in single mode, or -1 when none; binding also sets it for any
     * bean already marked selected.
     */
    private int selId = -1;

    /**
     * When false, several rows can be selected at once.
     */
    private boolean isSingle;

    public void setSingle(boolean single) {
        isSingle = single;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        ImageView iv = helper.getView(R.id.iv);

        tvName.setText(item.name);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingle) {
                    // Selecting a new row updates every bean, e.g. tapping row 2 of 4 leaves only
                    // bean 2 selected.
                    if (selId != helper.getLayoutPosition()) {
                        selId = helper.getLayoutPosition();
                        for (int i = 0; i < list.size(); i++) {
                            if (i != helper.getLayoutPosition()) {
                                list.get(i).setSel(false);
                            } else {
                                list.get(i).setSel(true);
                            }
                        }

                    } else {
                        // Tapping the already selected row again clears the selection.
                        selId = -1;
                        list.get(helper.getLayoutPosition()).setSel(false);
                    }
                } else {
                    list.get(helper.getLayoutPosition()).setSel(!list.get(helper.getLayoutPosition()).isSel);
                }
                // Passing the same list back forces every row to rebind, which refreshes the check
                // images.
                setNewData(list);
            }
        });

        // The check state is read from the list by layout position rather than from item.
        iv.setSelected(list.get(helper.getLayoutPosition()).isSel());
        if (item.isSel)
            selId = helper.getLayoutPosition();


    }

    public static class SelectBean {


        String name;
        boolean isSel;
        int id;


        public SelectBean(String name, boolean isSel, int id) {
            this.name = name;
            this.isSel = isSel;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public SelectBean(String name, boolean isSel) {
            this.name = name;
            this.isSel = isSel;
        }


    }

}
