/*
 * Renders health-check records: each ObjectBean is one device type (deviceName) with a list of
 * readings. convert rebuilds the presTestLayout container with one inflated i_pres_layout row per
 * reading. Each row gets its update time, a device label and a result line whose wording and units
 * are chosen by an exact match on deviceName. The line's text colour comes from keywords in that
 * reading's verdict in intelligentResultMap, and an icon opens a dialog with the reading's
 * reference range when one exists. The view fields are reassigned for every row, so they only
 * refer to the row currently being filled.
 */
package com.ixrarel.user.business.home.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qzc.customdialog.CustomDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.business.health.testfragment.bean.UrineRoutineInfo;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.utils.MyUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PresAdapter  extends BaseQuickAdapter<PresBean.ObjectBean, BaseViewHolder> {

    /**
     * Activity that owns the reference-range dialog; the row views themselves are inflated from
     * the container's own context.
     */
    private Activity context;
    /**
     * Views of the row being built, overwritten on each loop pass. After convert returns they
     * point at the last row added, and the click lambda does not read them.
     */
    private TextView presDetalisTime;
    private TextView item_pres_test;
    private TextView presStatus;
    private TextView itemMl;
    private TextView preshi;

    /**
     * Holds the blood-sugar text between building it and setting it, and keeps the last such text
     * across calls.
     */
    private String bloodSugarText;

    public PresAdapter(Activity context, List<PresBean.ObjectBean> data) {
        super(R.layout.i_pres, data);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * The pattern prints at most two decimals and drops trailing zeros: 65.456 becomes 65.46 and
     * 70.0 becomes 70. Only the weight/BMI branch uses it.
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    @Override
    protected void convert(BaseViewHolder helper, PresBean.ObjectBean item) {
        // The header time comes from the first value and is left blank when valueList is empty.
        helper.setText(R.id.presTime, item.valueList.isEmpty() ? "" : MyUtil.getDateTime(item.valueList.get(0).createTime,null));
        LinearLayout root = helper.getView(R.id.presTestLayout);
        // Holders are recycled, so rows added for a previous bean must be removed first; otherwise
        // each rebind would append to the old rows.
        root.removeAllViews();
        if (!item.valueList.isEmpty()) {
            for (int j = 0; j < item.valueList.size(); j++) {
                // Inflated with no parent, so the root's layout_ attributes are not applied and
                // addView gives the row the LinearLayout's default layout params.
                View v = LayoutInflater.from(root.getContext()).inflate(R.layout.i_pres_layout, null);
                 presDetalisTime = v.findViewById(R.id.presDetalisTime);
                 item_pres_test = v.findViewById(R.id.item_pres_test);
                 presStatus = v.findViewById(R.id.presStatus);
                ImageView lookData = v.findViewById(R.id.lookData);
                // TextUtils.isEmpty hides the icon when referenceRange is null or empty, so the
                // dialog can only be opened for readings that have a range.
                if (TextUtils.isEmpty(item.valueList.get(j).referenceRange)) {
                    lookData.setVisibility(View.GONE);
                }else{
                    lookData.setVisibility(View.VISIBLE);
                }
                Log.e("testDevice ", ""+item.valueList.get(j).referenceRange);
                // The lambda needs an effectively final copy of the loop index to look up this
                // row's reading when clicked.
                final int finalJ = j;
                lookData.setOnClickListener(view -> {
                    // A new dialog is built from the Activity on every click and filled with the
                    // reading's referenceRange text.
                    CustomDialog customDialog = CustomDialog.with(context).setLayoutId(R.layout.look_deta_data).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
                            TextView loodData =(TextView) customDialog.findViewById(R.id.loodData);
                            loodData.setText(item.valueList.get(finalJ).referenceRange);
                            // Only look_cancel is handled, and it dismisses the dialog; clicks on
                            // any other view in the layout are ignored.
                            customDialog.setCustomClicks((View clickedView, View customView, DialogInterface dialog1) -> {
                                switch (clickedView.getId()) {
                                    case R.id.look_cancel:
                                        dialog1.dismiss();
                                        break;
                                }
                            });

                });
                 itemMl = v.findViewById(R.id.itemMl);
                preshi = v.findViewById(R.id.preshi);


                presDetalisTime.setText(MyUtil.timestampToDateStr(Long.valueOf(item.valueList.get(j).last_update_time)));
                // The device name is the default label; the blood-sugar and weight branches below
                // overwrite it.
                item_pres_test.setText(item.deviceName);
                // The branches match deviceName exactly and at most one runs, so a name that
                // matches none leaves the result line with the layout's own text and colour. In
                // each branch the verdict is tested in order: 高, 异常 or 胖 gives #ff3d3d, then 正常
                // gives #4889f8, then 低 or 瘦 gives #f5a623. A verdict such as 正常偏低 therefore takes
                // #4889f8, because the 正常 test comes earlier. A null verdict, or one with none of
                // the keywords, keeps the default colour.
                if (TextUtils.equals("尿酸", item.deviceName )) {

                    String urine = item.valueList.get(j).intelligentResultMap.urine;
                    if(urine != null&& (urine.contains("高") || urine.contains("异常") || urine.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(urine != null && urine.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(urine != null && (urine.contains("低") || urine.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }

                    // Value, unit and verdict are joined by string concatenation, which prints a
                    // null verdict as the word null.
                    itemMl.setText(item.valueList.get(j).urine + "μmol/L  " +item.valueList.get(j).intelligentResultMap.urine);
                } else if (TextUtils.equals("总胆固醇", item.deviceName) || TextUtils.equals("胆固醇", item.deviceName)) {

                    // This branch covers both 总胆固醇 and 胆固醇. Besides the shared keywords, a verdict
                    // containing 无 also gets #4889f8, tested last.
                    String chol = item.valueList.get(j).intelligentResultMap.chol;
                    if(chol != null&& (chol.contains("高") || chol.contains("异常") || chol.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(chol != null && chol.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else  if(chol != null && (chol.contains("低") || chol.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }else if(chol != null && chol.contains("无")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }
                    itemMl.setText(item.valueList.get(j).chol + "mmol/L  "+ chol);

                } else if (TextUtils.equals("血氧", item.deviceName)) {

                    String intelligentResult = item.valueList.get(j).intelligentResultMap.bloodOxygen;

                    if(intelligentResult != null&& (intelligentResult.contains("高") || intelligentResult.contains("异常") || intelligentResult.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(intelligentResult != null && intelligentResult.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(intelligentResult != null && (intelligentResult.contains("低") || intelligentResult.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }

                    // Blood oxygen shows bOValue as a percentage followed by its verdict.
                    itemMl.setText(item.valueList.get(j).bOValue +" %  "+ intelligentResult);
                } else if (TextUtils.equals("血糖", item.deviceName)) {

                    // As with cholesterol, a verdict containing 无 also maps to #4889f8 here.
                    String bloodSugar = item.valueList.get(j).intelligentResultMap.bloodSugar;
                    if(bloodSugar != null&& (bloodSugar.contains("高") || bloodSugar.contains("异常") || bloodSugar.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(bloodSugar != null && bloodSugar.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(bloodSugar != null && (bloodSugar.contains("低") || bloodSugar.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }else if(bloodSugar != null && bloodSugar.contains("无")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }

                    // The text is built before the label switch and set after it. The order does
                    // not change the result, since neither step reads the other's output.
                    bloodSugarText = item.valueList.get(j).bloodSugar + "mmol/L  "+ bloodSugar;

                    // Only this branch hides presStatus; rows of other devices leave it as
                    // inflated.
                    presStatus.setVisibility(View.GONE);

                    // detectionTime is compared by calling equals on it, so it must be non-null
                    // here. Codes 11, 12, 13 and 99 add the suffix shown, and any other code keeps
                    // the plain device name.
                    if (item.valueList.get(j).detectionTime.equals("11")) {
                        item_pres_test.setText(item.deviceName + "(空腹)");
                    } else if (item.valueList.get(j).detectionTime.equals("12")) {
                        item_pres_test.setText(item.deviceName + "(餐后1h)");
                    } else if (item.valueList.get(j).detectionTime.equals("13")) {
                        item_pres_test.setText(item.deviceName + "(餐后2h)");
                    } else if (item.valueList.get(j).detectionTime.equals("99")) {
                        item_pres_test.setText(item.deviceName + "(随机)");
                    }
                    itemMl.setText( bloodSugarText);

                } else if (TextUtils.equals("体重", item.deviceName) || TextUtils.equals("BMI", item.deviceName)) {

                    String weight = item.valueList.get(j).intelligentResultMap.weight;
                    // The weight verdict also counts 重 as a high keyword.
                    if(weight != null && (weight.contains("高") || weight.contains("异常") || weight.contains("胖") || weight.contains("重"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(weight != null && weight.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(weight != null && (weight.contains("低") || weight.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }

                    // The label spans two lines: the device name, then BMI.
                    item_pres_test.setText(item.deviceName + "\nBMI");
                    // A null or non-numeric weight or bmi makes Double.parseDouble throw. Both
                    // values are rounded by df: weight 70.0 and bmi 22.857 give "70 kg" and "22.86
                    // kg/㎡", with the verdict appended directly after the unit.
                    itemMl.setText(df.format(Double.parseDouble(item.valueList.get(j).weight)) + " kg \n"
                            +df.format(Double.parseDouble(item.valueList.get(j).bmi)) +" kg/㎡"+ weight);
                } else if (TextUtils.equals("血压", item.deviceName)) {

                    // Only the systolic verdict decides the colour; diastolic pressure and heart
                    // rate are shown as raw values.
                    String spb = item.valueList.get(j).intelligentResultMap.spb;
                    if(spb != null&& (spb.contains("高") || spb.contains("异常") || spb.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(spb != null && spb.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(spb != null && (spb.contains("低") || spb.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }
                    itemMl.setText("收缩压:" + item.valueList.get(j).spb + " mmHg " + "舒张压: " + item.valueList.get(j).dbp + "  心率: " + item.valueList.get(j).heartRate + "次/分");
                } else if (TextUtils.equals("肺功能", item.deviceName)) {

                    String pef = item.valueList.get(j).intelligentResultMap.pef;
                    if(pef != null&& (pef.contains("高") || pef.contains("异常") || pef.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(pef != null && pef.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(pef != null && (pef.contains("低") || pef.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }

                    // Lists pef, fvc and fev1, each with its value and verdict; only the pef
                    // verdict picks the colour.
                    itemMl.setText("pef" + "  " + item.valueList.get(j).pef + "  " + item.valueList.get(j).intelligentResultMap.pef + "  " + "fvc" + "  " + item.valueList.get(j).fvc + "  " + item.valueList.get(j).intelligentResultMap.fvc + "  " + "fev1" + "  " + item.valueList.get(j).fev1 + "   " + item.valueList.get(j).intelligentResultMap.fev1);
                } else if (TextUtils.equals("心电", item.deviceName)) {

                    String bpm = item.valueList.get(j).intelligentResultMap.bpm;
                    if(bpm != null&& (bpm.contains("高") || bpm.contains("异常") || bpm.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(bpm != null && bpm.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(bpm != null && (bpm.contains("低") || bpm.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }

                    // Only the beat count is printed; its verdict sets the colour but is not
                    // shown.
                    itemMl.setText("心率 " + item.valueList.get(j).bpm + " 次");
                } else if (TextUtils.equals("体脂", item.deviceName)) {

                    JSONObject jsonObject = null;
                    String intelligentResult = item.valueList.get(j).intelligentResult;
                    // intelligentResult is parsed as JSON to read fatIndex. If parsing fails,
                    // nothing on the row changes. If it parses but has no fatIndex, getString
                    // throws after the colour is set, so the row gets the colour but not the new
                    // text; either JSONException is only printed.
                    try {
                        jsonObject = new JSONObject(intelligentResult);
                        String fatContent = item.valueList.get(j).intelligentResultMap.fatContent;
                        if(fatContent != null&& (fatContent.contains("高") || fatContent.contains("异常") || fatContent.contains("胖"))){
                            itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                        }else if(fatContent != null && fatContent.contains("正常")){
                            itemMl.setTextColor(Color.parseColor("#4889f8"));
                        }else if(fatContent != null && (fatContent.contains("低") || fatContent.contains("瘦"))){
                            itemMl.setTextColor(Color.parseColor("#f5a623"));
                        }
                        itemMl.setText(jsonObject.getString("fatIndex") + " 脂肪热量: " + item.valueList.get(j).fatContent + "   bmi(kg/m) \n" +
                                item.valueList.get(j).bmi + " bmi(kg/m)  基础代谢值: " + item.valueList.get(j).basalMetabolism + " \n  ");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals("尿常规", item.deviceName)) {
                    // Only the value of row j is used, and its text is built onto strs, which
                    // starts afresh for each row.
                    String strs = "  ";
                    String intelligentResult = item.valueList.get(j).intelligentResult;
                    Gson gson = new Gson();
                    if (intelligentResult != null) {
                        // Gson reads the verdict JSON as a list of UrineRoutineInfo, and each
                        // entry adds its name, unit and value with no separator before the next
                        // entry. For example, entries PRO and GLU with unit mg and values 1 and 2
                        // give "  PRO  mg 1GLU  mg 2". A null result or an empty list leaves the
                        // line untouched, and this branch never sets a colour.
                        ArrayList<UrineRoutineInfo> listRoutineInfo = gson.fromJson(intelligentResult, new TypeToken<ArrayList<UrineRoutineInfo>>() {
                        }.getType());
                        if (listRoutineInfo != null && listRoutineInfo.size() != 0) {
                            for (int i = 0; i < listRoutineInfo.size(); i++) {
                                strs = strs + listRoutineInfo.get(i).name + "  " + listRoutineInfo.get(i).unit + " " + listRoutineInfo.get(i).value;
                            }
                            itemMl.setText(strs);
                        }
                    }

                } else if (TextUtils.equals("血糖、尿酸、总胆固醇", item.deviceName)) {

                    // The combined device takes its colour from the blood-sugar verdict alone and
                    // prints all three values without verdicts.
                    String bloodSugar = item.valueList.get(j).intelligentResultMap.bloodSugar;
                    if(bloodSugar != null&& (bloodSugar.contains("高") || bloodSugar.contains("异常") || bloodSugar.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(bloodSugar != null && bloodSugar.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(bloodSugar != null && (bloodSugar.contains("低") || bloodSugar.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }
                    itemMl.setText("血糖："+item.valueList.get(j).bloodSugar + "mmol/L " + "尿酸:" + item.valueList.get(j).urine + "μmol/L " + "总胆固醇:" + item.valueList.get(j).chol + "mmol/L");
                } else if (TextUtils.equals("血脂四项", item.deviceName)) {

                    // The colour comes from the low-density lipoprotein verdict; the text lists
                    // each of the four lipids as verdict, then value.
                    String lowDensityLipoprotein = item.valueList.get(j).intelligentResultMap.lowDensityLipoprotein;
                    if(lowDensityLipoprotein != null&& (lowDensityLipoprotein.contains("高") || lowDensityLipoprotein.contains("异常") || lowDensityLipoprotein.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(lowDensityLipoprotein != null && lowDensityLipoprotein.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(lowDensityLipoprotein != null && (lowDensityLipoprotein.contains("低") || lowDensityLipoprotein.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }
                    itemMl.setText("低密度蛋白:" + item.valueList.get(j).intelligentResultMap.lowDensityLipoprotein + " " + item.valueList.get(j).lowDensityLipoprotein +
                            "高密度蛋白:" + item.valueList.get(j).intelligentResultMap.highDensityLipoprotein + " " + item.valueList.get(j).highDensityLipoprotein +
                            " 甘油三脂:" + item.valueList.get(j).intelligentResultMap.triglyceride + " " + item.valueList.get(j).triglyceride +
                            " 总胆固醇: " + item.valueList.get(j).intelligentResultMap.chol + " " + item.valueList.get(j).chol);
                } else if(TextUtils.equals("心率", item.deviceName)) {
                     // Heart rate prints only the value; its verdict sets the colour.
                     String heartRate = item.valueList.get(j).intelligentResultMap.heartRate;
                    if(heartRate != null&& (heartRate.contains("高") || heartRate.contains("异常") || heartRate.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(heartRate != null && heartRate.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(heartRate != null && (heartRate.contains("低") || heartRate.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }
                    itemMl.setText(item.valueList.get(j).heartRate+"次/分  " );
                }else if (TextUtils.equals("血酮", item.deviceName)) {
                    // Blood ketone prints value, unit and verdict in the same form as uric acid.
                    String bloodKetone = item.valueList.get(j).intelligentResultMap.bloodKetone;
                    if(bloodKetone != null&& (bloodKetone.contains("高") || bloodKetone.contains("异常") || bloodKetone.contains("胖"))){
                        itemMl.setTextColor(Color.parseColor("#ff3d3d"));
                    }else if(bloodKetone != null && bloodKetone.contains("正常")){
                        itemMl.setTextColor(Color.parseColor("#4889f8"));
                    }else if(bloodKetone != null && (bloodKetone.contains("低") || bloodKetone.contains("瘦"))){
                        itemMl.setTextColor(Color.parseColor("#f5a623"));
                    }
                    itemMl.setText(item.valueList.get(j).bloodKetone+"mmol/L"+"   "+item.valueList.get(j).intelligentResultMap.bloodKetone);
                }
                // Rows are appended in valueList order, so the first reading, whose time also
                // heads the item, is on top.
                root.addView(v);
            }
        }
    }

}
