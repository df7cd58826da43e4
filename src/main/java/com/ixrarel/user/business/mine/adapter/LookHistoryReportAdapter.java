/*
 * Lists history readings in a RecyclerView, one BaseData per row, showing time, test name, value
 * and result text. The result and value are coloured by keywords found in the result, and each row
 * is reset first to the layout's colours saved in its ViewHolder. When a row has a reference
 * range, an icon is shown that opens a CustomDialog displaying the range, with a cancel button
 * that dismisses it.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;

import java.util.List;

public class LookHistoryReportAdapter extends RecyclerView.Adapter<LookHistoryReportAdapter.ViewHolder> {
    private Context context;
    /**
     * Public and also returned by getList, so callers get the same list the adapter reads from
     * rather than a copy.
     */
    public List<BaseData> data;
    private Activity activity;
    public LookHistoryReportAdapter(Activity activity,Context context, List<BaseData> data) {
        this.context = context;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public List<BaseData> getList(){
        return data;
    }
    /**
     * Replaces the list reference and redraws every row. Changes made to the old list after this
     * call no longer reach the adapter.
     */
    public void setData(List<BaseData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.item_time.setText(data.get(position).getTime());
            holder.item_testName.setText(data.get(position).getTestName());
            holder.item_value.setText(data.get(position).getValue());
            // Checks run in order and the first match wins. A result containing both "高" and "正常"
            // is coloured red. Results that match none of the terms use the layout's default colour.
            holder.item_result.setTextColor(holder.defaultResultColors);
            // Both colours are reset before the keyword checks because a recycled holder would
            // otherwise keep the colour from the row it showed before.
            holder.item_value.setTextColor(holder.defaultValueColors);
            if (data.get(position).getResult()!=null) {
                if (data.get(position).getResult().contains("高") || data.get(position).getResult().contains("胖") || data.get(position).getResult().contains("警告") || data.get(position).getResult().contains("异常") || data.get(position).getResult().contains("重")) {

                    holder.item_result.setTextColor(Color.parseColor("#ff3d3d"));
                    holder.item_value.setTextColor(Color.parseColor("#ff3d3d"));

                } else if (data.get(position).getResult().contains("正常")){
                    holder.item_result.setTextColor(Color.parseColor("#4889f8"));
                    holder.item_value.setTextColor(Color.parseColor("#4889f8"));

                } else if (data.get(position).getResult().contains("低") || data.get(position).getResult().contains("瘦") ) {

                    holder.item_result.setTextColor(Color.parseColor("#f5a623"));
                    holder.item_value.setTextColor(Color.parseColor("#f5a623"));

                } else if (data.get(position).getResult().contains("无")) {

                    holder.item_result.setTextColor(Color.parseColor("#4889f8"));
                    holder.item_value.setTextColor(Color.parseColor("#4889f8"));

                }
        }
        // The trailing space always shows, and a null result is shown as blank.
        holder.item_result.setText((data.get(position).getResult()!=null ? data.get(position).getResult() : "")+" ");
        // Logs the result and reference range at error level on every bind.
        Log.e("testDevice",  "  "+data.get(position).getResult()+"  "+data.get(position).getReferenceRange() );
            // TextUtils.isEmpty treats null and "" alike, so a row with no range hides the icon.
            if (TextUtils.isEmpty(data.get(position).getReferenceRange())){
                holder.lookImage.setVisibility(View.GONE);
            }else {
                holder.lookImage.setVisibility(View.VISIBLE);

            }

            // The dialog is built on each tap from the activity and shows this row's reference
            // range. The listener is replaced on each bind.
            holder.lookImage.setOnClickListener(v -> {
                CustomDialog customDialog = CustomDialog.with(activity)
                        .setLayoutId(R.layout.look_deta_data)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();


                TextView loodData = customDialog.findViewById(R.id.loodData);
                loodData.setText(data.get(position).getReferenceRange());

                // Only the look_cancel button dismisses the dialog. Clicks on any other id
                // reported here are ignored.
                customDialog.setCustomClicks((v1, view2, dialogInterface) -> {
                    if (v1.getId() == R.id.look_cancel){
                        dialogInterface.dismiss();
                    }

                });
            });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_look_history_report,parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_time,item_testName ,  item_value , item_result;
        ImageView lookImage;
        ColorStateList defaultResultColors, defaultValueColors;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_time = itemView.findViewById(R.id.item_time);
            item_testName = itemView.findViewById(R.id.item_testName);
            item_value = itemView.findViewById(R.id.item_value);
            item_result = itemView.findViewById(R.id.item_result);
            lookImage = itemView.findViewById(R.id.lookImage);
            // The colours are captured once, straight from the inflated layout, before any bind
            // changes them, so they hold the layout's own defaults used for the reset in
            // onBindViewHolder.
            defaultResultColors = item_result.getTextColors();
            defaultValueColors = item_value.getTextColors();
        }
    }
}
