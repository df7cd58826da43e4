/*
 * Shows the readings of one BaseData as list rows, one row per test name, with each row's value,
 * result text, colour and optional time read from the same position in BaseData's lists. getView
 * colours a row from that row's own result when there is one, and otherwise from the first result
 * or the single result. A value containing "http" becomes a tappable label that opens the image in
 * a PhotoShowDialog. getDectValue formats a value by test type through DetectValueUtils, and
 * initData sets the showldOR flag that getDectValue reads.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norravex.uitls.DetectValueUtils;
import com.norravex.uitls.DetectValueUtils.VALUE_TYPE;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.business.mine.report.CheckItemId;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count and names come from getTestNames, and values, results and times are read at the
 * same index, so those lists are expected to run parallel to the names.
 */
public class ItemAdapter extends BaseAdapter {
    private BaseData baseData;
    private Context context;

    public ItemAdapter(BaseData baseData, Context context) {
        this.baseData = baseData;
        this.context = context;

    }
    /**
     * Set to true by initData and read by getDectValue, where it makes a four-in-one low-density
     * lipoprotein row return "OR". Nothing in this class sets it back to false.
     */
    boolean showldOR = false;

    /**
     * Only four-in-one readings are scanned, in name order, and the first hit stops the loop: a
     * formatted value of exactly "LO" or "HI" on any row, or a triglyceride value above 4.52 once
     * units are stripped. For example, "5.10mmol/L" on the triglyceride row becomes 5.10 and sets
     * showldOR.
     */
    private void initData() {
        if (baseData.getDeviceId() == CheckItemId.FOUR_AND_ONE) {
            for (int i = 0; i < baseData.getTestNames().size(); i++) {
                // getDectValue also reads showldOR, but the flag is still false while this loop
                // runs, so the low-density lipoprotein row is formatted normally here instead of
                // returning "OR".
                if (getDectValue(baseData, i).equals("LO") || getDectValue(baseData, i).equals("HI")) {
                    showldOR = true;
                    break;
                }
                if (baseData.getTestNames().get(i).contains("甘油三酯")){
                    String value = baseData.getValues().get(i);
                    // A value that is empty after the units are removed is skipped. Any other text
                    // that is not a number makes Double.parseDouble throw NumberFormatException.
                    value = value.replace("mmol/L", "").replace("\u03BCmol/L","");
                    if (TextUtil.isEmpty(value)) {
                        continue;
                    }
                    double values = Double.parseDouble(value);
                    if (values > 4.52) {
                        showldOR = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Rows follow the test names, not the values, so the values list may be shorter than the
        // count.
        return baseData.getTestNames().size();
    }

    /**
     * Picks a DetectValueUtils type from the test name and passes the value, with units removed,
     * to handleValueWithUnit. Four-in-one devices map several names. Three-in-one devices map only
     * total cholesterol. Every other name or device returns the stored value unchanged, units
     * included.
     */
    public String getDectValue(BaseData baseData, int position) {
        String value = null;
        VALUE_TYPE type = null;
        // When position is past the end of the values list, value and type both stay null and go
        // straight to handleValueWithUnit.
        if (position <= baseData.getValues().size() - 1) {
            value = baseData.getValues().get(position);
            // Only the mmol/L and μmol/L suffixes are removed, so "4.8mmol/L" becomes "4.8".
            value = value.replace("mmol/L", "").replace("\u03BCmol/L", "");
            if (baseData.getDeviceId() == CheckItemId.FOUR_AND_ONE) {

                    if (baseData.getTestNames().get(position).contains("总胆固醇")) {
                        type = VALUE_TYPE.VALUE_TYPE_CHOL;
                    } else if (baseData.getTestNames().get(position).contains("甘油三酯")) {
                        type = VALUE_TYPE.VALUE_TYPE_TRIGLYCERIDE;
                    } else if (baseData.getTestNames().get(position).contains("高密度脂蛋白")) {
                        type = VALUE_TYPE.VALUE_TYPE_HDL;
                    } else if (baseData.getTestNames().get(position).contains("低密度脂蛋白") && showldOR) {
                        return "OR";
                    } else if (baseData.getTestNames().get(position).contains("血糖")) {
                        type = VALUE_TYPE.VALUE_TYPE_BLOOD;
                    } else if (baseData.getTestNames().get(position).contains("尿酸")) {
                        type = VALUE_TYPE.VALUE_TYPE_URIC;
                    } else if (baseData.getTestNames().get(position).contains("血酮")) {
                        type = VALUE_TYPE.VALUE_TYPE_BLOOD_KETONE;
                    }else {
                        // This path returns the value as stored, suffix and all, because it reads
                        // the list again rather than the stripped copy.
                        return baseData.getValues().get(position);
                    }

            }  else if (baseData.getDeviceId() == CheckItemId.THREE_AND_ONE) {
                if (baseData.getTestNames().get(position).contains("总胆固醇")) {
                    type = VALUE_TYPE.VALUE_TYPE_CHOL;
                } else{
                    return baseData.getValues().get(position);
                }

            } else {
                return baseData.getValues().get(position);
            }
        }
        // For example, a total cholesterol row holding "5.2mmol/L" reaches here as type
        // VALUE_TYPE_CHOL with value "5.2".
        return DetectValueUtils.handleValueWithUnit(type, value);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent, so the layout's own root layout parameters
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history_record_item_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();

        }
        // A detection time of 0 shows the bare name. Any other time adds the text from
        // MyUtil.getSugar in brackets.
        if (baseData.getDetectionTime() == 0) {
            holder.item_name.setText(baseData.getTestNames().get(position));
        }else {
            holder.item_name.setText(baseData.getTestNames().get(position)+"("+ MyUtil.getSugar(baseData.getDetectionTime())+")");
        }
        // The text colour is taken from this row's own result when it has one.
        if (baseData.getResults() != null && position < baseData.getResults().size() && baseData.getResults().size() != 0 && baseData.getResults().get(position) != null) {
            holder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
            holder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
            // Value text comes from the values list when it has entries, then from the single
            // getValue, and is blank otherwise.
            if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                holder.item_value.setText(baseData.getValues().get(position));
            } else {
                if (!TextUtils.isEmpty(baseData.getValue())) {
                    holder.item_value.setText(baseData.getValue());
                } else {
                    holder.item_value.setText("");
                }

            }
            holder.item_state.setText(baseData.getResults().get(position));
        } else {
            // Rows without their own result are all coloured by the first result when the list has
            // one, otherwise by the single getResult. Color.parseColor throws
            // IllegalArgumentException if MyUtil.getColor returns an unparsable string.
            if (baseData.getResults() != null && baseData.getResults().size() > 0) {
                holder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(0))));
                holder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(0))));
            } else {
                holder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
                holder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
            }

            if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                holder.item_value.setText(baseData.getValues().get(position));
            } else {
                if (!TextUtils.isEmpty(baseData.getValue())) {
                    holder.item_value.setText(baseData.getValue());
                } else {
                    holder.item_value.setText("");
                }

            }

        }
        // The time line is hidden when the time list or this row's entry is empty, and it is shown
        // again otherwise, because a recycled row may have been hidden before.
        if (EmptyUtils.isEmpty(baseData.getTimeList()) || EmptyUtils.isEmpty(baseData.getTimeList().get(position))){
            holder.result_time.setVisibility(View.GONE);
        }else {
            holder.result_time.setVisibility(View.VISIBLE);
            holder.result_time.setText(baseData.getTimeList().get(position));
        }
        if (baseData.getValues() != null && baseData.getValues().size() > 0){
            // A value containing "http" is replaced by a label built from the row name as
            // displayed, including any time suffix, and drawn in a fixed teal.
            if (baseData.getValues().get(position).contains("http")){
                holder.item_value.setText("查看"+holder.item_name.getText().toString()+"数据");
                holder.item_value.setTextColor(Color.parseColor("#14AF9C"));
                holder.item_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyUtil.isFastClick()) {
                            return;
                        }
                        List<String> list = new ArrayList<>();
                        list.add(baseData.getValues().get(position));

                        // The dialog gets a one-item list holding this row's link and starts at
                        // index 0. Fast repeat taps are dropped by the isFastClick check above.
                        PhotoShowDialog dialog = new PhotoShowDialog(context,list,0);
                        dialog.show();
                    }
                });
            }else {
                // The listener is cleared because convertView is recycled, and a row without a
                // link would otherwise keep the previous row's click handler.
                holder.item_value.setOnClickListener(null);
            }
        }else {
            holder.item_value.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same reference range, and every item id is 0.
        return baseData.getReferenceRange();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Looks up the row's four text views once per inflated view, so recycled views skip
     * findViewById.
     */
    class ItemViewHolder {
        TextView item_name;
        TextView item_state;
        TextView item_value;
        TextView result_time;

        public ItemViewHolder(View view) {
            item_name = (TextView) view.findViewById(R.id.item_name);
            item_state = (TextView) view.findViewById(R.id.item_state);
            item_value = (TextView) view.findViewById(R.id.item_value);
            result_time = view.findViewById(R.id.result_time);
        }
    }
}
