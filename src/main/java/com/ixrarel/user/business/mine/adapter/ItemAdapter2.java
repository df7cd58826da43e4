/*
 * Lists the tests of one BaseData as selectable rows, showing each test name with its value and
 * result, or "--" when there are no results. Selection is a single isSelect flag on the BaseData
 * rather than a per-row flag, so every row shows the same check image. Tapping any row flips that
 * flag, redraws the list and then tells the optional ICallData listener which BaseData changed.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.utils.MyUtil;

public class ItemAdapter2 extends BaseAdapter{
    private BaseData baseData;
    private Context context;

    public ItemAdapter2(BaseData baseData,Context context) {
        this.baseData = baseData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return baseData.getTestNames().size();
    }

    @Override
    public Object getItem(int position) {
        return baseData.getReferenceRange();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if(convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history_record_item_item2,null);
            holder =new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ItemViewHolder)convertView.getTag();

        }
        holder.item_name.setText(baseData.getTestNames().get(position));

        // isSelect belongs to the whole BaseData, so every row shows the same selected or
        // unselected image.
        if (baseData.isSelect) {
            holder.selectImage.setBackgroundResource(R.mipmap.xuanze);
        } else {
            holder.selectImage.setBackgroundResource(R.mipmap.wxz);
        }

        // Rows are coloured and filled from their own result when one exists. Otherwise both
        // fields show "--". The value is read at the same index as the result, so the values list
        // must be at least as long as the results list.
        if (!MyUtil.isEmpty(baseData.getResults()) && baseData.getResults().get(position)!= null) {
            holder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
            holder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
            holder.item_value.setText(baseData.getValues().get(position));
            holder.item_state.setText(baseData.getResults().get(position));
        }else {
            holder.item_value.setText("--");
            holder.item_state.setText("--");
        }


        // Each bind attaches a new click handler to the row layout, replacing the one from the
        // row's previous use.
        holder.itemLayout.setOnClickListener(v -> {
            if (baseData.isSelect) {
                baseData.isSelect = false;
            } else {
                baseData.isSelect = true;
            }
            // The list is redrawn before the callback runs, so every row's image already matches
            // the new flag when the listener reads baseData.isSelect.
            notifyDataSetChanged();
            if (callData != null) {
                callData.itemCallData(baseData);
            }
        });

        return convertView;
    }

    class ItemViewHolder{
        TextView item_name;
        TextView item_state;
        TextView item_value;
        ImageView selectImage;
        LinearLayout itemLayout;

        public ItemViewHolder(View view){
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_state = (TextView) view.findViewById(R.id.item_state);
            item_value = (TextView) view.findViewById(R.id.item_value);
            itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
            selectImage = (ImageView) view.findViewById(R.id.selectImage);
        }
    }


    /**
     * 选中状态切换回调
     */
    public interface ICallData {
        void itemCallData(BaseData baseData);
    }

    /**
     * Optional: when no listener is set, a tap only toggles and redraws.
     */
    private ICallData callData;

    public void setCallData(ICallData callData) {
        this.callData = callData;
    }

}
