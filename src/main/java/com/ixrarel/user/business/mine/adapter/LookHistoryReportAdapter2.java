/*
 * Binds a list of BaseData check results to rows of a history report list and groups consecutive
 * rows that share a test item under one title row. getItemViewType decides, for each position,
 * whether a row starts a group or continues it. getView then uses that type to show one of three
 * layouts: a title with a single result, a result line without a title, or a nested ItemAdapter
 * list for rows that carry test names. Every row also gets a time, an optional reference-range
 * dialog, an optional chart entry when status is 1, and a delete button. Chart and delete taps are
 * handed to the lookChartCall and OnDelListener that the caller sets. The list is held by
 * reference and read again on each bind, so any change to it shows only after addData, clearData
 * or another notify call.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.norravex.uitls.DetectValueUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.business.mine.report.CheckItemId;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.MyListView;

import java.util.List;

public class LookHistoryReportAdapter2 extends BaseAdapter {

    /**
     * Row that begins a new test item group and shows its title; position 0 is always this type.
     */
    private static final int TYPE_ITEM = 0; // 小类
    /**
     * Row in the same group as the row before it, showing a single result line without a title.
     */
    private static final int CONTENT_ITEM = 1;  //每条检测结果
    /**
     * Row in the same group as the row before it whose test names are not empty, showing a nested
     * list instead of a single result.
     */
    private static final int CONTENT_ITEMS = 2;

    /**
     * Backing rows, public and held by reference; getView reads it by position on every bind, so
     * its order decides how rows group.
     */
    public List<BaseData> data;
    private Context context;
    private Activity activity;
    String testName = "";
    /**
     * Only the value 1 turns on the chart entry, and even then only for the devices listed in
     * getView.
     */
    private int status;

    /**
     * Receiver for chart taps; while null, tapping the chart icon does nothing.
     */
    public lookChartCall chartCall;


    public LookHistoryReportAdapter2(int status, Activity activity, Context context, List<BaseData> infoData) {
        this.data = infoData;
        this.status = status;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the list reference with infoData rather than appending to it, then redraws.
     */
    public void addData(List<BaseData> infoData) {
        this.data = infoData;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, so a caller that passed in this same list object sees it
     * emptied too.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return data.size();
    }

    public List<BaseData> getData() {
        return data;
    }

    /**
     * Strips the mmol/L and μmol/L units and passes the number to
     * DetectValueUtils.handleValueWithUnit with the value type of one of the four blood devices;
     * for example, a blood sugar value of 5.6mmol/L goes on as 5.6 with VALUE_TYPE_BLOOD. Any
     * other device gets its raw value back. When the value is empty, both type and result stay
     * null and are passed on as null.
     */
    public String getDectValue(BaseData item) {
        String result = null;
        DetectValueUtils.VALUE_TYPE type = null;
        if (!EmptyUtils.isEmpty(item.getValue())) {
            result = item.getValue().replace("mmol/L", "").replace("μmol/L", "");
            if (item.getDeviceId() == CheckItemId.BLOOD_SUGAR) { //血糖
                type = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD;
            } else if (item.getDeviceId() == CheckItemId.URIC_ACID) {//血尿酸
                type = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_URIC;
            } else if (item.getDeviceId() == CheckItemId.CHOLESTEROL) {//血胆固醇
                type = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_CHOL;
            } else if (item.getDeviceId() == CheckItemId.BLOOD_KETONE) {//血酮
                type = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD_KETONE;
            } else {
                return item.getValue();

            }
        }
        return DetectValueUtils.handleValueWithUnit(type, result);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the device id as the row id, so rows of the same device share an id.
        return data.get(position).getDeviceId();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three types that getItemViewType returns, so that ListView hands a
        // recycled view only to a row of the same type.
        return 3; // 大标题、小标题（无三级目录）、小标题（有三级目录）
    }

    @Override
    public int getItemViewType(int position) {
        // Each row is compared only with the row before it, so items must already be ordered by
        // test item. With test items A, A, B the types are TYPE_ITEM, then CONTENT_ITEM (or
        // CONTENT_ITEMS if the second A has test names), then TYPE_ITEM. An A that comes after B
        // starts a new group.
        if (position == 0) {
            return TYPE_ITEM;
        } else if ((data.get(position).getTestItem().equals(data.get(position - 1).getTestItem()))) {//两个相同的结果合并
            if (!MyUtil.isEmpty(data.get(position).getTestNames())) {
                return CONTENT_ITEMS;
            }
            return CONTENT_ITEM;
        }
        return TYPE_ITEM;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its holder once per new view; recycled views reuse their
        // holder, which is why each branch below sets visibility, text and listeners explicitly
        // instead of relying on layout defaults.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_look_history_report3, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BaseData item = data.get(position);

        // code_tips shows only when source is "2", the device is blood ketone, uric acid,
        // cholesterol or blood sugar, and valid is exactly 0. A null valid, or any other case,
        // hides it, which also clears a tip left on a recycled view.
        if (!TextUtils.isEmpty(item.getSource())) {
            if (item.getSource().equals("2")) {
                if (item.getDeviceId() == CheckItemId.BLOOD_KETONE || item.getDeviceId() == CheckItemId.URIC_ACID || item.getDeviceId() == CheckItemId.CHOLESTEROL || item.getDeviceId() == CheckItemId.BLOOD_SUGAR) {
                    if (item.getValid() != null && item.getValid() == 0) {
                        holder.code_tips.setVisibility(View.VISIBLE);
                    } else {
                        holder.code_tips.setVisibility(View.GONE);
                    }
                } else {
                    holder.code_tips.setVisibility(View.GONE);
                }
            } else {
                holder.code_tips.setVisibility(View.GONE);
            }
        }else {
            holder.code_tips.setVisibility(View.GONE);
        }



        // Computed with the same rule ListView used when it picked the recycled view for this
        // position.
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {//显示大标题
            holder.layout_title.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.item_title.setText(item.getTestItem());

            // A title row with test names shows a new nested ItemAdapter built from this item in
            // place of the single result line.
            if (!MyUtil.isEmpty(item.getTestNames())) {
                holder.item_list.setVisibility(View.VISIBLE);
                holder.layout_result.setVisibility(View.GONE);
                ItemAdapter adapter = new ItemAdapter(item, context);
                holder.item_list.setAdapter(adapter);
            } else {
                holder.item_list.setVisibility(View.GONE);
                holder.layout_result.setVisibility(View.VISIBLE);
                // Value text prefers the first entry of getValues, then getValue, and falls back
                // to an empty string so no text from a recycled row remains.
                if (data.get(position).getValues() != null && data.get(position).getValues().size() > 0) {
                    holder.result_value.setText(data.get(position).getValues().get(0));
                } else if (!TextUtils.isEmpty(data.get(position).getValue())) {
                    holder.result_value.setText(data.get(position).getValue());
                } else {
                    holder.result_value.setText("");
                }
                // A blood sugar name gets the result of MyUtil.getSugar on the detection time
                // appended in parentheses; other devices show the plain test name.
                if (item.getDeviceId() != CheckItemId.BLOOD_SUGAR) {
                    holder.result_name.setText(item.getTestName());
                } else {
                    holder.result_name.setText(item.getTestName() + "(" + MyUtil.getSugar(item.getDetectionTime()) + ")");
                }
                // For ECG, the state cell reads 详情 and opens a dialog showing the result text,
                // closed by the look_cancel button; a new dialog is built on each tap.
                if (item.getDeviceId() == CheckItemId.ECG) {
                    holder.result_state.setText("详情");
                    holder.result_state.setOnClickListener(v -> {
                        CustomDialog dialog = CustomDialog.with(activity)
                                .setLayoutId(R.layout.dialog_ecg_layout)
                                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelStrategy(true, true)
                                .create();
                        dialog.setText(R.id.loodData, item.getResult());
                        dialog.setCustomClicks((view1, v1, data1) -> {
                            if (view1.getId() == R.id.look_cancel) {
                                dialog.dismiss();
                            }
                        });
                    });

                } else {
                    holder.result_state.setText(item.getResult());
                    // Removes any ECG dialog listener left over from the row this view showed
                    // before.
                    holder.result_state.setOnClickListener(null);
                }

                // Text colors come from MyUtil.getColor of the result string, parsed by
                // Color.parseColor. For rows other than ECG they are set only when a result
                // exists.
                if (data.get(position).getDeviceId() == CheckItemId.ECG) {
                    holder.result_state.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                    holder.result_value.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                } else if (item.getResult() != null) {
                    String result = data.get(position).getResult();
                    holder.result_state.setTextColor(Color.parseColor(MyUtil.getColor(result)));
                    holder.result_value.setTextColor(Color.parseColor(MyUtil.getColor(result)));
                    Log.e("result", item.getResult());
                }

            }

        } else {  // 隔离控件
            // Rows that are not titles hide the group header and its top line.
            holder.layout_title.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);

        }
        // Same single result line as a title row without test names, except that ECG rows use the
        // fixed color #4889F8 instead of one derived from the result.
        if (type == CONTENT_ITEM) { // 普通控件
            holder.item_list.setVisibility(View.GONE);
            holder.layout_result.setVisibility(View.VISIBLE);
            if (data.get(position).getValues() != null && data.get(position).getValues().size() > 0) {
                holder.result_value.setText(data.get(position).getValues().get(0));
            } else if (!TextUtils.isEmpty(data.get(position).getValue())) {
                holder.result_value.setText(data.get(position).getValue());
            } else {
                holder.result_value.setText("");
            }

            if (item.getDeviceId() != CheckItemId.BLOOD_SUGAR) {
                holder.result_name.setText(item.getTestName());
            } else {
                holder.result_name.setText(item.getTestName() + "(" + MyUtil.getSugar(item.getDetectionTime()) + ")");
            }

            holder.result_state.setText(item.getResult());

            if (item.getDeviceId() == CheckItemId.ECG) {
                holder.result_state.setText("详情");
                holder.result_state.setOnClickListener(v -> {
                    CustomDialog dialog = CustomDialog.with(activity)
                            .setLayoutId(R.layout.dialog_ecg_layout)
                            .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelStrategy(true, true)
                            .create();
                    dialog.setText(R.id.loodData, item.getResult());
                    dialog.setCustomClicks((view1, v1, data1) -> {
                        if (view1.getId() == R.id.look_cancel) {
                            dialog.dismiss();
                        }
                    });
                });

            } else {
                holder.result_state.setText(item.getResult());
                holder.result_state.setOnClickListener(null);
            }
            if (data.get(position).getDeviceId() == CheckItemId.ECG) {
                holder.result_state.setTextColor(Color.parseColor("#4889F8"));
                holder.result_value.setTextColor(Color.parseColor("#4889F8"));
            } else if (item.getResult() != null) {
                holder.result_state.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                holder.result_value.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
            }

        } else if (type == CONTENT_ITEMS) { //有三级目录
            // A continuation row with test names shows only a nested ItemAdapter list built from
            // this item.
            holder.layout_result.setVisibility(View.GONE);
            holder.item_list.setVisibility(View.VISIBLE);
            ItemAdapter adapter = new ItemAdapter(item, context);
            holder.item_list.setAdapter(adapter);
        }
        // Time is set for every row type.
        holder.result_time.setText(item.getTime());
        if (!TextUtils.isEmpty(item.getReferenceRange())) {
            // The detail icon appears only when the reference range is not empty, and it opens a
            // dialog showing that text, closed by look_cancel.
            holder.lookDetail.setVisibility(View.VISIBLE);
            holder.lookDetail.setOnClickListener(v -> {
                CustomDialog dialog = CustomDialog.with(activity)
                        .setLayoutId(R.layout.look_deta_data)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                TextView mLoodText = dialog.findViewById(R.id.loodData);
                mLoodText.setText(item.getReferenceRange());
                dialog.setCustomClicks((view1, v1, data1) -> {
                    if (view1.getId() == R.id.look_cancel) {
                        data1.dismiss();
                    }
                });
            });
        } else {
            holder.lookDetail.setVisibility(View.GONE);
        }
        // The chart listener is set even on rows where the icon is hidden. It passes the device id
        // and a title made of the test item followed by 折线图.
        if (status == 1) {
            // 仅这些设备显示折线图入口
            if (data.get(position).getDeviceId() == CheckItemId.WEIGHT || data.get(position).getDeviceId() == CheckItemId.BLOOD_PRESSURE
                    || data.get(position).getDeviceId() == CheckItemId.BLOOD_SUGAR || data.get(position).getDeviceId() == CheckItemId.URIC_ACID
                    || data.get(position).getDeviceId() == CheckItemId.CHOLESTEROL || data.get(position).getDeviceId() == CheckItemId.BLOOD_KETONE
                    || data.get(position).getDeviceId() == CheckItemId.FOUR_AND_ONE || data.get(position).getDeviceId() == CheckItemId.THREE_AND_ONE) {
                holder.lookChartLine.setVisibility(View.VISIBLE);
            } else {
                holder.lookChartLine.setVisibility(View.GONE);
            }

            holder.lookChartLine.setOnClickListener(v -> {
                if (chartCall != null)
                    chartCall.lookChart(data.get(position).getDeviceId(), item.getTestItem() + " 折线图");
            });
        } else {
            holder.lookChartLine.setVisibility(View.GONE);
        }
        //点击删除
        holder.item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the live list and this row's position to the delete listener; the adapter
                // removes nothing itself.
                if (onDelListener != null) onDelListener.OnDel(data, position);
            }
        });

        return view;
    }

    public void setChartCall(lookChartCall chartCall) {
        this.chartCall = chartCall;
    }

    /**
     * Callback for the chart icon, receiving the device id and a title built from the test item.
     */
    public interface lookChartCall {
        void lookChart(int deviceId, String title);
    }



    /**
     * Null until setOnDelListener is called; while null, delete taps are ignored.
     */
    private OnDelListener onDelListener;

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    /**
     * Receives the adapter's own list object together with the tapped position.
     */
    public interface OnDelListener {
        void OnDel(List<BaseData> data, int position);
    }

    /**
     * Holds a row's widgets, looked up once after inflation; it is stored as the view's tag and
     * read back when the view is recycled.
     */
    class ViewHolder {
        RelativeLayout layout_title;
        TextView item_title;
        TextView result_time;
        TextView result_name;
        ImageView lookDetail;
        TextView result_state;
        TextView result_value;
        View topLine, bottomLine;
        LinearLayout layout_result;
        ImageView lookChartLine;
        MyListView item_list;
        TextView item_delete;
        TextView code_tips;

        public ViewHolder(View v) {
            lookChartLine = (ImageView) v.findViewById(R.id.lookChartLine);
            layout_title = v.findViewById(R.id.layout_title);
            item_title = v.findViewById(R.id.item_title);
            result_time = v.findViewById(R.id.result_time);
            result_name = v.findViewById(R.id.result_name);
            lookDetail = (ImageView) v.findViewById(R.id.lookDetail);
            result_state = v.findViewById(R.id.result_state);
            result_value = v.findViewById(R.id.result_value);
            topLine = v.findViewById(R.id.result_top_line);
            bottomLine = v.findViewById(R.id.result_bottom_line);
            layout_result = v.findViewById(R.id.item_result);
            item_list = v.findViewById(R.id.item_list);
            item_delete = v.findViewById(R.id.item_delete);
            code_tips = v.findViewById(R.id.code_tips);

        }
    }
}
