/*
 * Shows one urine test result as eleven fixed rows, each with a value text and a status text.
 * onCreate inflates the layout, binds the view pairs, reads a DeviceRoutineUrineTestBean from the
 * launching intent's "data" extra and calls setdata to fill the rows. setdata prefers the bean's
 * item list: it matches each item to a row by its Chinese name and colours the status from the
 * item's status number. When that list is null or empty, it falls back to the bean's flat per-item
 * fields and shows no status colouring.
 */
package com.norravex.business.health.device.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.List;

public class RoutineUrineActivity extends BaseTitlebarActivity {
    /**
     * Set once in onCreate from the intent extras and only read afterwards, by setdata.
     */
    DeviceRoutineUrineTestBean mBean;
    /**
     * Rows are paired by number: stateN and valueN belong to the same layout row, and setdata
     * always writes both for the same item.
     */
    TextView state1;
    TextView value1;
    TextView state2;
    TextView value2;
    TextView state3;
    TextView value3;
    TextView state4;
    TextView value4;
    TextView state5;
    TextView value5;
    TextView state6;
    TextView value6;
    TextView state7;
    TextView value7;
    TextView state8;
    TextView value8;
    TextView state9;
    TextView value9;
    TextView state10;
    TextView value10;
    TextView state11;
    TextView value11;

    /**
     * Binds all eleven row pairs. It has to run before setdata, which writes to every one of these
     * views.
     */
    private void initView() {
        state1 = findViewById(R.id.state1);
        value1 = findViewById(R.id.value1);

        state2 = findViewById(R.id.state2);
        value2 = findViewById(R.id.value2);

        state3 = findViewById(R.id.state3);
        value3 = findViewById(R.id.value3);

        state4 = findViewById(R.id.state4);
        value4 = findViewById(R.id.value4);

        state5 = findViewById(R.id.state5);
        value5 = findViewById(R.id.value5);

        state6 = findViewById(R.id.state6);
        value6 = findViewById(R.id.value6);

        state7 = findViewById(R.id.state7);
        value7 = findViewById(R.id.value7);

        state8 = findViewById(R.id.state8);
        value8 = findViewById(R.id.value8);

        state9 = findViewById(R.id.state9);
        value9 = findViewById(R.id.value9);

        state10 = findViewById(R.id.state10);
        value10 = findViewById(R.id.value10);

        state11 = findViewById(R.id.state11);
        value11 = findViewById(R.id.value11);
    }

    /**
     * Fills the rows from mBean in one of two modes, chosen by whether getData returns a non-empty
     * list. It runs once per activity, and nothing shown here calls it again.
     */
    private void setdata() {
        List<DeviceRoutineUrineTestBean.DataBean> beans = mBean.getData();
        if (null != beans && beans.size() > 0) {
            // Items are matched by name, not by position, so list order does not matter. An item
            // whose name matches no case is skipped, a repeated name overwrites the earlier result
            // in that row, and rows with no matching item keep their layout defaults.
            for (DeviceRoutineUrineTestBean.DataBean bean : beans) {
                switch (bean.getCname()) {
                    // Row 1. The fallback branch fills the same row from getWbc.
                    case "白细胞":
                        // The result string is shown as the bean holds it, with no formatting
                        // added.
                        value1.setText(bean.getResult());
                        // The status picks both the label and the colour. Zero shows the normal
                        // text in history_theme_font, a negative value shows
                        // history_routine_urine_test_edit in history_first_font, and a positive
                        // value shows the unusual text in history_red_font. For example, status 3
                        // gives red unusual text and status -1 gives the edit text. Every row
                        // below repeats this rule.
                        if (bean.getStatus() == 0) {
                            state1.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state1.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state1.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state1.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state1.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state1.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 2. The fallback reads getNitrite.
                    case "亚硝酸盐":
                        value2.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state2.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state2.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state2.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state2.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state2.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state2.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 3. The fallback reads getUrinary_calculus.
                    case "尿胆原":
                        value3.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state3.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state3.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state3.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state3.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state3.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state3.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 4. The fallback reads getProtein.
                    case "蛋白质":
                        value4.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state4.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state4.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state4.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state4.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state4.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state4.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 5. The fallback reads getPh.
                    case "酸碱度":
                        value5.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state5.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state5.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state5.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state5.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state5.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state5.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 6. The fallback reads getOccult_blood.
                    case "潜血":
                        value6.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state6.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state6.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state6.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state6.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state6.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state6.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 7. The fallback reads getSpecific_gravity.
                    case "比重值":
                        value7.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state7.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state7.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state7.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state7.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state7.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state7.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 8. The fallback reads getGrape_acid.
                    case "葡萄糖":
                        value8.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state8.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state8.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state8.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state8.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state8.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state8.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 9. The fallback reads getAscorbic_acid.
                    case "抗坏血酸":
                        value9.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state9.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state9.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state9.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state9.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state9.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state9.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 10. The fallback reads getKetone.
                    case "酮体":
                        value10.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state10.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state10.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state10.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state10.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state10.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state10.setText(R.string.history_alt_unusual);
                        }
                        break;
                    // Row 11, the last row. The fallback reads getBilirubin.
                    case "胆红素":
                        value11.setText(bean.getResult());
                        if (bean.getStatus() == 0) {
                            state11.setTextColor(mContext.getResources().getColor(R.color.history_theme_font));
                            state11.setText(R.string.history_alt_normal);
                        } else if (bean.getStatus() < 0) {
                            state11.setTextColor(mContext.getResources().getColor(R.color.history_first_font));
                            state11.setText(R.string.history_routine_urine_test_edit);
                        } else {
                            state11.setTextColor(mContext.getResources().getColor(R.color.history_red_font));
                            state11.setText(R.string.history_alt_unusual);
                        }
                        break;
                }

            }
        } else {
            // Flat-field mode, used when the item list is null or empty. Each row shows its field,
            // or "--" when CustomTextUtils.isBlank reports the field blank. Every state shows the
            // edit text and no colour is set, so the text keeps its layout colour.
            value1.setText(CustomTextUtils.isBlank(mBean.getWbc()) ? "--" : String.valueOf(mBean.getWbc()));
            // In this mode the state never tells normal from unusual, because the flat fields
            // carry no status number to test.
            state1.setText(R.string.history_routine_urine_test_edit);
            value2.setText(CustomTextUtils.isBlank(mBean.getNitrite()) ? "--" : String.valueOf(mBean.getNitrite()));
            state2.setText(R.string.history_routine_urine_test_edit);
            value3.setText(CustomTextUtils.isBlank(mBean.getUrinary_calculus()) ? "--" : String.valueOf(mBean.getUrinary_calculus()));
            state3.setText(R.string.history_routine_urine_test_edit);
            value4.setText(CustomTextUtils.isBlank(mBean.getProtein()) ? "--" : String.valueOf(mBean.getProtein()));
            state4.setText(R.string.history_routine_urine_test_edit);
            value5.setText(CustomTextUtils.isBlank(mBean.getPh()) ? "--" : String.valueOf(mBean.getPh()));
            state5.setText(R.string.history_routine_urine_test_edit);
            value6.setText(CustomTextUtils.isBlank(mBean.getOccult_blood()) ? "--" : String.valueOf(mBean.getOccult_blood()));
            state6.setText(R.string.history_routine_urine_test_edit);
            value7.setText(CustomTextUtils.isBlank(mBean.getSpecific_gravity()) ? "--" : String.valueOf(mBean.getSpecific_gravity()));
            state7.setText(R.string.history_routine_urine_test_edit);
            value8.setText(CustomTextUtils.isBlank(mBean.getGrape_acid()) ? "--" : String.valueOf(mBean.getGrape_acid()));
            state8.setText(R.string.history_routine_urine_test_edit);
            value9.setText(CustomTextUtils.isBlank(mBean.getAscorbic_acid()) ? "--" : String.valueOf(mBean.getAscorbic_acid()));
            state9.setText(R.string.history_routine_urine_test_edit);
            value10.setText(CustomTextUtils.isBlank(mBean.getKetone()) ? "--" : String.valueOf(mBean.getKetone()));
            state10.setText(R.string.history_routine_urine_test_edit);
            // The bilirubin row ends the fallback; all eleven rows are always written in this
            // mode, even when every field is blank.
            value11.setText(CustomTextUtils.isBlank(mBean.getBilirubin()) ? "--" : String.valueOf(mBean.getBilirubin()));
            state11.setText(R.string.history_routine_urine_test_edit);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so that the findViewById lookups find the eleven
        // rows.
        setContentView(R.layout.activity_routine_urine_layout);
        mNavigationBar.setTitle("尿常规详情");
        initView();
        Bundle bundle = getIntent().getExtras();
        // The launching intent has to supply extras with a parcelable DeviceRoutineUrineTestBean
        // under "data", because setdata reads mBean straight away.
        mBean = bundle.getParcelable("data");
        // Called last, after both the views and mBean are in place, because it needs both.
        setdata();
    }

    /**
     * Adds no cleanup beyond the base class; this activity registers no listeners of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
