/*
 * Feeds a ListView with the measurement rows of one AnalyserReportDetailBean, which holds parallel
 * nameList, resultList and valueList entries indexed by row position. getView reuses row views
 * through an ItemViewHolder tag and sets the name, adding a timing label for blood-sugar devices.
 * It colours value and state from the result via the app's MyUtil.getColor, then sets the value
 * text. When a value contains "http" it is shown as an image that opens PhotoShowDialog on tap.
 * The row count comes from nameList, so resultList and valueList must be at least as long.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.uitls.MyUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.AnalyserReportDetailBean;
import com.ixrarel.user.business.mine.report.CheckItemId;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportItemAdapter extends BaseAdapter {

    private Context context;
    private AnalyserReportDetailBean detailBean;

    public ReportItemAdapter(AnalyserReportDetailBean detailBean, Context context) {
        this.detailBean = detailBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is nameList's size; valueList is indexed by the same positions without a range
        // check.
        return detailBean.getNameList().size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same reference-range object, and getItemId is always 0.
        return detailBean.getReferenceRange();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder itemViewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied to
            // the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_item, null);
            itemViewHolder = new ItemViewHolder(convertView);
            // The holder is stored as the tag, so a recycled row skips the findViewById lookups.
            convertView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }


        // 33: 血糖设备，按检测时段标注名称
        if (Integer.parseInt(detailBean.getDeviceId()) == CheckItemId.BLOOD_SUGAR) {
            if (!MyUtil.isEmpty(detailBean.getDetectionTime())) {
                if (detailBean.getDetectionTime().equals("11")) {
                    itemViewHolder.item_name.setText(String.format("%s(空腹)", detailBean.getNameList().get(position)));
                } else if (detailBean.getDetectionTime().equals("12")) {
                    itemViewHolder.item_name.setText(String.format("%s(餐后1小时)", detailBean.getNameList().get(position)));
                } else if (detailBean.getDetectionTime().equals("13")) {
                    itemViewHolder.item_name.setText(String.format("%s(餐后2小时)", detailBean.getNameList().get(position)));
                } else if (detailBean.getDetectionTime().equals("99")) {
                    itemViewHolder.item_name.setText(String.format("随机%s", detailBean.getNameList().get(position)));
                } else {
                    itemViewHolder.item_name.setText(detailBean.getNameList().get(position));
                }
            } else {
                itemViewHolder.item_name.setText(detailBean.getNameList().get(position));
            }
        } else {
            itemViewHolder.item_name.setText(detailBean.getNameList().get(position));
        }

        // Any exception while colouring, such as Color.parseColor rejecting the colour string, is
        // printed and the row continues to be bound.
        try {
            if (!MyUtil.isEmpty(detailBean.getResultList().get(position))) {
                itemViewHolder.item_value.setTextColor(Color.parseColor(com.ixrarel.user.utils.MyUtil.getColor(detailBean.getResultList().get(position))));
                itemViewHolder.item_state.setTextColor(Color.parseColor(com.ixrarel.user.utils.MyUtil.getColor(detailBean.getResultList().get(position))));
                // A result containing "null" still sets the colours but not the state text, which
                // keeps whatever it showed before.
                if (!detailBean.getResultList().get(position).contains("null")) {
                    itemViewHolder.item_state.setText(detailBean.getResultList().get(position));
                }

            } else {
                itemViewHolder.item_state.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!MyUtil.isEmpty(detailBean.getValueList().get(position))) {
            itemViewHolder.item_value.setText(detailBean.getValueList().get(position));
        } else {
            itemViewHolder.item_value.setText("");
        }

        // A value containing "http" is treated as an image url: the state and value views are
        // hidden, iv_ecg is shown and loaded through GlideUtils.setCenterImage with
        // R.mipmap.default_pic.
        if (!TextUtils.isEmpty(detailBean.getValueList().get(position))) {
            if (detailBean.getValueList().get(position).contains("http")) {
                itemViewHolder.item_state.setVisibility(View.GONE);
                itemViewHolder.item_value.setVisibility(View.GONE);
                itemViewHolder.iv_ecg.setVisibility(View.VISIBLE);
                GlideUtils.setCenterImage(itemViewHolder.iv_ecg, R.mipmap.default_pic, detailBean.getValueList().get(position));
                itemViewHolder.iv_ecg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that MyUtil.isFastClick reports as fast repeats are ignored.
                        if (com.ixrarel.user.utils.MyUtil.isFastClick()) {
                            return;
                        }
                        // The dialog gets a one-element list with this row's url plus the row
                        // position.
                        List<String> url = new ArrayList<>();
                        url.add(detailBean.getValueList().get(position));
                        new PhotoShowDialog(context, url, position).show();

                    }
                });
            } else {
                // Recycled rows that last showed an image must show the text views again, so both
                // text branches reset all three visibilities.
                itemViewHolder.item_state.setVisibility(View.VISIBLE);
                itemViewHolder.item_value.setVisibility(View.VISIBLE);
                itemViewHolder.iv_ecg.setVisibility(View.GONE);
            }
        } else {
            itemViewHolder.item_state.setVisibility(View.VISIBLE);
            itemViewHolder.item_value.setVisibility(View.VISIBLE);
            itemViewHolder.iv_ecg.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the four child views of item_record_item for one row.
     */
    class ItemViewHolder {
        TextView item_name, item_state, item_value;
        ImageView iv_ecg;

        public ItemViewHolder(View convertView) {
            item_name = convertView.findViewById(R.id.item_name);
            item_state = convertView.findViewById(R.id.item_state);
            item_value = convertView.findViewById(R.id.item_value);
            iv_ecg = convertView.findViewById(R.id.iv_ecg);
        }
    }
}
