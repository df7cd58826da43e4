/*
 * Backs a list of editable rows, each showing a name, unit and value from a BaseDataBean and
 * writing typed text straight back into that bean. getView inflates a row once, gives its EditText
 * one TextWatcher1 and an input filter, and on recycling only points that watcher at the new
 * position. Because the watcher writes into the list that getData returns, callers read the edited
 * values from the same bean objects passed to the constructor.
 */
package com.ixrarel.user.business.health.testfragment.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.norravex.widget.editext.DoubleValueFilter;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.utils.MyUtil;

import java.util.List;

public class ManualInputAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with callers: rows read from it and TextWatcher1 writes edits into it, so the list's
     * contents are the adapter's output.
     */
    private List<BaseDataBean> data;

    public ManualInputAdapter(Context context,List<BaseDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_manual_input, null);
            viewHolder = new ViewHolder(convertView);
            // The watcher must exist before updatePosition below, because
            // ViewHolder.updatePosition reaches it through this field.
            viewHolder.mTextWatcher1 = new TextWatcher1();
            viewHolder.item_data.addTextChangedListener(viewHolder.mTextWatcher1);
            // Set once per inflated row; a recycled row keeps its filter, so the else branch does
            // not apply it again.
            viewHolder.item_data.setFilters(new InputFilter[]{new DoubleValueFilter().setDigits(2)});
            viewHolder.updatePosition(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // 不要频繁调用addTextChangedListener()和removeTextChangedListener()
            // 更新当前EditText所对应的位置，而不是去添加、移除TextWatcher
            viewHolder.updatePosition(position);
        }

        viewHolder.item_name.setText(data.get(position).getName());
        viewHolder.item_unit.setText(data.get(position).getUnit());
        // The watcher already points at this position, so the text change this call fires writes
        // the same value back into the same bean. If setText ran before the position update, a
        // recycled row would copy the new row's value into the previous row's bean.
        viewHolder.item_data.setText(data.get(position).getValue());

        return convertView;
    }

    public List<BaseDataBean> getData(){
        return data;
    }
    class ViewHolder {
        TextView item_name;
        TextView item_unit;
        EditText item_data;
        TextWatcher1 mTextWatcher1;

        public ViewHolder(View view) {
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_unit = (TextView) view.findViewById(R.id.item_unit);
            item_data = (EditText)view.findViewById(R.id.item_data);
        }

        public void updatePosition(int position) {
            mTextWatcher1.updatePosition(position);
        }
    }
    class TextWatcher1 implements TextWatcher{

        /**
         * Index into data for the row this watcher currently serves; getView resets it on every
         * call, both for new and recycled rows.
         */
        private int position;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the text empties a previously held value in the bean.
            if (!MyUtil.isEmpty(s.toString())) {
                data.get(position).setValue(s.toString());
            } else if (!MyUtil.isEmpty(data.get(position).getValue())) {
                data.get(position).setValue("");
            }
        }
        public void updatePosition(int position) {
            this.position = position;
        }
    }
}
