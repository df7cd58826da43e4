/*
 * Builds a three-row vertical strip that shows which graded range a test result falls in. The
 * constructor reads the test_type attribute. initWidget then adds three rows in order: hidden
 * circle markers laid over a bar image, a row of dots joined by weighted spacers, and a row of
 * range labels. For a type with n ranges, the circle row and the label row each get n equal-weight
 * cells, and the dot row gets n+1 dots, so each label sits under its circle between two dots.
 * Callers reveal a marker through selectIndex, which uses the circle fields that initTopWidget
 * filled for the configured type.
 */
package com.norravex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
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

/**
 * <pre>
 * 自定义控件
 * 测试结果进度View
 * </pre>
 *
 */
public class ResultsDegreeView extends LinearLayout {
    /**
     * Values of the test_type attribute. Each one fixes the number of ranges: 5 for blood_sugar, 7
     * for blood_pressure, 3 for blood_oxygen, 4 for weight_scale and 2 for tk_ecg.
     */
    private static final int blood_sugar = 0;
    private static final int blood_pressure = 1;
    private static final int blood_oxygen = 2;
    private static final int weight_scale = 3;
    private static final int tk_ecg = 4;

    /**
     * Kept from the constructor so the add and init helpers can create child views.
     */
    private Context context;
    /**
     * Read once in init before any row is built, and every init*Widget branch tests it; assigning
     * it later does not rebuild the rows.
     */
    private int test_type;

    /**
     * Top-row markers, numbered from the left. circle1 and circle2 are created for every type;
     * circle3 to circle7 are assigned only for types with that many ranges and otherwise stay
     * null.
     */
    private FrameLayout circle1;
    private FrameLayout circle2;
    private FrameLayout circle3;
    private FrameLayout circle4;
    private FrameLayout circle5;
    private FrameLayout circle6;
    private FrameLayout circle7;

    /**
     * This is the only constructor, so the view is always built with an AttributeSet, which is
     * where test_type is read from.
     */
    public ResultsDegreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 添加下部分
     *
     * @param bottomView
     */
    private void addBottom(LinearLayout bottomView, int strId) {
        // Each label is a cell of zero width and weight 1, so all labels share the row width
        // equally and line up under the equally weighted circles above.
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.test_results_black_font));
        // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX rather
        // than sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_test_results_degree));
        textView.setText(strId);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        bottomView.addView(textView, params);
    }

    /**
     * 添加中间部分
     *
     * @param middleView
     */
    private void addMiddle(LinearLayout middleView) {
        // Adds one segment: a zero-size spacer with weight 1, then a dot. The spacers take all
        // spare width equally, so the dots spread evenly. For 3 segments after the leading dot,
        // the row reads dot, gap, dot, gap, dot, gap, dot.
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
    private FrameLayout addTop(LinearLayout topView) {
        // Wraps the circle image in a FrameLayout so the image stays centered within its
        // equal-width cell.
        FrameLayout frameLayout = new FrameLayout(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.ic_test_results_ciecle);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        frameLayout.addView(imageView, imageParams);

        // INVISIBLE rather than GONE, so a hidden marker still takes its share of width and the
        // revealed ones keep their positions.
        frameLayout.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams FrameLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        FrameLayoutParams.weight = 1;
        topView.addView(frameLayout, FrameLayoutParams);

        // Returned so initTopWidget can store it in the matching circle field for selectIndex.
        return frameLayout;
    }

    /**
     * The TypedArray from obtainStyledAttributes is recycled once test_type has been read.
     */
    @SuppressLint("Recycle")
    private void init(Context context, AttributeSet attrs) {
        // Stored before initWidget, because every helper builds its views from this context.
        this.context = context;
        // 自定义属性
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.ResultsDegreeView);
        // Falls back to blood_sugar when the attribute is absent from the XML.
        test_type = typed.getInt(R.styleable.ResultsDegreeView_test_type, blood_sugar);
        typed.recycle();
        // Runs only after test_type is known, since the size of every row depends on it.
        initWidget();
    }

    /**
     * 初始化控件(下部分)
     */
    private void initBottomWidget() {
        int padding = DimenUtil.dip2px(4);
        LinearLayout bottomView = new LinearLayout(context);
        bottomView.setPadding(0, padding, 0, padding);

        // Label counts per type match the circle counts built in initTopWidget. A test_type
        // outside 0 to 4 leaves this row empty.
        if (test_type == blood_sugar) { // 血糖
            addBottom(bottomView, R.string.blood_sugar_results_degree1);
            addBottom(bottomView, R.string.blood_sugar_results_degree2);
            addBottom(bottomView, R.string.blood_sugar_results_degree3);
            addBottom(bottomView, R.string.blood_sugar_results_degree4);
            addBottom(bottomView, R.string.blood_sugar_results_degree5);
        } else if (test_type == blood_pressure) { // 血压
            addBottom(bottomView, R.string.blood_pressure_results_degree1);
            addBottom(bottomView, R.string.blood_pressure_results_degree2);
            addBottom(bottomView, R.string.blood_pressure_results_degree3);
            addBottom(bottomView, R.string.blood_pressure_results_degree4);
            addBottom(bottomView, R.string.blood_pressure_results_degree5);
            addBottom(bottomView, R.string.blood_pressure_results_degree6);
            addBottom(bottomView, R.string.blood_pressure_results_degree7);
        } else if (test_type == blood_oxygen) { // 血氧
            addBottom(bottomView, R.string.blood_oxygen_results_degree1);
            addBottom(bottomView, R.string.blood_oxygen_results_degree2);
            addBottom(bottomView, R.string.blood_oxygen_results_degree3);
        } else if (test_type == weight_scale) { // 体重秤
            addBottom(bottomView, R.string.weight_scale_results_degree1);
            addBottom(bottomView, R.string.weight_scale_results_degree2);
            addBottom(bottomView, R.string.weight_scale_results_degree3);
            addBottom(bottomView, R.string.weight_scale_results_degree4);
        } else if (test_type == tk_ecg) { // TK心电
            addBottom(bottomView, R.string.tk_ecg_results_degree1);
            addBottom(bottomView, R.string.tk_ecg_results_degree2);
        }
        // Added last, so the labels form the bottom row under the dots.
        addView(bottomView);
    }

    /**
     * 初始化控件(中间部分)
     */
    private void initMiddleWidget() {
        // The row starts with one dot before any segment, which is how a type with n ranges ends
        // up with n+1 dots.
        LinearLayout middleView = new LinearLayout(context);
        ImageView dotView = new ImageView(context);
        dotView.setImageResource(R.mipmap.ic_test_results_dot);
        middleView.addView(dotView);

        // Segment counts mirror the label counts in initBottomWidget, e.g. 7 segments and 8 dots
        // for blood_pressure.
        if (test_type == blood_sugar) { // 血糖
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
        } else if (test_type == blood_pressure) { // 血压
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
        } else if (test_type == blood_oxygen) { // 血氧
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
        } else if (test_type == weight_scale) { // 体重秤
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
            addMiddle(middleView);
        } else if (test_type == tk_ecg) { // TK心电
            addMiddle(middleView);
            addMiddle(middleView);
        }
        addView(middleView);
    }

    /**
     * 初始化控件(顶部部分)
     */
    private void initTopWidget() {
        // The bar image fills the width and is vertically centered; the marker row is added after
        // it, so the markers draw on top of the bar.
        int padding = DimenUtil.dip2px(4);
        FrameLayout topFrameLayout = new FrameLayout(context);
        topFrameLayout.setPadding(0, padding, 0, padding);

        AutoImageView autoImageView = new AutoImageView(context);
        autoImageView.setImageResource(R.mipmap.ic_test_results_bar);
        FrameLayout.LayoutParams autoImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        autoImageParams.gravity = Gravity.CENTER_VERTICAL;
        topFrameLayout.addView(autoImageView, autoImageParams);

        LinearLayout topLinearLayout = new LinearLayout(context);

        // Two markers are made for every type, which alone covers tk_ecg. The branches add the
        // rest, for totals of 5, 7, 3 and 4.
        circle1 = addTop(topLinearLayout);
        circle2 = addTop(topLinearLayout);

        if (test_type == blood_sugar) { // 血糖
            circle3 = addTop(topLinearLayout);
            circle4 = addTop(topLinearLayout);
            circle5 = addTop(topLinearLayout);
        } else if (test_type == blood_pressure) { // 血压
            circle3 = addTop(topLinearLayout);
            circle4 = addTop(topLinearLayout);
            circle5 = addTop(topLinearLayout);
            circle6 = addTop(topLinearLayout);
            circle7 = addTop(topLinearLayout);
        } else if (test_type == blood_oxygen) { // 血氧
            circle3 = addTop(topLinearLayout);
        } else if (test_type == weight_scale) { // 体重秤
            circle3 = addTop(topLinearLayout);
            circle4 = addTop(topLinearLayout);
        }

        topFrameLayout.addView(topLinearLayout);
        addView(topFrameLayout);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        // Vertical orientation stacks the rows, and the call order below makes them top, middle,
        // bottom.
        setOrientation(VERTICAL);
        initTopWidget();
        initMiddleWidget();
        initBottomWidget();
    }

    /**
     * 显示第 index 个圆圈(从1开始)
     *
     * @param index
     */
    public void selectIndex(int index) {
        // index is 1-based. It only makes a marker visible, so an earlier selection stays shown.
        // Values above the circle count of the configured type reach a null field, so callers keep
        // index within 1..n, e.g. 1..3 for blood_oxygen; any value without a case does nothing.
        switch (index) {
            case 1:
                circle1.setVisibility(VISIBLE);
                break;
            case 2:
                circle2.setVisibility(VISIBLE);
                break;
            case 3:
                circle3.setVisibility(VISIBLE);
                break;
            case 4:
                circle4.setVisibility(VISIBLE);
                break;
            case 5:
                circle5.setVisibility(VISIBLE);
                break;
            case 6:
                circle6.setVisibility(VISIBLE);
                break;
            case 7:
                circle7.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
