/*
 * Shows a titled strip that marks which of two or three result ranges applies, built entirely in
 * code. The constructor builds a title, a top row with two hidden circles, a middle row of three
 * dots and an empty label row. setContent then adds the labels, adds a third segment in the
 * three-range mode, and highlights the circle and label at the chosen index. Circles and labels
 * are appended to the circle and state lists from left to right, so one index selects both.
 */
package com.norravex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultsDegreeView2 extends LinearLayout {

    private Context context;

    /**
     * Index i in circle and index i in state refer to the same range. Both lists are only ever
     * appended to.
     */
    private List<FrameLayout> circle = new ArrayList<>();
    private List<TextView> state = new ArrayList<>();

    private TextView title;
    private LinearLayout topLayout;
    private LinearLayout middleLayout;
    private LinearLayout bottomLayout;

    public ResultsDegreeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 添加下部分
     *
     * @param bottomView 父控件
     * @param str        当前状态
     */
    private void addBottom(LinearLayout bottomView, String str) {
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.test_results_black_font));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_test_results_degree));
        textView.setText(str);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        bottomView.addView(textView, params);

        state.add(textView);// 把状态分别存入集合里
    }

    /**
     * 添加中间部分
     *
     * @param middleView
     */
    private void addMiddle(LinearLayout middleView) {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
        params.weight = 1;
        middleView.addView(line, params);

        ImageView dotView = new ImageView(context);
        dotView.setImageResource(R.mipmap.ic_test_results_dot);
        middleView.addView(dotView);
    }

    /**
     * 添加顶部
     *
     * @param topView
     */
    private void addTop(LinearLayout topView) {
        // Same marker as in ResultsDegreeView, but recorded in the circle list instead of being
        // returned.
        FrameLayout frameLayout = new FrameLayout(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.ic_test_results_ciecle);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, imageParams);

        frameLayout.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams FrameLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayoutParams.weight = 1;
        topView.addView(frameLayout, FrameLayoutParams);

        circle.add(frameLayout);// 把圆圈控件分别存入集合里
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        initWidget();
    }

    /**
     * 初始化控件(下部分)
     */
    private void initBottomWidget() {
        int padding = DimenUtil.dip2px(4);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setPadding(0, padding, 0, padding);
        // Left empty at construction; setContent adds the labels once the mode is known.
        addView(bottomLayout);
    }

    /**
     * 初始化控件(中间部分)
     */
    private void initMiddleWidget() {
        // One leading dot plus two segments gives the three dots of the two-range mode; setContent
        // adds a fourth dot for three ranges.
        middleLayout = new LinearLayout(context);
        ImageView dotView = new ImageView(context);
        dotView.setImageResource(R.mipmap.ic_test_results_dot);
        middleLayout.addView(dotView);

        addMiddle(middleLayout);
        addMiddle(middleLayout);

        addView(middleLayout);
    }

    /**
     * 初始化数据的标题
     */
    private void initTitle() {
        title = new TextView(context);
        title.setTextColor(Color.parseColor("#FF696969"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        textParams.bottomMargin = DimenUtil.dip2px(13.5);
        textParams.bottomMargin = DimenUtil.dip2px(13.5);
        // Added first in initWidget, so the title sits above the strip.
        addView(title, textParams);
    }

    /**
     * 初始化控件(顶部部分)
     */
    private void initTopWidget() {
        int padding = DimenUtil.dip2px(4);
        FrameLayout topFrameLayout = new FrameLayout(context);
        topFrameLayout.setPadding(0, padding, 0, padding);

        AutoImageView autoImageView = new AutoImageView(context);
        autoImageView.setImageResource(R.mipmap.ic_test_results_bar);
        FrameLayout.LayoutParams autoImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        autoImageParams.gravity = Gravity.CENTER_VERTICAL;
        topFrameLayout.addView(autoImageView, autoImageParams);

        topLayout = new LinearLayout(context);

        // Two circles cover the two-range mode; setContent appends a third for any other type.
        addTop(topLayout);
        addTop(topLayout);

        topFrameLayout.addView(topLayout);
        addView(topFrameLayout);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        setOrientation(VERTICAL);
        initTitle();
        initTopWidget();
        initMiddleWidget();
        initBottomWidget();
    }

    /**
     * 设置显示数据
     *
     * @param title   标题
     * @param type    显示模式
     * @param degree  显示到第几项
     */
    @SuppressLint("SetTextI18n")
    public void setContent(String title, int type,int degree) {
        // The suffix is appended to whatever title is passed, e.g. 血压 becomes 血压数据结果参考.
        this.title.setText(title + "数据结果参考");

        // type 2 keeps the two built segments and adds the labels 正常 and 异常. Any other type adds a
        // third circle and dot, then 偏低, 正常 and 偏高. Each call appends these views rather than
        // replacing them.
        if (type == 2) {// 两项显示
            addBottom(bottomLayout, "正常");
            addBottom(bottomLayout, "异常");
        } else {
            addTop(topLayout);
            addMiddle(middleLayout);

            addBottom(bottomLayout, "偏低");
            addBottom(bottomLayout, "正常");
            addBottom(bottomLayout, "偏高");
        }

        // degree is a 0-based index into both lists; for example, degree 1 in the three-range mode
        // highlights 正常. An out-of-range degree throws inside the try and is only printed, leaving
        // nothing highlighted.
        try {
            circle.get(degree).setVisibility(VISIBLE);

            TextView stateText = state.get(degree);
            // The selected label gets the accent color and a larger size than the labels around
            // it.
            stateText.setTextColor(Color.parseColor("#FF50C1C1"));
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
