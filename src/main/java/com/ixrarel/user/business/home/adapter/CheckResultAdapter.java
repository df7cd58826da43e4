/*
 * Renders the test results of one BaseData report as rows in a ListView. With no testNames list
 * there is a single row built from the single-value fields. Otherwise there is one row per test
 * name, and the per-row values and results lists are read at the row's position, falling back to
 * the single value and result. Result strings set the text colour through MyUtil.getColor. A value
 * that contains "http" becomes a tappable link that opens PhotoShowDialog.
 */
package com.ixrarel.user.business.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckResultAdapter extends BaseAdapter {
    private Context context;
    private BaseData baseData;
    boolean showldOR = false;
    List<String> listv = new ArrayList<>();


    public CheckResultAdapter(BaseData baseData, Context context) {
        this.baseData = baseData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null testNames list still yields one row in the single-test layout; an empty list
        // yields none.
        return baseData.getTestNames() == null ? 1 : baseData.getTestNames().size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same reference range and getItemId is always 0, so neither of
        // them identifies a row.
        return baseData.getReferenceRange();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("下标", "" + position);
        ItemViewHolder itemViewHolder;
        // A new view stores its ItemViewHolder as its tag, and a recycled view reuses that holder,
        // so text, colour and listener are set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_check_result, null);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The time shows only when it splits into exactly two space-separated parts, and then only
        // the second part is shown. Text with no space or with several spaces hides the view but
        // keeps its space in the layout.
        String[] baseDataTime = baseData.getTime().split(" ");
        if (baseDataTime.length != 2) {
            itemViewHolder.tv_time.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.tv_time.setVisibility(View.VISIBLE);
            itemViewHolder.tv_time.setText(baseDataTime[1]);
        }

        if (baseData.getTestNames() == null) {
            // A nonzero detection time appends MyUtil.getSugar of that time, in parentheses, to
            // the test name.
            if (baseData.getDetectionTime() != 0) {
                itemViewHolder.item_name.setText(baseData.getTestName() + "(" + MyUtil.getSugar(baseData.getDetectionTime()) + ")");
            } else {
                itemViewHolder.item_name.setText(baseData.getTestName());
            }
            // Both branches set the colours from MyUtil.getColor of the single result, then show
            // either the value at this position or the single value.
            if (baseData.getResult() != null) {
                itemViewHolder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
                itemViewHolder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
                // When values is non-empty it is read at the row position, so it needs an entry
                // for every row; here the only row is position 0.
                if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                    itemViewHolder.item_value.setText(baseData.getValues().get(position));
                } else if (!TextUtils.isEmpty(baseData.getValue())) {
                    itemViewHolder.item_value.setText(baseData.getValue());
                }
            } else {
                itemViewHolder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
                itemViewHolder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResult())));
                if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                    itemViewHolder.item_value.setText(baseData.getValues().get(position));
                } else if (!TextUtils.isEmpty(baseData.getValue())) {
                    itemViewHolder.item_value.setText(baseData.getValue());
                }
            }
        } else {
            if (baseData.getDetectionTime() != 0) {
                itemViewHolder.item_name.setText(baseData.getTestNames().get(position) + "(" + MyUtil.getSugar(baseData.getDetectionTime()) + ")");
            } else {
                itemViewHolder.item_name.setText(baseData.getTestNames().get(position));
            }

            // A non-empty results list is read at this position, and its entry drives both the
            // colour and the state text. An empty or missing list shows "--" as the state.
            if (baseData.getResults() != null && baseData.getResults().size() > 0) {
                if (baseData.getResults().get(position) != null) {
                    itemViewHolder.item_state.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
                    itemViewHolder.item_value.setTextColor(Color.parseColor(MyUtil.getColor(baseData.getResults().get(position))));
                    Log.w("tagtestvvv","这里2222");
                    if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                        itemViewHolder.item_value.setText(baseData.getValues().get(position));
                        itemViewHolder.item_state.setText(baseData.getResults().get(position));
                    } else {
                        if (!TextUtils.isEmpty(baseData.getValue())){
                            itemViewHolder.item_value.setText(baseData.getValue());
                        }
                        if (!TextUtils.isEmpty(baseData.getResult())){
                            itemViewHolder.item_state.setText(baseData.getResult());
                        }
                    }
                } else {
                    if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                        itemViewHolder.item_value.setText(baseData.getValues().get(position));
                        itemViewHolder.item_state.setText(baseData.getResults().get(position));
                    } else {
                        if (!TextUtils.isEmpty(baseData.getValue())){
                            itemViewHolder.item_value.setText(baseData.getValue());
                        }
                        if (!TextUtils.isEmpty(baseData.getResult())){
                            itemViewHolder.item_state.setText(baseData.getResult());
                        }
                    }
                }
            } else {
                if (baseData.getValues() != null && baseData.getValues().size() > 0) {
                    itemViewHolder.item_value.setText(baseData.getValues().get(position));
                } else if (!TextUtils.isEmpty(baseData.getValue())) {
                    itemViewHolder.item_value.setText(baseData.getValue());
                }
                itemViewHolder.item_state.setText("--");
            }

        }
        // The old click listener is dropped first because a recycled view keeps the listener from
        // the row it showed before.
        itemViewHolder.item_value.setOnClickListener(null);
        if (baseData.getValues() != null ) {
            if (baseData.getValues().size() > 0){
                if (!TextUtils.isEmpty(baseData.getValues().get(position))) {
                    // A value containing "http" is treated as an image link. The text becomes 查看 +
                    // the row's name + 数据 in #14AF9C, and a tap opens PhotoShowDialog with that
                    // one URL.
                    if (baseData.getValues().get(position).contains("http")) {
                        itemViewHolder.item_value.setText("查看" + itemViewHolder.item_name.getText().toString() + "数据");
                        itemViewHolder.item_value.setTextColor(Color.parseColor("#14AF9C"));
                        itemViewHolder.item_value.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps that MyUtil.isFastClick flags are ignored.
                                if (MyUtil.isFastClick()) {
                                    return;
                                }
                                List<String> strings1 = new ArrayList<>();
                                strings1.add(baseData.getValues().get(position));
                                new PhotoShowDialog(context, strings1, position).show();
                            }
                        });
                    }
                }
            }else {
                itemViewHolder.item_value.setOnClickListener(null);
            }
        }else {
            itemViewHolder.item_value.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches the row's four text views and its container so findViewById runs once per inflated
     * view.
     */
    class ItemViewHolder {
        TextView item_name;
        TextView item_state;
        TextView item_value;
        TextView tv_time;

        LinearLayout lineLayout;

        public ItemViewHolder(View convertView) {
            item_name = (TextView) convertView.findViewById(R.id.item_name);
            item_state = (TextView) convertView.findViewById(R.id.item_state);
            item_value = (TextView) convertView.findViewById(R.id.item_value);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            lineLayout = (LinearLayout) convertView.findViewById(R.id.lin);
        }
    }
}
