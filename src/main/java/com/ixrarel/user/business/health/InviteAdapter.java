/*
 * Keeps its own copy of the join applications and inflates item_invite_apply for each row. Each
 * row's agree and reject taps go to the listener with that row's InviteBean. Nothing here calls
 * the server or drops a row on tap, so the caller removes handled entries with removeData or
 * replaces them all with setData.
 */
package com.ixrarel.user.business.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravex.entity.InviteBean;
import com.ixrarel.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入家庭的申请列表：每行申请人和备注，同意、拒绝交给 OnInviteListener
 */
public class InviteAdapter extends BaseAdapter {

    public interface OnInviteListener {
        void confirm(InviteBean inviteBean);

        void cancel(InviteBean inviteBean);
    }

    private final Context context;
    private final OnInviteListener listener;
    /**
     * The adapter owns this list. setData copies entries in rather than keeping the caller's list,
     * so later changes to that list show only after another setData.
     */
    private final List<InviteBean> data = new ArrayList<>();

    public InviteAdapter(Context context, OnInviteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list clears all rows instead of throwing.
     */
    public void setData(List<InviteBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removal goes by equals and takes only the first match. A bean that isn't in the list leaves
     * it unchanged but still triggers a refresh.
     */
    public void removeData(InviteBean bean) {
        data.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InviteBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated view. Its text and both click listeners are set again
        // below, so a reused row never acts on the entry it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_apply, parent, false);
        }
        final InviteBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_invite_name)).setText(bean.getApplicantName());
        ((TextView) convertView.findViewById(R.id.tv_invite_remark)).setText(bean.getRemark());
        // Each lambda captures this bind's bean, so a tap reports the entry the row shows now, not
        // the position it had earlier.
        convertView.findViewById(R.id.tv_invite_confirm).setOnClickListener(v -> listener.confirm(bean));
        convertView.findViewById(R.id.tv_invite_cancel).setOnClickListener(v -> listener.cancel(bean));
        return convertView;
    }
}
