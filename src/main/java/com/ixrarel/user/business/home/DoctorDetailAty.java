/*
 * Shows one doctor's profile screen: it loads the doctor by id, fills the header, the expandable
 * text blocks, the intro media and a horizontal list of service types, then routes the buy button
 * to a payment or package page. onCreate builds the service adapter in initView before loadData
 * starts the request, because the response callback fills that adapter and stores the result in
 * bean. Every later action (follow, share, buy) reads bean, and the follow and share actions do
 * nothing until it is set. The service type chosen in the adapter decides which tip panel is shown
 * and what the buy button does.
 */
package com.ixrarel.user.business.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.dialog.VideoDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.DetailVideoPicAdapter;
import com.ixrarel.user.business.home.adapter.DoctorDetailServiceAdapter;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.ask.countrycenter.PayActivity;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 医生详情
 */
@Route(path = "/user/home/doctor_detail")
public class DoctorDetailAty  extends BaseNoTopActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.iv_scly)
    ImageView ivScly;
    @BindView(R.id.tv_scly)
    TextView tvScly;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.tvZwjjTitle)
    TextView tvZwjjTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_yyzx)
    LinearLayout llYyzx;
    @BindView(R.id.ll_spzx)
    LinearLayout llSpzx;
    @BindView(R.id.ll_srfwb)
    LinearLayout llSrfwb;
    @BindView(R.id.ll_jtfwb)
    LinearLayout llJtfwb;
    @BindView(R.id.llOpenservice)
    LinearLayout llOpenservice;
    @BindView(R.id.llYsfw)
    LinearLayout llYsfw;
    /**
     * Tip panels filled by initView in the fixed order llYyzx, llSpzx, llSrfwb, llJtfwb; showServiceTip
     * relies on that order, so index 2 always means llSrfwb.
     */
    List<LinearLayout> list_llts = new ArrayList<>();
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.rlImg)
    RelativeLayout rlImg;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.llZwjj)
    LinearLayout llZwjj;
    @BindView(R.id.iv_grjj)
    ImageView ivGrjj;
    @BindView(R.id.tv_grjj)
    TextView tvGrjj;

    DetailVideoPicAdapter vpAdapter;

    /**
     * Null until the detail request succeeds; replaced as a whole by each response.
     */
    AskDoctorInfo bean;
    long doctorId;
    private Bitmap bitmap;

    /**
     * Share title built by share() as name-position-hospital-department.
     */
    private String askDoctor;

    /**
     * Expanded flags for the two text blocks; both start collapsed, so the first tap on an arrow
     * expands its block.
     */
    private boolean sclyZk = false;
    private boolean grjjZk = false;
    /**
     * Set only by isOpenServiceEvent; it hides the buy button and makes a buy tap show a toast.
     */
    private boolean isOpenService = false;

    /**
     * Optional coupon taken from the launch intent and handed on to the payment page unchanged.
     */
    private CouponEntity couponEntity;

    @BindView(R.id.tvZwjj)
    TextView tvZwjj;
    @BindView(R.id.rlBuy)
    RelativeLayout rlBuy;

    /**
     * Header image for sharing, written on the main thread when the download in share() finishes.
     */
    private Bitmap mHeaderBitmap;

    /**
     * The boxed Integer is stored as a Serializable extra, which is why onCreate falls back to
     * getIntExtra.
     */
    public static void start(Context context, Integer doctorId) {
        Intent intent = new Intent(context, DoctorDetailAty.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_doctor_detail);
        ButterKnife.bind(this);

        initView();

        // getLongExtra returns 0 when the extra holds an Integer (as start() stores it), so a zero
        // triggers a second read as int; 0 after both reads means no id was passed.
        doctorId = getIntent().getLongExtra("doctorId", 0);
        if (doctorId == 0){
            doctorId = getIntent().getIntExtra("doctorId", 0);
        }
        // Runs after initView so the adapter already exists when the response callback calls
        // setNewData.
        loadData();
    }

    /**
     * Empty or null introduceUrl hides the whole intro section; otherwise one URL goes to the
     * single large image and several go to a grid.
     */
    private void VidepImgEvent(){
        if (bean.introduceUrl == null || bean.introduceUrl.equals("")){
            llZwjj.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
            return;
        }
        llZwjj.setVisibility(View.VISIBLE);
        // A comma-separated list, e.g. "a.jpg,b.mp4" gives two entries and takes the grid path; a
        // trailing comma adds no empty entry because String.split drops trailing empty strings.
        final List<String> imgurl_list = Arrays.asList(bean.introduceUrl.split(","));
        // A video also has its URL loaded into the image view by Glide, and the play icon over it
        // opens the video dialog.
        if (imgurl_list.size() == 1){
            rlImg.setVisibility(View.VISIBLE);
            rvImg.setVisibility(View.GONE);
            if (FileUtil.IsVideo(imgurl_list.get(0))){
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVideo(imgurl_list.get(0));
                    }
                });
                GlideApp.with(getActivity())
                        .load(imgurl_list.get(0))
                        .into(ivImg);
            }else {
                GlideApp.with(getActivity())
                        .load(imgurl_list.get(0))
                        .into(ivImg);
                ivPlay.setVisibility(View.GONE);
            }
        }else {
            rlImg.setVisibility(View.GONE);
            rvImg.setVisibility(View.VISIBLE);
            vpAdapter = new DetailVideoPicAdapter(getActivity(), imgurl_list);
            // Three columns, with vertical scrolling turned off so the outer ScrollView scrolls
            // the grid along with the page.
            rvImg.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            vpAdapter.setOnVideoPicItem(onVideoPicItem);
            rvImg.setAdapter(vpAdapter);
        }
    }

    /**
     * Grid taps: a picture opens the photo viewer with a one-item list at index 0; a video opens
     * the same dialog that showVideo uses.
     */
    private DetailVideoPicAdapter.OnVideoPicItem onVideoPicItem = new DetailVideoPicAdapter.OnVideoPicItem() {
        @Override
        public void OnPic(String path) {
            List<String> cps = new ArrayList<>();
            cps.add(path);
            PhotoShowDialog dialog = new PhotoShowDialog(getActivity(), cps, 0);
            dialog.show();
        }

        @Override
        public void OnVideo(String path) {
            showVideo(path);
        }
    };

    /**
     * The service adapter starts empty and is filled only by the detail response.
     */
    private void initView() {
        couponEntity = getIntent().getParcelableExtra("couponEntity");
        list_llts.add(llYyzx);
        list_llts.add(llSpzx);
        list_llts.add(llSrfwb);
        list_llts.add(llJtfwb);

        adapter = new DoctorDetailServiceAdapter(getActivity(), new ArrayList<>());
        adapter.setOnItemClick(onItemClick);
        rvService.setAdapter(adapter);
        rvService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Any service config with isOpen == 1 marks the doctor as open; a doctorTitleDto type of 6
     * then overrides that to closed, hides the service section and changes the intro title.
     */
    private void isOpenServiceEvent(){
        if (bean.serviceConfig != null && bean.serviceConfig.size() > 0){
            for (int i = 0 ; i < bean.serviceConfig.size() ; i ++){
                if (bean.serviceConfig.get(i).getIsOpen() == 1){
                    isOpenService = true;
                    break;
                }
            }
        }
        if (bean.doctorTitleDto != null && bean.doctorTitleDto.type == 6){
            isOpenService = false;
            llOpenservice.setVisibility(View.GONE);
            tvZwjjTitle.setText("管家自我简介");
        }
        // The button is both faded and hidden; if it is hidden, no buy flow can start from this
        // screen.
        if (!isOpenService){
            btnBuy.setAlpha(0.5f);
            btnBuy.setVisibility(View.GONE);
        }
    }

    /**
     * The progress dialog opens before the request and is closed in both callbacks, but only when
     * btnBuy is non-null.
     */
    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String errorCode) {
                // When the bound views are null the callback returns early and touches no view.
                if (btnBuy == null){
                    return;
                }
                ProgressDialogUtil.closeProgressDialog();
                btnBuy.setVisibility(View.GONE);
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean1, String Message) {
                if (btnBuy == null){
                    return;
                }
                ProgressDialogUtil.closeProgressDialog();
                Log.w("tagtestddd", new Gson().toJson(bean1));
                // The callback parameter is named bean1 so the response can be assigned to the
                // bean field directly.
                bean = bean1.getModel(AskDoctorInfo.class);
                adapter.setNewData(bean.serviceConfig);
                adapter.notifyDataSetChanged();
                // The first service config picks the initial tip panel and button text; with no
                // configs, all four panels keep their layout state.
                if (bean.serviceConfig != null && bean.serviceConfig.size() > 0){
                    String nama = getSelname(bean.serviceConfig.get(0));
                    selNmaeEvent(nama);
                }
                // loadEvent, VidepImgEvent and isOpenServiceEvent all read bean, so they run only
                // after it is assigned; isOpenServiceEvent runs last and can hide the button whose
                // text was just set.
                loadEvent();
                VidepImgEvent();
                isOpenServiceEvent();
            }
        });
    }

    /**
     * Maps a service config to the label that selNmaeEvent compares against: 9 gives "语音咨询", 3
     * gives "视频咨询", and any other type yields "", which matches no branch there.
     */
    public String getSelname(AskDoctorInfo.ServiceConfig idd){
        int id = (int) idd.getServiceType();
        String d = "";
        switch (id) {
            case 9:
                d = "语音咨询";
                break;
            case 3:
                d = "视频咨询";
                break;
            case 13:
                // Type 13 is split by disease name: "家庭医生签约" gives "家庭服务包", and any other name (or
                // null) gives "私人服务包".
                if (idd.getDiseaseName() != null && idd.getDiseaseName().equals("家庭医生签约")){
                    d = "家庭服务包";
                } else {
                    d = "私人服务包";
                }
                break;
        }
        return d;
    }

    /**
     * 加载医生信息
     */
    private boolean isFirstText = true;
    private boolean isFirstText2 = true;
    /**
     * The two first-layout flags make each text block collapse only once, so later layouts do not
     * undo a user's expansion.
     */
    private void loadEvent(){
        GlideApp.with(getActivity())
                .load(bean.headImageUrl)
                .into(ivHead);

        tvName.setText(bean.nickName);
        tvZc.setText(bean.positionName + "  " + bean.departmentName);
        tvHospital.setText(bean.hospitalName);
        tvScly.setText(bean.goodAt);
        tvGrjj.setText(bean.introduce);

        // The line count is only known after layout, so it is read in a global layout listener;
        // e.g. a five-line text is cut to two lines with an end ellipsis and its arrow is shown,
        // while text of two lines or fewer keeps the arrow hidden.
        tvScly.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int linecount = tvScly.getLineCount();
                if (linecount > 2 && isFirstText){
                    isFirstText = false;
                    ivScly.setVisibility(View.VISIBLE);
                    tvScly.setMaxLines(2);
                    tvScly.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        tvGrjj.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int linecount = tvGrjj.getLineCount();
                if (linecount > 2 && isFirstText2){
                    isFirstText2 = false;
                    ivGrjj.setVisibility(View.VISIBLE);
                    tvGrjj.setMaxLines(2);
                    tvGrjj.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

        // With no hospitalDto, tvSj keeps its visibility from the layout; level 1 shows it and any
        // other level hides it.
        if (bean.hospitalDto != null){
            if (bean.hospitalDto.level == 1){
                tvSj.setVisibility(View.VISIBLE);
            } else {
                tvSj.setVisibility(View.GONE);
            }
        }

        // isFocus 0 shows the plain heart; any other value shows the selected icon.
        if (bean.isFocus == 0){
            ivSc.setImageResource(R.mipmap.ic_heart);
        } else {
            ivSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
        }
    }

    boolean isSc = false;
    /**
     * 收藏
     */
    private void collectEvent(){
        // Ignores taps until the detail has loaded.
        if (bean == null){
            return;
        }
        // Toggles on the current isFocus: 0 sends addAttention and sets it to 1 on success,
        // otherwise cancelAttention sets it back to 0; failures keep the old state and only show
        // the message.
        if (bean.isFocus == 0){
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, null, (long) bean.id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String Message, String errorCode) {
                    ToastUtil.showMessage(Message);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String Message) {
                    // The callback parameter shadows the field, so the outer instance is named
                    // explicitly to update the loaded doctor.
                    DoctorDetailAty.this.bean.isFocus = 1;
                    isSc = true;
                    ivSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
                    DialogUtil.toast(getActivity(), "关注成功！");
                    EventBusUtils.post(UserInfoEvent.COLLECTION_DOCTOR.setData((long) DoctorDetailAty.this.bean.id));
                }
            });
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention(null, null, (long) bean.id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String Message, String errorCode) {
                    ToastUtil.showMessage(Message);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String Message) {
                    DoctorDetailAty.this.bean.isFocus = 0;
                    isSc = true;
                    ivSc.setImageResource(R.mipmap.ic_dd_sc);
                    DialogUtil.toast(getActivity(), "已取消关注！");
                    EventBusUtils.post(UserInfoEvent.UNCOLLECTION_DOCTOR.setData((long) DoctorDetailAty.this.bean.id));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSc){
            EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_sc, R.id.iv_share, R.id.btn_buy, R.id.iv_scly, R.id.iv_grjj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sc:
                collectEvent();
                break;
            case R.id.iv_scly:
                // Expanding sets 100 max lines rather than removing the limit; collapsing goes
                // back to 2.
                sclyZk = !sclyZk;
                if (sclyZk){
                    ivScly.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvScly.setMaxLines(100);
                } else {
                    ivScly.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvScly.setMaxLines(2);
                }
                break;
            case R.id.iv_grjj:
                grjjZk = !grjjZk;
                if (grjjZk){
                    ivGrjj.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvGrjj.setMaxLines(100);
                } else {
                    ivGrjj.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvGrjj.setMaxLines(2);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.btn_buy:
                // A user with no ID card number is sent to the certification route instead of any
                // purchase flow.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")){
                    DialogUtil.showChooseDialog(getActivity(),
                            "为了医生能更好的给您提供医疗健康服务，请先实名认证！",
                            "确定",  view1 -> {
                                ARouter.getInstance().build("/user/certify").navigation();
                            });
                } else {
                    if (!isOpenService){
                        ToastUtil.showMessage("该医生未开通服务");
                    }
                    // The adapter's selected index picks the service config; types 9 and 3 first
                    // ask for a family member, and type 13 opens the package page directly.
                    if (bean != null && bean.serviceConfig != null){
                        int serviceid = (int) bean.serviceConfig.get(adapter.getSelId()).getServiceType();
                        switch (serviceid){
                            case 9:
                            case 3:
                                // Request code 101 is what onActivityResult looks for to continue
                                // into doBuy.
                                startActivityForResult(new Intent(getActivity(), FamilyActivity.class)
                                        .putExtra("status", 19),101);
                                break;
                            case 13:
                                // StudioId is the selected service config's own id cast to int,
                                // and DiseaseId is always 0 from this screen.
                                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                                intent.putExtra("HospitalId", bean.hospitalId);
                                intent.putExtra("StudioId", (int) bean.serviceConfig.get(adapter.getSelId()).getId());
                                intent.putExtra("DoctorId", bean.id);
                                intent.putExtra("DiseaseId", 0);
                                startActivity(intent);
                                break;
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with a returned Intent continues; the chosen member's id and the
        // adapter's current selection are passed to doBuy.
        if (requestCode == 101 && data != null) {
            FamilyBean bean = data.getParcelableExtra("member");
            doBuy(adapter.getSelId(), bean.id);
        }
    }

    /**
     * Builds the payment intent for one unit of the service at index id, sending doctorId as both
     * doctorId and doctorIds.
     */
    private void doBuy(int id, long memberId) {
        if (bean != null) {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("serviceType", (int) bean.serviceConfig.get(id).getServiceType());
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("count", 1);
            intent.putExtra("doctorIds", doctorId);
            intent.putExtra("type", 1);
            if (couponEntity != null){
                intent.putExtra("couponId", couponEntity.id);
                intent.putExtra("couponEntity", couponEntity);
            }
            // a non-positive price is charged as 0.01
            intent.putExtra("price", bean.serviceConfig.get(id).getPrice() <= 0 ? 0.01 : bean.serviceConfig.get(id).getPrice());
            // money takes the same adjusted value as price, so a price of 0 sends 0.01 in both
            // extras.
            intent.putExtra("money", bean.serviceConfig.get(id).getPrice() <= 0 ? 0.01 : bean.serviceConfig.get(id).getPrice());
            intent.putExtra("status", 0);
            intent.putExtra("appointId", "");
            intent.putExtra("memberId", memberId);
            startActivity(intent);
        }
    }

    DoctorDetailServiceAdapter adapter;
    /**
     * Adapter taps hand over the tapped service's label, which selNmaeEvent turns into a tip panel
     * and button text.
     */
    DoctorDetailServiceAdapter.OnItemClick onItemClick = new DoctorDetailServiceAdapter.OnItemClick() {
        @Override
        public void OnItem(String name, int id) {
            selNmaeEvent(name);
        }
    };

    /**
     * Labels come from getSelname; the two consultation labels show "立即购买" and the two package
     * labels show "查看详情", and an unknown label changes nothing.
     */
    private void selNmaeEvent(String name){
        if (name.equals("语音咨询")){
            showServiceTip(0);
            btnBuy.setText("立即购买");
        } else if (name.equals("视频咨询")){
            showServiceTip(1);
            btnBuy.setText("立即购买");
        } else if (name.equals("私人服务包")){
            showServiceTip(2);
            btnBuy.setText("查看详情");
        } else if (name.equals("家庭服务包")){
            showServiceTip(3);
            btnBuy.setText("查看详情");
        }
    }

    /**
     * Shows only the panel at position id in list_llts and hides the rest; an id outside 0 to 3
     * hides all four.
     */
    private void showServiceTip(int id){
        for (int i = 0 ; i < list_llts.size() ; i ++){
            if (id == i){
                list_llts.get(i).setVisibility(View.VISIBLE);
            } else {
                list_llts.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void showVideo(String url){
        VideoDialog dialog = new VideoDialog(getActivity(), url, "", 0, true, (select, isSelect) -> {});
        dialog.show();
    }

    /**
     * Returns before loaded; the share dialog opens without waiting for the header download.
     */
    public void share() {
        if (bean == null) {
            return;
        }

        askDoctor = bean.nickName + "-" + bean.positionName + "-" + bean.hospitalName + "-" + bean.departmentName;

        // The download runs on an IO thread with 5 s connect and read timeouts and hands the
        // bitmap to the main thread; a non-200 response decodes nothing, so the bitmap field keeps
        // its earlier value.
        if (bean.headImageUrl != null) {
            Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                URL url = new URL(bean.headImageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    if (conn.getResponseCode() == 200) {
                        InputStream in = conn.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                if (bitmap != null) {
                    emitter.onNext(bitmap);
                }
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> mHeaderBitmap = s, throwable -> Log.w("DoctorDetailAty", "header download failed", throwable));
        }

       // The share callback reads mHeaderBitmap when an option is picked, so it holds the new
       // image only if the download has already finished; which == 1 is passed through as the
       // boolean argument.
       TestReportShareDialog.showDialog(this, which -> {
            WeiXinHelp.shareDoctor(askDoctor, mHeaderBitmap, doctorId, bean.shareContent, which==1);
        });
    }


}
