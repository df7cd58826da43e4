/*
 * Shows the latest urine test results on one card. getData resets every value view to "--",
 * requests a list through the device adapter and hands its first entry to setData, which fills the
 * fourteen TextViews. setData accepts two shapes of data. One is a list of named items, each
 * matched by its Chinese test name to a view. The other, used when that list is absent or empty,
 * is a set of flat fields on the bean, with "--" for blank ones. A second setData overload does
 * the same name matching for a RoutineUrineTestBean's detail list. setVisibility records this
 * device as selected in DeviceConfig when shown, and onClick opens the test screen once camera
 * permission is granted.
 */
package com.norravex.business.health.device.holder.detect;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.RoutineUrineTestActivity;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.RoutineUrineTestBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.IntentUtils;

import java.util.List;

public class DetectRoutineUrineTestHolder extends BaseDetectHolder<DeviceRoutineUrineTestBean> {

    /**
     * One view per measured item, and each trailing Chinese comment matches a name that setData
     * switches on. A new item needs a field here, a findViewById in the constructor, a case in
     * both setData overloads, a blank fallback in the flat branch and a reset in getData.
     */
    TextView whiteBloodCell,//白细胞
            nitrite,//亚硝酸盐
            uro,//尿胆原
            protein,//蛋白质
            ph,//酸碱度
            occultBlood,//潜血
            routineWeight,//比重值
            routineGlucose,//葡萄糖
            vc,//抗坏血酸
            ket,//酮体
            bil,//胆红素
            microalbumin;//微量白蛋白
    TextView creatinine;//肌酐
    TextView urinaryCalcium;//尿钙
    /**
     * Wraps the whole card; setVisibility toggles this layout rather than the individual value
     * views.
     */
    LinearLayout layout;

    /**
     * Holds the first record of the last successful fetch in getData.
     */
    private DeviceRoutineUrineTestBean bean;

    /**
     * Every view is looked up once from the inflated item, so each ID must exist in this layout or
     * the later setText calls would hit null.
     */
    public DetectRoutineUrineTestHolder(View itemView) {
        super(itemView);
        whiteBloodCell = itemView.findViewById(R.id.white_blood_cell);
        nitrite = itemView.findViewById(R.id.nitrite);
        uro = itemView.findViewById(R.id.uro);
        protein = itemView.findViewById(R.id.protein);
        ph = itemView.findViewById(R.id.ph);
        occultBlood = itemView.findViewById(R.id.occult_blood);
        routineWeight = itemView.findViewById(R.id.routine_weight);
        routineGlucose = itemView.findViewById(R.id.routine_glucose);
        vc = itemView.findViewById(R.id.vc);
        ket = itemView.findViewById(R.id.ket);
        bil = itemView.findViewById(R.id.bil);
        layout = itemView.findViewById(R.id.routine_urine_test_layout);
        microalbumin = itemView.findViewById(R.id.microalbumin);
        creatinine = itemView.findViewById(R.id.creatinine);
        urinaryCalcium = itemView.findViewById(R.id.urinaryCalcium);
    }

    @Override
    public void onClick() {
        // RxPermissions is built on each click from the holder's activity, and the request emits
        // one boolean once the permission is answered or already granted.
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Granted: open RoutineUrineTestActivity with no extras.
                        ActivityUtils.showActivity(activity, RoutineUrineTestActivity.class);
                    }else{
                        // Denied: the screen is not opened, and the camera permission message is
                        // shown instead.
                        IntentUtils.showMessageOKCancel(activity, activity.getString(R.string.dialog_permission_camera), false);

                    }
                });
    }

    @Override
    public void setData(DeviceRoutineUrineTestBean data) {
        if(data != null) {
            List<DeviceRoutineUrineTestBean.DataBean> list =data.getData();
            if(list != null && list.size()>0) {
                // Entries are applied in order, so a duplicate name overwrites the earlier value.
                // Names with no case are ignored. A view with no matching entry keeps its current
                // text, which after getData is "--". Results here are shown as given, with no "--"
                // for blank ones.
                for (DeviceRoutineUrineTestBean.DataBean bean : list) {
                    switch (bean.getCname()) {
                        case "白细胞":
                            whiteBloodCell.setText(bean.getResult());
                            break;
                        case "亚硝酸盐":
                            nitrite.setText(bean.getResult());
                            break;
                        case "尿胆原":
                            uro.setText(bean.getResult());
                            break;
                        case "蛋白质":
                            protein.setText(bean.getResult());
                            break;
                        case "酸碱度":
                            ph.setText(bean.getResult());
                            break;
                        case "潜血":
                            occultBlood.setText(bean.getResult());
                            break;
                        // Both label spellings feed the same routineWeight view.
                        case "比重":
                        case "比重值":
                            routineWeight.setText(bean.getResult());
                            break;
                        case "葡萄糖":
                            routineGlucose.setText(bean.getResult());
                            break;
                        case "抗坏血酸":
                            vc.setText(bean.getResult());
                            break;
                        case "酮体":
                            ket.setText(bean.getResult());
                            break;
                        case "胆红素":
                            bil.setText(bean.getResult());
                            break;
                        case "微量白蛋白":
                            microalbumin.setText(bean.getResult());
                            break;
                        case "肌酐":
                            creatinine.setText(bean.getResult());
                            break;
                        case "尿钙":
                            urinaryCalcium.setText(bean.getResult());
                            break;
                    }
                }
            }else {
                // Flat fallback: each value passes through isBlank, and a blank one shows "--".
                // For example, a blank ph shows "--", while a ph of 6.5 shows "6.5".
                whiteBloodCell.setText(CustomTextUtils.isBlank(data.getWbc()) ? "--" : String.valueOf(data.getWbc()));
                nitrite.setText(CustomTextUtils.isBlank(data.getNitrite()) ? "--" : String.valueOf(data.getNitrite()));
                uro.setText(CustomTextUtils.isBlank(data.getUrinary_calculus()) ? "--" : String.valueOf(data.getUrinary_calculus()));
                protein.setText(CustomTextUtils.isBlank(data.getProtein()) ? "--" : String.valueOf(data.getProtein()));
                ph.setText(CustomTextUtils.isBlank(data.getPh()) ? "--" : String.valueOf(data.getPh()));
                occultBlood.setText(CustomTextUtils.isBlank(data.getOccult_blood()) ? "--" : String.valueOf(data.getOccult_blood()));
                routineWeight.setText(CustomTextUtils.isBlank(data.getSpecific_gravity()) ? "--" : String.valueOf(data.getSpecific_gravity()));
                routineGlucose.setText(CustomTextUtils.isBlank(data.getGrape_acid()) ? "--" : String.valueOf(data.getGrape_acid()));
                vc.setText(CustomTextUtils.isBlank(data.getAscorbic_acid()) ? "--" : String.valueOf(data.getAscorbic_acid()));
                ket.setText(CustomTextUtils.isBlank(data.getKetone()) ? "--" : String.valueOf(data.getKetone()));
                bil.setText(CustomTextUtils.isBlank(data.getBilirubin()) ? "--" : String.valueOf(data.getBilirubin()));
                // The last three read public fields directly instead of getters, under the same
                // blank rule.
                microalbumin.setText(CustomTextUtils.isBlank(data.microalbumin) ? "--" : String.valueOf(data.microalbumin));
                creatinine.setText(CustomTextUtils.isBlank(data.creatinine) ? "--" : String.valueOf(data.creatinine));
                urinaryCalcium.setText(CustomTextUtils.isBlank(data.urinaryCalcium) ? "--" : String.valueOf(data.urinaryCalcium));
            }
        }
    }

    /**
     * Uses the same name-to-view mapping as the list branch above, but reads
     * getRecord_detail_value. getDetail_data() must be non-null because the loop starts straight
     * away. There is no flat fallback and no "--" here, so views not named in the detail list keep
     * their current text.
     */
    public void setData(RoutineUrineTestBean data) {
        if (data != null) {
            List<RoutineUrineTestBean.DetailDataBean> list = data.getDetail_data();
            for (RoutineUrineTestBean.DetailDataBean bean : list) {
                switch (bean.getCname()) {
                    case "白细胞":
                        whiteBloodCell.setText(bean.getRecord_detail_value());
                        break;
                    case "亚硝酸盐":
                        nitrite.setText(bean.getRecord_detail_value());
                        break;
                    case "尿胆原":
                        uro.setText(bean.getRecord_detail_value());
                        break;
                    case "蛋白质":
                        protein.setText(bean.getRecord_detail_value());
                        break;
                    case "酸碱度":
                        ph.setText(bean.getRecord_detail_value());
                        break;
                    case "潜血":
                        occultBlood.setText(bean.getRecord_detail_value());
                        break;
                    case "比重":
                    case "比重值":
                        routineWeight.setText(bean.getRecord_detail_value());
                        break;
                    case "葡萄糖":
                        routineGlucose.setText(bean.getRecord_detail_value());
                        break;
                    case "抗坏血酸":
                        vc.setText(bean.getRecord_detail_value());
                        break;
                    case "酮体":
                        ket.setText(bean.getRecord_detail_value());
                        break;
                    case "胆红素":
                        bil.setText(bean.getRecord_detail_value());
                        break;
                    case "微量白蛋白":
                        microalbumin.setText(bean.getRecord_detail_value());
                        break;
                    case "肌酐":
                        creatinine.setText(bean.getRecord_detail_value());
                        break;
                    case "尿钙":
                        urinaryCalcium.setText(bean.getRecord_detail_value());
                        break;
                }
            }
        }
    }

    @Override
    public void getData() {
        // Resetting first means a failed or empty response leaves every view at "--" instead of
        // values from an earlier record.
        whiteBloodCell.setText("--");
        nitrite.setText("--");
        uro.setText("--");
        protein.setText("--");
        ph.setText("--");
        occultBlood.setText("--");
        routineWeight.setText("--");
        routineGlucose.setText("--");
        vc.setText("--");
        ket.setText("--");
        bil.setText("--");
        microalbumin.setText("--");
        creatinine.setText("--");
        urinaryCalcium.setText("--");
        // Only the first element of the response list is used. A failed response or an empty list
        // leaves the placeholders in place.
        Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.getUrineList(null,null,1,0), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse res) {
                super.onResponse(res);
                if(res.isSuccess()){
                    List<DeviceRoutineUrineTestBean> list = res.getList(DeviceRoutineUrineTestBean.class);
                    if(list.size() >0){
                        // Cached before display so the holder keeps the record that is on screen.
                        bean = list.get(0);
                        setData(bean);
                    }
                }
            }
        });
    }

    @Override
    public void setVisibility(boolean isVisibility) {
        // Only showing the card changes the selected device index. Hiding leaves it unchanged, so
        // the last card shown stays selected.
        if(isVisibility){
            DeviceConfig.setSelectIndex(DeviceBean.ROUTINE_URINE_TEST);
        }
        layout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

}
