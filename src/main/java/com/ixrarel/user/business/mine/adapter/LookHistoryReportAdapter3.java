/*
 * Binds BaseData check results to selectable rows, using the same grouping rule as the history
 * report: a row whose test item matches the row before it continues that group, and any other row
 * starts a new group with a title. Tapping a row flips the item's isSelect flag, redraws the list
 * and reports the item to the CallData set through setData. For rows with test names, nested
 * ItemAdapter2 lists forward their own callbacks to that same receiver. Selection is stored on the
 * BaseData objects themselves, so it survives rebinds and is visible to whoever holds the list.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.ixrarel.user.view.MyListView;

import java.util.List;

public class LookHistoryReportAdapter3 extends BaseAdapter {

    /**
     * Row that starts a group and shows its title; position 0 is always this type.
     */
    private static final int TYPE_ITEM = 0; // 小类
    private static final int CONTENT_ITEM = 1;  //每条检测结果
    /**
     * Continuation row with test names, drawn as a nested list.
     */
    private static final int CONTENT_ITEMS = 2;

    /**
     * Backing rows, held by reference; their order decides how rows group.
     */
    public List<BaseData> data;
    private Context context;
    private Activity activity;

    /**
     * Receiver for selection changes from rows and nested lists; while null, taps still toggle
     * selection but report nothing.
     */
    private CallData mData;

    public LookHistoryReportAdapter3(Activity activity, Context context, List<BaseData> infoData) {
        this.data = infoData;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the list reference with infoData rather than appending, then redraws.
     */
    public void addData(List<BaseData> infoData) {
        this.data = infoData;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, emptying the caller's list object too if it was passed in.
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
     * Strips units before checking the device, so a value must be present. For the four blood
     * devices the number goes to DetectValueUtils.handleValueWithUnit; for example, uric acid
     * 320μmol/L is passed as 320 with VALUE_TYPE_URIC. Other devices return the raw value.
     */
    public String getDectValue(BaseData item) {
        String result = item.getValue()
                .replace("mmol/L", "")
                .replace("μmol/L", "");
        DetectValueUtils.VALUE_TYPE type = null;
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
        return DetectValueUtils.handleValueWithUnit(type, result);
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Device id doubles as row id, so rows of the same device share it.
        return data.get(position).getDeviceId();
    }

    @Override
    public int getViewTypeCount() {
        return 3; // 大标题、小标题（无三级目录）、小标题（有三级目录）
    }

    @Override
    public int getItemViewType(int position) {
        // Groups by comparing with the previous row only: test items A, A, B give TYPE_ITEM,
        // CONTENT_ITEM or CONTENT_ITEMS, then TYPE_ITEM.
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
        // Holder is created once per inflated view and reused when the view is recycled, so every
        // widget state below is set on each bind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_select_data_layout_3, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BaseData item = data.get(position);

        // Selected rows show the xuanze image and unselected rows show wxz.
        if (item.isSelect) {
            holder.selectImage.setBackgroundResource(R.mipmap.xuanze);
        } else {
            holder.selectImage.setBackgroundResource(R.mipmap.wxz);

        }

        // The listener is replaced on each bind, so it toggles the item now at this position. It
        // redraws before notifying, so the receiver sees the item with its new isSelect value.
        view.setOnClickListener(v -> {
            if (item.isSelect) {
                item.isSelect = false;
            } else {
                item.isSelect = true;
            }
            notifyDataSetChanged();
            if(mData != null) mData.onItemData(data.get(position));
        });

        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {//范围控件
            holder.layout_title.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
            holder.item_title.setText(item.getTestItem());

            // A title row with test names shows a nested ItemAdapter2 instead of a single result.
            if (!MyUtil.isEmpty(item.getTestNames())) {
                holder.item_list.setVisibility(View.VISIBLE);
                holder.layout_result.setVisibility(View.GONE);
                ItemAdapter2 adapter = new ItemAdapter2(item, context);
                // The lambda's data parameter is the BaseData reported by the nested adapter, not
                // this adapter's list field.
                adapter.setCallData(data -> {
                    if(mData != null) mData.onItemData(data);
                });
                holder.item_list.setAdapter(adapter);
            } else {
                holder.item_list.setVisibility(View.GONE);
                holder.layout_result.setVisibility(View.VISIBLE);
                // Value text prefers the first entry of getValues, then getValue, and otherwise is
                // cleared.
                if (data.get(position).getValues() != null && data.get(position).getValues().size() > 0) {
                    holder.result_value.setText(data.get(position).getValues().get(0));
                } else if (!TextUtils.isEmpty(data.get(position).getValue())) {
                    holder.result_value.setText(data.get(position).getValue());
                } else {
                    holder.result_value.setText("");
                }

                holder.result_name.setText(item.getTestName());


                holder.result_state.setText(item.getResult());

                // Colors come from MyUtil.getColor of the result and are set only when a result
                // exists.
                if (item.getResult() != null) {
                    holder.result_state.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                    holder.result_value.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                }

            }

        } else {  // 隔离控件
            // Rows that are not titles hide the group header and its top line.
            holder.layout_title.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);

        }
        // Continuation row without test names: the same single result line as a title row, but
        // with no header.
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

            holder.result_name.setText(item.getTestName());

            holder.result_state.setText(item.getResult());

            if (item.getResult() != null) {
                holder.result_state.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
                holder.result_value.setTextColor(Color.parseColor(MyUtil.getColor(data.get(position).getResult())));
            }

        } else if (type == CONTENT_ITEMS) { //有三级目录
            // Continuation row with test names: only the nested list is shown, and its taps go to
            // the same receiver.
            holder.layout_result.setVisibility(View.GONE);
            holder.item_list.setVisibility(View.VISIBLE);
            ItemAdapter2 adapter = new ItemAdapter2(item, context);
            adapter.setCallData(data -> {
                if(mData != null) mData.onItemData(data);
            });
            holder.item_list.setAdapter(adapter);
        }
        // Time is set for every row type.
        holder.result_time.setText(item.getTime());

        if (item.isSelect) {
            holder.selectImage.setBackgroundResource(R.mipmap.xuanze);
        } else {
            holder.selectImage.setBackgroundResource(R.mipmap.wxz);

        }
        if (!TextUtils.isEmpty(item.getReferenceRange())) {
            holder.lookDetail.setVisibility(View.GONE);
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

        return view;
    }


    /**
     * Caches the row widgets, including the selection image, looked up once after inflation and
     * kept as the view's tag.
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
        MyListView item_list;
        ImageView selectImage;

        public ViewHolder(View v) {
            layout_title = v.findViewById(R.id.layout_title);
            item_title = v.findViewById(R.id.item_title);
            selectImage = v.findViewById(R.id.selectImage);
            result_time = v.findViewById(R.id.result_time);
            result_name = v.findViewById(R.id.result_name);
            lookDetail = (ImageView) v.findViewById(R.id.lookDetail);
            result_state = v.findViewById(R.id.result_state);
            result_value = v.findViewById(R.id.result_value);
            topLine = v.findViewById(R.id.result_top_line);
            bottomLine = v.findViewById(R.id.result_bottom_line);
            layout_result = v.findViewById(R.id.item_result);
            item_list = v.findViewById(R.id.item_list);
        }
    }

    /**
     * Registers the selection receiver; it does not change the rows.
     */
    public void setData(CallData mData) {
        this.mData = mData;
    }

    /**
     * Receives the tapped BaseData, either a row of this adapter or one reported by a nested
     * ItemAdapter2.
     */
    public interface CallData {
        void onItemData(BaseData data);
    }
}
