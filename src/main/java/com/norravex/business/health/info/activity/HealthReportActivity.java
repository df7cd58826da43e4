/*
 * Shows one member's health test report and lets the user switch between report types. onCreate
 * reads the member and the starting report type from the intent, fills a profile header, then
 * calls init. init picks a BaseReportHolder subclass for the type, sets the page title and hands
 * the holder the last chosen date. Tapping the navigation title slides a type list open or closed,
 * and picking an entry calls init again. Date changes from the history view are kept in date and
 * passed to the current holder, and the right navigation button swaps the list and chart views.
 */
package com.norravex.business.health.info.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.device.adapter.TestReportTitleAdapter;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.business.health.device.holder.report.ReportAltHolder;
import com.norravex.business.health.device.holder.report.ReportBloodRoutineHolder;
import com.norravex.business.health.device.holder.report.ReportBodyFatHolder;
import com.norravex.business.health.device.holder.report.ReportBreatheHolder;
import com.norravex.business.health.device.holder.report.ReportElectrolyteHolder;
import com.norravex.business.health.device.holder.report.ReportHdlHolder;
import com.norravex.business.health.device.holder.report.ReportHeartRateHolder;
import com.norravex.business.health.device.holder.report.ReportOxygenHolder;
import com.norravex.business.health.device.holder.report.ReportPainHolder;
import com.norravex.business.health.device.holder.report.ReportPressureHolder;
import com.norravex.business.health.device.holder.report.ReportRenalFunctionHolder;
import com.norravex.business.health.device.holder.report.ReportRoutineUrineTestHolder;
import com.norravex.business.health.device.holder.report.ReportScaleHolder;
import com.norravex.business.health.device.holder.report.ReportSugarHolder;
import com.norravex.business.health.device.holder.report.ReportTkEcgHolder;
import com.norravex.business.health.device.holder.report.ReportUaHolder;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.MemberBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.ScreenShotUtils;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.HistoryChatView;
import com.norravex.widget.HistoryDateView;

import java.util.Calendar;

@Route(path = "/common/health/health_paper")
public class HealthReportActivity extends BaseTitlebarActivity implements HistoryDateView.OnDateChangeListener, View.OnClickListener {
    HistoryDateView history;
    FrameLayout header;
    public ListView list;
    public HistoryChatView chat;
    public View empty, foot;
    public TextView hint;
    FrameLayout select;
    ListView titleList;
    public ViewHolder viewHolder;
    ScrollView scrollView;
    TextView title;
    /**
     * Report type names from a resource array. Entry i is shown for type i + 31, so the array's
     * order must follow the consecutive type constants.
     */
    String[] titles;
    public RadioGroup radio;
    MemberBean memberBean;
    /**
     * Renderer for the report type now shown. init replaces it on every switch, and onClick and
     * change call into whichever one is current.
     */
    private BaseReportHolder holder;
    /**
     * Last date picked in the history view, defaulting to now. It is kept here so that a holder
     * created later by init starts on the same date.
     */
    private Calendar date = Calendar.getInstance();
    View mViewLine;

    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    /**
     * Only the closing slide sets it. It stays true until mHiddenAction ends, and onClick ignores
     * title taps meanwhile.
     */
    private boolean animationIng = false;//侧边栏打开和关闭动画执行标志

    /**
     * Binds the profile header views found under header and handles its share button.
     */
    public class ViewHolder implements View.OnClickListener {
        CircleImageView image;
        TextView name, phone, age, height, weight;
        public ListView statisticList;

        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            age = view.findViewById(R.id.age);
            height = view.findViewById(R.id.height);
            weight = view.findViewById(R.id.weight);
            statisticList = view.findViewById(R.id.statistic_list);
            view.findViewById(R.id.share).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The dialog's callback takes a screenshot of scrollView and passes whether the chosen
            // type equals 1 as share's boolean flag.
            if (view.getId() == R.id.share) {
                TestReportShareDialog.showDialog(mContext, type ->
                        BaseApp.getApp().share(ScreenShotUtils.shootView(scrollView), type == 1));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report);
        titles = getResources().getStringArray(R.array.deviceReportTitles);
        initView();
        // The member extra is required, because its fields are read without a null check when the
        // header is filled below.
        memberBean = getIntent().getParcelableExtra("member");
        title = mNavigationBar.getTitle();
        mNavigationBar.getTitle().setOnClickListener(this::onClick);
        mNavigationBar.setRightButtonOnClickListener(this::onClick);
        // Close slide: the list moves from its place to one full own height above it over 250 ms.
        // The panel is hidden and the flag cleared only when the slide ends.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(250);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                select.setVisibility(View.GONE);
                animationIng = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 显示的动画
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // The open slide is the reverse, from one height above down into place. It has no listener
        // because the panel is made visible before it starts.
        mShowAction.setDuration(250);
        if (title != null) {//如果存在标题，进行设置
            Drawable drawable = getResources().getDrawable(R.drawable.sel_test_report_arrow);
            // 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // 设置到控件中
            title.setCompoundDrawables(null, null, drawable, null);
            // 设置间隔
            title.setCompoundDrawablePadding(DimenUtil.dip2px(5.0));
        }
        // With attachToRoot true, inflate returns header itself, so ViewHolder looks its views up
        // across header's whole subtree.
        View v = getLayoutInflater().inflate(R.layout.view_test_report_content, header, true);
        viewHolder = new ViewHolder(v);
        GlideUtilsLx.setUserHeadImage(viewHolder.image, memberBean.getHeadImageUrl());
        // An empty or null name shows a fixed placeholder text instead.
        viewHolder.name.setText(TextUtils.isEmpty(memberBean.getName()) ? "暂未设置" : memberBean.getName());
        viewHolder.phone.setText(memberBean.getPhone());
        viewHolder.age.setText(String.valueOf(memberBean.getAgeInteger()));
        viewHolder.height.setText(getString(R.string.height_unit2, String.valueOf(memberBean.getHeight())));
        viewHolder.weight.setText(getString(R.string.weight_uni2, String.valueOf(memberBean.getWeight())));
        history.setOnDateChangeListener(this);
        // Inflated without a parent. init attaches it to radio_parent only for the blood sugar
        // report and empties radio_parent on every call, so it never gets added while already
        // having a parent.
        radio = (RadioGroup) LayoutInflater.from(this).inflate(R.layout.view_test_report_sugar_radio, null);
        // Without a position extra the page opens on the weight scale report.
        int position = getIntent().getIntExtra("position", DeviceBean.WEIGHT_SCALE);
        init(position);
        titleList.setAdapter(new TestReportTitleAdapter(this, titles));
        // report types start at 31, list positions at 0
        titleList.setItemChecked(position - 31, true);
    }

    @Override
    public void change(Calendar calendar) {
        // The date is stored even when no holder exists yet, so the next holder init creates still
        // receives it.
        date = calendar;
        if (holder != null)
            holder.setDate(calendar);
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        history = findViewById(R.id.history);
        header = findViewById(R.id.header);
        list = findViewById(R.id.list);
        chat = findViewById(R.id.chat);
        empty = findViewById(R.id.empty);
        foot = findViewById(R.id.foot);
        hint = findViewById(R.id.hint);
        select = findViewById(R.id.select);
        titleList = findViewById(R.id.title_list);
        mViewLine = findViewById(R.id.my_view_line);
        // List position p opens report type p + 31; for example, the third row, position 2, opens
        // type 33. The panel is hidden at once without the close slide, and the title is
        // deselected so that its arrow shows the closed state.
        titleList.setOnItemClickListener((parent, view, position, id) -> {
            init(position + 31);
            if (title != null) {//如果存在标题
                select.setVisibility(View.GONE);
                title.setSelected(false);
            }
        });
        // save and re have no branch in onClick, so a tap on them only flips their selected state.
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);

    }

    /**
     * Rebuilds the report body for a type. radio_parent is emptied first so the sugar radio group
     * can be added again on a later switch. A value with no matching case keeps the previous
     * holder and title, and leaves isChat true.
     */
    private void init(int position) {
        ((FrameLayout) findViewById(R.id.radio_parent)).removeAllViews();
        boolean isChat = true;
        switch (position) {
            case DeviceBean.WEIGHT_SCALE:
                setTitle(R.string.test_report_score_scale_title);
                holder = new ReportScaleHolder(this);
                isChat = true;
                break;
            case DeviceBean.BLOOD_PRESSURE:
                setTitle(R.string.test_report_score_pressure_title);
                holder = new ReportPressureHolder(this);
                isChat = true;
                break;
            case DeviceBean.BLOOD_SUGAR:
                ((FrameLayout) findViewById(R.id.radio_parent)).addView(radio);
                setTitle(R.string.test_report_score_sugar_title);
                holder = new ReportSugarHolder(this);
                isChat = true;
                break;
            case DeviceBean.BLOOD_OXYGEN:
                setTitle(R.string.test_report_score_oxygen_title);
                holder = new ReportOxygenHolder(this);
                isChat = true;
                break;
            case DeviceBean.HEART_RATE:
                setTitle(R.string.test_report_score_heart_rate_title);
                holder = new ReportHeartRateHolder(this);
                isChat = true;
                break;
            case DeviceBean.TK_ECG:
                setTitle(R.string.test_report_score_tk_ecg_title);
                holder = new ReportTkEcgHolder(this);
                isChat = false;
                break;
            case DeviceBean.UA:
                setTitle(R.string.test_report_score_ua_title);
                holder = new ReportUaHolder(this);
                isChat = true;
                break;
            case DeviceBean.BODY_FATA:
                setTitle("体脂自测报告");
                holder = new ReportBodyFatHolder(this);
                isChat = true;
                break;
            case DeviceBean.HDL:
                setTitle(R.string.test_report_score_hdl_title);
                holder = new ReportHdlHolder(this);
                isChat = true;
                break;
            case DeviceBean.BREATHE:
                setTitle(R.string.test_report_score_breathe_title);
                holder = new ReportBreatheHolder(this);
                isChat = true;
                break;
            case DeviceBean.ROUTINE_URINE_TEST://尿常规
                setTitle(R.string.test_report_score_routine_urine_test_title);
                holder = new ReportRoutineUrineTestHolder(this);
                isChat = false;
                break;
            case DeviceBean.BLOOD_ROUTINE://血常规
                setTitle(R.string.test_report_score_blood_routine_title);
                holder = new ReportBloodRoutineHolder(this);
                isChat = false;
                break;
            case DeviceBean.ALT://肝功能
                setTitle(R.string.test_report_score_alt_title);
                holder = new ReportAltHolder(this);
                isChat = false;
                break;
            case DeviceBean.RENAL_FUNCTION://肾功能
                setTitle(R.string.test_report_score_renal_function_title);
                holder = new ReportRenalFunctionHolder(this);
                isChat = false;
                break;
            case DeviceBean.ELECTROLYTE://电解质
                setTitle(R.string.test_report_score_electrolyte_title);
                holder = new ReportElectrolyteHolder(this);
                isChat = false;
                break;
            case DeviceBean.PAIN:
                setTitle(R.string.test_report_score_pain_title);
                holder = new ReportPainHolder(this);
                isChat = false;
                break;
        }
        // Handing the new holder the stored date keeps the chosen day when switching reports.
        if (holder != null)
            holder.setDate(date);
        // Every switch makes the list visible. The chart view is shown as well only for types with
        // isChat true, and otherwise it is hidden.
        list.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        if (isChat)
            chat.setVisibility(View.VISIBLE);
        else chat.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Every clicked view toggles its selected state, except a title tap while the list is still
        // closing. For the title, this flips the arrow drawable's selector.
        if (view.getId() == R.id.l1_navigation_title && animationIng) return;
        view.setSelected(!view.isSelected());
        int id = view.getId();
        // Swaps list and chart: the list's current visibility decides, and chat is set to the
        // opposite. The current holder's isEmpty is then called after the swap.
        if (id == R.id.l1_navigation_right) {
            if(list.getVisibility() == View.VISIBLE){
                list.setVisibility(View.GONE);
                chat.setVisibility(View.VISIBLE);
            }else{
                list.setVisibility(View.VISIBLE);
                chat.setVisibility(View.GONE);
            }
            holder.isEmpty();
        } else if (id == R.id.l1_navigation_title) {
            // Opening starts immediately. A tap while a close is already running returned above.
            if (!(select.getVisibility() == View.VISIBLE)) {
                select.setVisibility(View.VISIBLE);
                titleList.startAnimation(mShowAction);
            } else if (select.getVisibility() == View.VISIBLE) {
                animationIng = true;
                titleList.startAnimation(mHiddenAction);
            }
        }
    }
}
