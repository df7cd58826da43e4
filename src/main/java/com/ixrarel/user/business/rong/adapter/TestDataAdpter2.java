/*
 * Shows one device's measurement records in a ListView, one item_test_data2 row per value, with a
 * title header only on the first row. The JSON strings stored in each record, intelligentResult
 * and detectData, are parsed with Gson. deviceId, fixed at construction, picks which of four
 * measurements is shown, how its value is formatted and which field of the parsed result gives the
 * state text. The state text then sets the color of both the state and the value. As in
 * TestDataAdpter, getView puts the row's holder into a shared field that setData writes into. A
 * tap on the chart icon reports the device id and the row title through lookChartCall.
 */
package com.ixrarel.user.business.rong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.uitls.DetectValueUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.DECIDEDNUMBean;
import com.ixrarel.user.business.rong.bean.DetectDataBean;
import com.ixrarel.user.business.rong.bean.TestTypeBean;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class TestDataAdpter2 extends BaseAdapter {

    private Context context;
    List<DECIDEDNUMBean.ObjectBean.ValuesBean> chekedList = new ArrayList<>();
    private int deviceId;
    /**
     * Change and ChangeIndex are only stored and returned through their accessors below.
     */
    private boolean Change;
    private int ChangeIndex;
    /**
     * This is the value type used by the last setData call. setData derives it from deviceId, so
     * it is the same for every row.
     */
    DetectValueUtils.VALUE_TYPE VALUE_TYPE_2;


    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public TestDataAdpter2(Context context, List<DECIDEDNUMBean.ObjectBean.ValuesBean> chekedList, int deviceId) {
        this.context = context;
        this.chekedList = chekedList;
        this.deviceId = deviceId;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test_data2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Only the first row shows rvTitle, so the list reads as one titled block. The else branch
        // hides the header again on recycled rows that showed it before.
        if (position == 0) {
            viewHolder.rvTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvTitle.setVisibility(View.GONE);
        }
        // setData writes into the viewHolder field assigned just above, so it must follow that
        // assignment.
        setData(chekedList.get(position));
        viewHolder.imgChartLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chartCall must be set through setChartCall before a tap. The chart name is the
                // current title text followed by a fixed suffix.
                chartCall.lookChart(deviceId, viewHolder.tvTitle.getText().toString() + " 折线图");
            }
        });
        return convertView;
    }

    /**
     * Each device branch sets the labels and formats the raw field with handleValueWithUnit, then
     * picks the state. A value of HI or LO gives a fixed out-of-range text, and any other value
     * uses the matching field of the parsed intelligent result, or an empty string when that JSON
     * was empty. For example, a blood-sugar value formatted as HI gets the upper-limit text
     * whatever testType holds.
     */
    public void setData(DECIDEDNUMBean.ObjectBean.ValuesBean bean) {
        TestTypeBean testType = null;
        // An empty intelligentResult leaves testType null, and the state lines below turn a null
        // testType into an empty string.
        if (!EmptyUtils.isEmpty(bean.getIntelligentResult())) {
            testType = new Gson().fromJson(bean.getIntelligentResult(), TestTypeBean.class);

        }
        // detectData is parsed only when the string is non-empty. The branches below read the
        // measurement value from it.
        DetectDataBean detectData = null;
        if (!EmptyUtils.isEmpty(bean.getDetectData())) {
            detectData = new Gson().fromJson(bean.getDetectData(), DetectDataBean.class);
        }
        // deviceId is compared with four CheckDeviceId constants. The branches differ only in the
        // value type, the label text and which detectData or testType field they use.
        if (deviceId == CheckDeviceId.BLOOD_SUGAR) {
            VALUE_TYPE_2 = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD;
            viewHolder.tvName.setText("血糖");
            viewHolder.tvTitle.setText("血糖");
            if (DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodSugar()).equals("HI") || DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodSugar()).equals("LO")) {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodSugar()));
            } else {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodSugar()));

            }
            // The state is chosen by reading back the value text just set, so the HI/LO check
            // matches what the row displays.
            if (viewHolder.tvValue.getText().toString().equals("HI")) {
                viewHolder.tvState.setText("高于检测上限");
            } else if (viewHolder.tvValue.getText().toString().equals("LO")) {
                viewHolder.tvState.setText("低于检测下限");
            } else {
                viewHolder.tvState.setText(testType == null ? "" : testType.getBloodSugar());
            }
        } else if (deviceId == CheckDeviceId.URIC_ACID) {
            VALUE_TYPE_2 = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_URIC;
            viewHolder.tvName.setText("尿酸");
            viewHolder.tvTitle.setText("尿酸");
            if (DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getUrine()).equals("HI") || DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getUrine()).equals("LO")) {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getUrine()));
            } else {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getUrine()));

            }
            if (viewHolder.tvValue.getText().toString().equals("HI")) {
                viewHolder.tvState.setText("高于检测上限");
            } else if (viewHolder.tvValue.getText().toString().equals("LO")) {
                viewHolder.tvState.setText("低于检测下限");
            } else {
                viewHolder.tvState.setText(testType == null ? "" : testType.getUrine());
            }
        } else if (deviceId == CheckDeviceId.CHOLESTEROL) {
            VALUE_TYPE_2 = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_CHOL;
            viewHolder.tvName.setText("总胆固醇");
            viewHolder.tvTitle.setText("总胆固醇");

            if (DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getChol()).equals("HI") || DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getChol()).equals("LO")) {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getChol()));
            } else {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getChol()));

            }
            if (viewHolder.tvValue.getText().toString().equals("HI")) {
                viewHolder.tvState.setText("高于检测上限");
            } else if (viewHolder.tvValue.getText().toString().equals("LO")) {
                viewHolder.tvState.setText("低于检测下限");
            } else {
                viewHolder.tvState.setText(testType == null ? "" : testType.getChol());
            }
        } else if (deviceId == CheckDeviceId.BLOOD_KETONE) {
            VALUE_TYPE_2 = DetectValueUtils.VALUE_TYPE.VALUE_TYPE_BLOOD_KETONE;
            viewHolder.tvName.setText("血酮");
            viewHolder.tvTitle.setText("血酮");
            viewHolder.tvState.setText(testType == null ? "" : testType.getBloodKetone());
            if (DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodKetone()).equals("HI") || DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodKetone()).equals("LO")) {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodKetone()));
            } else {
                viewHolder.tvValue.setText(DetectValueUtils.handleValueWithUnit(VALUE_TYPE_2, detectData.getBloodKetone()));

            }
            if (viewHolder.tvValue.getText().toString().equals("HI")) {
                viewHolder.tvState.setText("高于检测上限");
            } else if (viewHolder.tvValue.getText().toString().equals("LO")) {
                viewHolder.tvState.setText("低于检测下限");
            } else {
                viewHolder.tvState.setText(testType == null ? "" : testType.getBloodKetone());
            }
        }
        // MyUtil.getColor maps the state text to a color string, and that color is applied to both
        // state and value so they always match. Color.parseColor throws if the string is not a
        // valid color.
        viewHolder.tvState.setTextColor(Color.parseColor(MyUtil.getColor(viewHolder.tvState.getText().toString())));
        viewHolder.tvValue.setTextColor(Color.parseColor(MyUtil.getColor(viewHolder.tvState.getText().toString())));
        // createTime is cast to long before DateUtilsLx formats it for the time view.
        viewHolder.tvTime.setText(DateUtilsLx.getDateToStringHourM((long) bean.getCreateTime()));
    }

    /**
     * This is an inner class, not static. Its fields are filled by the generated
     * TestDataAdpter2$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        TextView tvTitle;
        ImageView imgDetail;
        ImageView imgChartLine;
        TextView tvTime;
        TextView tvName;
        TextView tvValue;
        TextView tvState;
        RelativeLayout rvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This receives chart-icon taps. The field is public and can also be set through setChartCall.
     */
    public lookChartCall chartCall;

    public void setChartCall(lookChartCall chartCall) {
        this.chartCall = chartCall;
    }

    /**
     * It is called with the adapter's deviceId and the tapped row's title text plus a fixed
     * suffix.
     */
    public interface lookChartCall {
        void lookChart(int deviceId, String typeData);
    }
}
