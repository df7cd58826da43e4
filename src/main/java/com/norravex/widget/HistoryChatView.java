package com.norravex.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class HistoryChatView extends FrameLayout implements ChartAnimationListener {

    TextView title;
    LineChartView lineChart;
    TextView[] hint;
    LinearLayout first, second;

    LinearLayout hintLayout;
    RadioButton[] radioBtn;
    RadioGroup radio;

    View radioLayout;
    View viewLine;

    private LineChartData chartData;

    private float maxValue = 0;
    private float maxRight = 0;

    TextView mTvUnit;

    public HistoryChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds one series in the given color resource. Every series on this chart is styled the same
     * way and differs only in color.
     */
    private Line addLine(int color) {
        Line line = new Line();
        line.a(getResources().getColor(color));
        line.c(1);
        line.setShape(ValueShape.CIRCLE);
        line.b(2);
        line.a(false);
        line.b(false);
        line.c(false);
        line.d(false);
        line.e(true);
        line.f(true);
        return line;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_history_chat_layout, this);

        title = (TextView) findViewById(R.id.title);

        lineChart = (LineChartView) findViewById(R.id.lineChart);

        hint = new TextView[2];
        hint[0] = (TextView) findViewById(R.id.first_hint);
        hint[1] = (TextView) findViewById(R.id.second_hint);

        first = (LinearLayout) findViewById(R.id.first);
        second = (LinearLayout) findViewById(R.id.second);
        hintLayout = (LinearLayout) findViewById(R.id.hint_layout);

        radioBtn = new RadioButton[3];
        radioBtn[0] = (RadioButton) findViewById(R.id.radio_btn1);
        radioBtn[1] = (RadioButton) findViewById(R.id.radio_btn2);
        radioBtn[2] = (RadioButton) findViewById(R.id.radio_btn3);
        radio = (RadioGroup) findViewById(R.id.radio);
        radioLayout = findViewById(R.id.radio_layout);

        viewLine = findViewById(R.id.view_line);

        mTvUnit = (TextView) findViewById(R.id.tv_unit);
    }

    /**
     * Rebuilds chartData from scratch for the given number of series. Earlier point values are
     * dropped, and chart data is replaced on the view.
     */
    private void initLineChart(int count) {
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);

        // Pinch zoom is off, but horizontal scroll stays on, so a viewport narrower than the data
        // can still be panned.
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(true);

        lineChart.setValueSelectionEnabled(false);

        List<Line> lines = getLines(count);
        chartData = new LineChartData(lines);

        // The X axis starts with an empty value list, so no custom labels are set here.
        List<AxisValue> values = new ArrayList<>();
        Axis axisX = new Axis(values);
        axisX.b(getResources().getColor(R.color.history_line_font));
        axisX.b(true);
        axisX.c(true);
        chartData.a(axisX);

        Axis axisY = new Axis();
        axisY.b(true);
        axisY.c(true);
        axisY.a(true);
        axisY.c(8);
        axisY.a(5);
        axisY.b(getResources().getColor(R.color.history_line_font));
        chartData.b(axisY);

        lineChart.setLineChartData(chartData);

        lineChart.setDataAnimationListener(this);
    }

    /**
     * A count of 1 gives a single yellow line. Any other count, including 0 or 3, gives two lines,
     * green first and yellow second.
     */
    protected List<Line> getLines(int count) {
        List<Line> lines = new ArrayList<>();
        if (count == 1) {
            lines.add(addLine(R.color.history_yellow_line));
        } else {
            lines.add(addLine(R.color.history_green_line));
            lines.add(addLine(R.color.history_yellow_line));
        }
        return lines;
    }

    public RadioGroup getRadio() {
        return radio;
    }

    /**
     * Hides the whole radio row.
     */
    public void setRadio() {
        setRadio(null, null, null);
    }

    @Override
    public void onAnimationStarted() {

    }

    @Override
    public void onAnimationFinished() {
        // onAnimationFinished fires after startDataAnimation in setValues. So setMaxValue must be
        // called before setValues for the new limits to apply.
        Viewport viewport = new Viewport(lineChart.getMaximumViewport());
        // leave headroom above the highest value; visible width is clamped to 1..72
        viewport.top = maxValue / 0.8f;
        viewport.bottom = 0;
        float right = 1;
        // For example, maxRight 0.5 becomes 1 and 100 becomes 72, while 30 stays 30.
        if (maxRight < 1) {
            right = 1;
        } else if (maxRight > 72) {
            right = 72;
        } else {
            right = maxRight;
        }
        viewport.right = right;
        lineChart.setMaximumViewport(viewport);
        lineChart.setCurrentViewport(viewport);
    }

    /**
     * With no ids the chart still gets one line and the hint row is hidden. The chart is rebuilt
     * only when the line count changes.
     */
    public void setHints(int... resId) {
        int count = resId.length;
        if (count == 0) {
            count = 1;
        }
        if (chartData == null || chartData.getLines().size() != count) {
            initLineChart(count);
        }
        hintLayout.setVisibility(resId.length == 0 ? GONE : VISIBLE);
        second.setVisibility(resId.length >= 2 ? VISIBLE : GONE);
        // Ids fill the hint slots in order: first, then second.
        for (int i = 0; i < resId.length; ++i) {
            hint[i].setText(resId[i]);
        }
    }

    public void setMaxValue(float maxValue, float maxRight) {
        this.maxValue = maxValue;
        this.maxRight = maxRight;
    }

    /**
     * resId and text are read in parallel, one pair per button, so text needs at least as many
     * entries as resId. The icon is drawn above the label at its natural size. With null or empty
     * resId the row is hidden and the listener is left untouched.
     */
    public void setRadio(int[] resId, int[] text, RadioGroup.OnCheckedChangeListener listener) {
        if (resId == null || resId.length == 0) {
            radioLayout.setVisibility(GONE);
        } else {
            radioLayout.setVisibility(VISIBLE);
            for (int i = 0; i < resId.length; ++i) {
                Drawable drawable = getResources().getDrawable(resId[i]);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioBtn[i].setCompoundDrawables(null, drawable, null, null);
                radioBtn[i].setText(text[i]);
            }
            radio.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Same as setRadio, but the icon sits left of the label with its width fixed at 20 px.
     */
    public void setRadio2(int[] resId, int[] text, RadioGroup.OnCheckedChangeListener listener) {
        if (resId == null || resId.length == 0) {
            radioLayout.setVisibility(GONE);
        } else {
            radioLayout.setVisibility(VISIBLE);
            for (int i = 0; i < resId.length; ++i) {
                Drawable drawable = getResources().getDrawable(resId[i]);
                drawable.setBounds(0, 0, 20, drawable.getMinimumHeight());
                radioBtn[i].setCompoundDrawables(drawable, null, null, null);
                radioBtn[i].setText(text[i]);
            }
            radio.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * A non-positive id hides the title.
     */
    public void setTitle(int resId) {
        title.setVisibility(resId > 0 ? VISIBLE : GONE);
        if (resId > 0) {
            title.setText(resId);
        }
    }

    public void setUnit(String unit) {
        // A non-empty unit sets the text but does not change visibility, so a view hidden by an
        // earlier empty value stays hidden.
        if (!TextUtils.isEmpty(unit)) {
            mTvUnit.setText(unit);
        } else {
            mTvUnit.setVisibility(View.GONE);
        }

    }

    /**
     * chartData must already exist, for example from setHints, before this is called. Series i
     * goes to line i, and the chart is rebuilt if the number of series differs from the number of
     * lines.
     */
    public void setValues(List<List<PointValue>> values) {
        lineChart.c();
        List<Line> lines = chartData.getLines();
        if (lines.size() != values.size()) {
            initLineChart(values.size());
            lines = chartData.getLines();
        }
        for (int i = 0; i < lines.size(); ++i) {
            chartData.getLines().get(i).setValues(values.get(i));
        }
        lineChart.startDataAnimation(0L);
    }

    public void setViewlineVisibility(boolean isVisiable) {
        viewLine.setVisibility(isVisiable ? VISIBLE : GONE);
    }
}
