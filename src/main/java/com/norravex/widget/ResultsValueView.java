/*
 * Displays one measurement as three centered, stacked texts: a large value, a title below it and a
 * unit at the bottom. Either constructor builds the texts with default content. Callers replace
 * that content through one of the two setContent overloads and adjust colors, sizes and margins
 * through the setters. Each setter acts on one of the three TextViews held in fields.
 */
package com.norravex.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.DimenUtil;

/**
 * <pre>
 * 自定义控件
 * 测试结果值View
 * </pre>
 *
 */
public class ResultsValueView extends LinearLayout {
    private Context context;

    private TextView value;
    private TextView title;
    private TextView unit;

    /**
     * Both constructors end in init, so the three texts exist before any setter can be called.
     */
    public ResultsValueView(Context context) {
        super(context);
        init(context);
    }

    public ResultsValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initWidget();
    }

    /**
     * 初始化控件(底部)
     */
    private void initBottomWidget() {
        unit = new TextView(context);
        unit.setTextColor(Color.parseColor("#FF3F3F3F"));
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        unit.setText("mmHg");
        // 添加
        LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each text gets a 15 bottom margin, which spaces the three lines evenly.
        unitParams.bottomMargin = DimenUtil.dip2px(15);
        addView(unit, unitParams);
    }

    /**
     * 初始化控件(中间)
     */
    private void initMiddleWidget() {
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#FF333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        title.setText("收缩压");
        // 添加
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = DimenUtil.dip2px(15);
        addView(title, titleParams);
    }

    /**
     * 初始化控件(顶部)
     */
    private void initTopWidget() {
        value = new TextView(context);
        value.setTextColor(Color.parseColor("#FF50C1C1"));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        value.setText("80");
        // 添加
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 40 top margin on the first text pushes the whole column down from the view's top
        // edge.
        valueParams.topMargin = DimenUtil.dip2px(40);
        valueParams.bottomMargin = DimenUtil.dip2px(15);
        addView(value, valueParams);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        setOrientation(VERTICAL);
        // CENTER_HORIZONTAL centers each wrap-content text within the column.
        setGravity(Gravity.CENTER_HORIZONTAL);

        // The call order fixes the stacking: value, then title, then unit.
        initTopWidget();
        initMiddleWidget();
        initBottomWidget();
    }

    /**
     * @param value 测试值
     * @param title 第二个文本(标题)
     * @param unit  第三个文本(单位)
     */
    public void setContent(float value, String title, String unit) {
        this.value.setText(DigitalUtils.subZeroAndDot(DigitalUtils.format(value, 2)));
        this.title.setText(title);
        this.unit.setText(unit);
    }

    public void setTitleColor(@ColorInt int color) {
        title.setTextColor(color);
    }

    public void setTitleParam(int left, int top, int right, int bottom) {
        // Edits the title's existing LayoutParams in place; the new margins take effect at the
        // view's next layout pass.
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        valueParams.setMargins(left, top, right, bottom);
    }

    public void setTitleSize(int size) {
        // TextView.setTextSize with one argument interprets the size in sp.
        title.setTextSize(size);
    }

    public void setUnitColor(@ColorInt int color) {
        unit.setTextColor(color);
    }

    /**
     * Arguments arrive in left, right, top, bottom order, unlike the other margin setters, and are
     * reordered here for setMargins.
     */
    public void setUnitParam(int left, int right, int top, int bottom) {
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) unit.getLayoutParams();
        valueParams.setMargins(left, top, right, bottom);
    }

    public void setUnitSize(int size) {
        unit.setTextSize(size);
    }


    public void setValueColor(@ColorInt int color) {
        this.value.setTextColor(color);
    }

    public void setValueParam(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) value.getLayoutParams();
        valueParams.setMargins(left, top, right, -30);
    }

    public void setValueTextSize(int size) {
        value.setTextSize(size);
    }

    /**
     * @param value     测试值
     * @param valueText 第二个文本(标题)
     * @param unitText  第三个文本(单位)
     */
    public void setContent(String value, String valueText, String unitText) {
        // Shows value exactly as given, without the DigitalUtils processing used by the float
        // overload.
        this.value.setText(value);
        this.title.setText(valueText);
        this.unit.setText(unitText);
    }
}
