/*
 * Stand-in for io.rong.imkit.widget.adapter.ConversationListAdapter of the RongCloud IM kit (not
 * served by any registry): the rows of the conversation list (portrait, title, latest message,
 * time, unread count), built in code; portrait taps go to the OnPortraitItemClick listener.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);

        boolean onPortraitItemLongClick(View v, UIConversation data);
    }

    private static class Row {
        AsyncImageView portrait;
        TextView title;
        TextView content;
        TextView time;
        TextView unread;
    }

    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        conversations.add(conversation);
    }

    public void add(UIConversation conversation, int index) {
        conversations.add(index, conversation);
    }

    public void remove(int index) {
        conversations.remove(index);
    }

    public void clear() {
        conversations.clear();
    }

    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        onPortraitItemClick = listener;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        Row row = new Row();
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        row.portrait = new AsyncImageView(context);
        line.addView(row.portrait, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        row.title = new TextView(context);
        texts.addView(row.title);
        row.content = new TextView(context);
        row.content.setSingleLine(true);
        texts.addView(row.content);
        line.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(LinearLayout.VERTICAL);
        side.setGravity(Gravity.END);
        row.time = new TextView(context);
        side.addView(row.time);
        row.unread = new TextView(context);
        side.addView(row.unread);
        line.addView(side);
        line.setTag(row);
        return line;
    }

    protected void bindView(View view, int position, final UIConversation data) {
        Row row = (Row) view.getTag();
        row.portrait.setResource(data.getIconUrl() == null ? null : data.getIconUrl().toString(),
                android.R.drawable.sym_def_app_icon);
        row.title.setText(data.getUIConversationTitle());
        row.content.setText(data.getConversationContent());
        row.time.setText(RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), view.getContext()));
        row.unread.setVisibility(data.getUnReadMessageCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        row.unread.setText(String.valueOf(data.getUnReadMessageCount()));
        row.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPortraitItemClick != null) {
                    onPortraitItemClick.onPortraitItemClick(v, data);
                }
            }
        });
        row.portrait.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(v, data);
            }
        });
    }
}
