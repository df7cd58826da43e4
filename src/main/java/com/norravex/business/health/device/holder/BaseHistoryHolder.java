package com.norravex.business.health.device.holder;

import android.app.Activity;
import android.widget.ListView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.animation.ChartAnimationListener;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Base for a history list with a two-line scrollable chart. The chart is configured inside the
 * constructor.
 */
public abstract class BaseHistoryHolder implements ChartAnimationListener {
    protected Activity activity;
    protected LineChartData chartData;
    protected CustomTimeUtils time;
    protected BbAdapter adapter;
    protected MaterialRefreshLayout materialRefreshLayout;
    protected ListView listView;
    protected float maxValue = 0;
    private LineChartView lineChart;

    /**
     * getLineChart() is called from the constructor, before subclass fields are assigned. The
     * override must not depend on its own instance fields.
     */
    protected BaseHistoryHolder(MaterialRefreshLayout materialRefreshLayout, ListView list) {
        this.materialRefreshLayout = materialRefreshLayout;
        this.activity = (Activity) materialRefreshLayout.getContext();
        this.listView = list;
        // lineChart has to be set before initLineChart(), which dereferences it straight away.
        lineChart = getLineChart();
        time = CustomTimeUtils.getInstance();
        initLineChart();
    }

    private void initLineChart() {
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // Zoom is off but scrolling is on, so the user can only pan horizontally across the
        // points.
        lineChart.setZoomEnabled(false);
        lineChart.setScrollEnabled(true);
        lineChart.setValueSelectionEnabled(false);
        List<Line> lines = getLines();
        chartData = new LineChartData(lines);
        // The X axis starts with no labels. Subclasses are expected to fill them in once data
        // arrives.
        List<AxisValue> axisValueList = new ArrayList<>();
        chartData = new LineChartData(lines);
        Axis axisX = new Axis(axisValueList);
        axisX.b(activity.getResources().getColor(R.color.history_line_font));
        axisX.b(true);
        axisX.c(true);
        chartData.a(axisX);

        /**Y轴*/
        Axis axisY = new Axis();
        axisY.b(true);
        axisY.c(true);
        axisY.a(true);
        axisY.c(8);
        axisY.a(5);
        axisY.b(activity.getResources().getColor(R.color.history_line_font));
        chartData.b(axisY);
        lineChart.setLineChartData(chartData);
        lineChart.setDataAnimationListener(this);
    }

    public Line addLine(int colorId) {
        Line line = new Line();
        line.a(activity.getResources().getColor(colorId));
        line.c(1);
        line.a(ValueShape.CIRCLE);
        line.b(2);
        line.a(false);
        line.b(false);
        line.c(false);
        line.d(false);
        line.e(true);
        line.f(true);

        return line;
    }

    /**
     * 有多少个线条，需要初始化列表
     */
    protected List<Line> getLines() {
        List<Line> lines = new ArrayList<>();
        lines.add(addLine(R.color.history_green_line));
        lines.add(addLine(R.color.history_yellow_line));
        return lines;
    }

    /**
     * This is the index of the last adapter item. It needs adapter to be set before the chart
     * animation finishes, or it throws.
     */
    protected int getRight() {
        return adapter.getCount() - 1;
    }

    @Override
    public void onAnimationFinished() {
        Viewport viewport = new Viewport(lineChart.getMaximumViewport());
        // Dividing the peak by 0.8 leaves 20% headroom above the highest point. For example, a
        // maxValue of 80 gives a top of 100.
        maxValue = maxValue / 0.8f;
        int right = getRight();
        viewport.top = maxValue;
        viewport.bottom = 0;
        viewport.right = right;

        // The right edge is clamped to between 1 and 72. One point or an empty list still gives a
        // non-zero width, and longer histories scroll instead of squeezing.
        viewport.right = viewport.right < 1 ? 1 : viewport.right;
        viewport.right = viewport.right > 72 ? 72 : viewport.right;

        lineChart.setMaximumViewport(viewport);
        lineChart.setCurrentViewport(viewport);
    }

    @Override
    public void onAnimationStarted() {
    }


    public void setData(Calendar calendar) {
        long timeInMillis = calendar.getTimeInMillis();
        // This replaces the time window with the given calendar before reloading. setData() reads
        // this.time.
        this.time = CustomTimeUtils.getInstance(calendar.getTimeInMillis());
        setData();
    }

    public abstract void setVisibility(boolean b);

    /**
     * 获取数据
     */
    public abstract void getData();

    /**
     * 设置数据
     */
    protected abstract void setData();

    /**
     * 获取LineChartView对象
     */
    protected abstract LineChartView getLineChart();
}
