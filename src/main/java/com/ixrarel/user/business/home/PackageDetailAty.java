/*
 * Shows one doctor-team service package and lets the user collect it, share it or buy it. onCreate
 * reads filter ids from the launching Intent in initData, then sets up the adapters and the
 * purchase dialog callback in initView. loadData posts those ids, and its response fills bean,
 * which loadEvent renders through VidepImgEvent, initTabLyout and initServicePkg. Buying runs
 * btn_buy → SelectServiceBottomDialogUtil → ToBuy → either showAgreementDialog or FamilyActivity (request 101)
 * → onActivityResult → PayForFollowUpActivity. bean, serviceDtosBean, serviceItemId,
 * serviceId/serviceItemListId and flag are shared across these steps.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.dialog.TestReportShareDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.glide.GlideApp;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.norravex.widget.dialog.VideoDialog;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.DetailVideoPicAdapter;
import com.ixrarel.user.business.home.adapter.PackageDetailListAdapter;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.home.buy.PayForFollowUpActivity;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.dialog.SelectServiceBottomDialogUtil;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.FileUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.StatusBarUtils;
import com.ixrarel.user.utils.TablayoutUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The annotation only silences the lint check that reports activities missing from the manifest;
 * it has no runtime effect.
 */
@SuppressLint("Registered")
public class PackageDetailAty extends BaseActivity {
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_package_sm)
    TextView tvPackageSm;
    @BindView(R.id.image_sc)
    ImageView imageSc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_tdcy_num)
    TextView tvTdcyNum;
    @BindView(R.id.tab_doctor_lb)
    TabLayout tabDoctorLb;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_fwcs)
    TextView tvFwcs;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_sj)
    ImageView ivSj;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.iv_js_zk)
    ImageView ivJsZk;


    /**
     * Holds the package returned by loadData; it stays null until that response arrives, yet
     * loadEvent, collectEvent, showAgreementDialog and onActivityResult all read it.
     */
    MonthUserInfo bean;
    PackageDetailListAdapter pdAdapter;
    /**
     * Read from the Intent and forwarded unchanged to PayForFollowUpActivity in both purchase
     * paths.
     */
    int type = 0;
    @BindView(R.id.ll_fc)
    LinearLayout llFc;
    @BindView(R.id.rl_ysxq)
    RelativeLayout rlYsxq;
    @BindView(R.id.tv_special_des)
    TextView tv_specal_des;
    /**
     * Each id defaults to 0 when its extra is missing; the first three plus diseaseId go into
     * getDoctorsAndServp, while pushDoctorId is only forwarded to payment.
     */
    private int hospitalId, doctorId, studioId, pushDoctorId;
    //用户优惠券id
    private long couponId;
    private int diseaseId;
    /**
     * True when the introduction is expanded to 100 lines, false when it is collapsed to 2;
     * toggled by iv_js_zk.
     */
    private boolean isJsZk = false;
    DetailVideoPicAdapter vpAdapter;
    /**
     * Indexed by service position in initTabLyout, so it supplies tab labels for positions 0 to 5.
     */
    String[] constent_tab_title = new String[]{"A包", "B包", "C包", "D包", "E包", "F包"};
    /**
     * Mirror of the doctor list of the package on screen; cleared and refilled by initTabLyout and
     * initServicePkg.
     */
    private ArrayList<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> beanXList = new ArrayList<>();
    /**
     * Position of the selected tab, used as the starting choice for the bottom dialog.
     */
    private int serviceItemId = 0;
    /**
     * The package currently rendered; replaced by initServicePkg and by the confirm step of
     * showAgreementDialog.
     */
    private MonthUserInfo.ServiceDtosBean serviceDtosBean;
    /**
     * Recreated on every showAgreementDialog call, so only the latest agreement dialog is referenced.
     */
    private CustomDialog dialog;
    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.tv_package_sm, R.id.iv_js_zk, R.id.rl_ysxq, R.id.btn_buy, R.id.image_sc, R.id.iv_share, R.id.leftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_package_sm:
                if (serviceDtosBean == null) {
                    break;
                }
                Intent it = new Intent(getActivity(), WebActivity.class);
                // Uses the servpUrl of the first item in the package on screen as the page opened
                // by WebActivity.
                it.putExtra("url", serviceDtosBean.serviceItemList.get(0).servpUrl);
                it.putExtra("title", "服务包使用说明");
                Log.e("servpUrl","servpUrl  "+serviceDtosBean.serviceItemList.get(0).servpUrl);
                startActivity(it);
                break;
            case R.id.rl_ysxq:
                if (bean == null || bean.doctorDto == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                // Opens the detail screen of the package's own doctor, not of a team member.
                intent.putExtra("doctorId", bean.doctorDto.getId());
                startActivity(intent);
                break;
            case R.id.iv_js_zk:
                // Flips the expanded state first, so the branch below reflects the new state.
                isJsZk = !isJsZk;
                if (isJsZk) {
                    ivJsZk.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvJs.setMaxLines(100);
                } else {
                    ivJsZk.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvJs.setMaxLines(2);
                }
                break;
            case R.id.image_sc:
                collectEvent();
                break;
            case R.id.iv_share:
                // Sharing needs the doctor id for the link, so it is skipped entirely while no
                // doctor is attached.
                if (bean == null || bean.doctorDto == null) {
                    return;
                }
                // For doctor 5 and package 12 this yields the H5 base followed by
                // "/#/shareServe?doctorId=5&id=12".
                String url = RetrofitManager.getH5Url() + "/#/shareServe?doctorId=" + bean.doctorDto.getId() + "&id=" + bean.id;
                TestReportShareDialog.showDialog(getActivity(),
                        position -> {
                            // shareGeneric declares IOException and runs on a plain background
                            // Thread; a failure is only printed, so the user sees nothing.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // A null or empty head image URL falls through to the else
                                        // branch, which shares with an empty thumbnail.
                                        if (bean.doctorDto != null && bean.doctorDto.getHeadImageUrl() != null && !bean.doctorDto.getHeadImageUrl().equals("")) {
                                            // The dialog reports the chosen option by position;
                                            // only position 1 passes true as the last argument.
                                            WeiXinHelp.shareGeneric(bean.name, bean.introduce, url, bean.doctorDto.getHeadImageUrl(), position == 1);//imageUrl为分享缩略图
                                        } else {
                                            WeiXinHelp.shareGeneric(bean.name, bean.introduce, url, "", position == 1);//imageUrl为分享缩略图
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        });
                break;
            case R.id.left_icon:
                finish();
                break;
            case R.id.btn_buy:
                // A null or empty ID card number stops the purchase and offers a jump to the
                // "/user/certify" route instead.
                if (UserInfoConfig.instance().getUserInfo().getIdCard() == null || UserInfoConfig.instance().getUserInfo().getIdCard().equals("")) {
                    DialogUtil.showChooseDialog(getActivity(), "为了医生能更好的给您提供医疗健康服务，请先实名认证！", "确定", v -> {
                        ARouter.getInstance().build("/user/certify").navigation();
                    });
                } else {
                    // The bottom dialog opens preselected on the current tab's position.
                    if (bean != null && bean.serviceDtos != null && bean.serviceDtos.size() > 0)
                        selectServiceBottomDialogUtil.show(bean.serviceDtos, serviceItemId);
                    else ToastUtil.showMessage("未获取到相关数据");
                }

                break;
        }
    }

    private void initData() {
        // All extras default to 0, so a screen opened without them queries with zero ids.
        hospitalId = getIntent().getIntExtra("HospitalId", 0);
        diseaseId = getIntent().getIntExtra("DiseaseId", 0);
        doctorId = getIntent().getIntExtra("DoctorId", 0);
        studioId = getIntent().getIntExtra("StudioId", 0);
        couponId = getIntent().getLongExtra("couponId", 0);
        type = getIntent().getIntExtra("type", 0);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
    }
    private void initTabLyout() {
        // Queued with post so TablayoutUtils.reflex runs later on the UI thread, after this setup
        // code has finished.
        tabDoctorLb.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtils.reflex(tabDoctorLb);
            }
        });

        // A single package hides the tab bar; two or more get one tab each, labelled from
        // constent_tab_title.
        if (bean.serviceDtos != null && bean.serviceDtos.size() > 0) {
            beanXList.clear();
            beanXList.addAll(bean.serviceDtos.get(0).doctorDtos);
            if (bean.serviceDtos.size() == 1) {
                tabDoctorLb.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < bean.serviceDtos.size(); i++) {
                    tabDoctorLb.addTab(tabDoctorLb.newTab());
                    tabDoctorLb.getTabAt(i).setText(constent_tab_title[i]);
                    tabDoctorLb.getTabAt(i).setCustomView(TablayoutUtils.getTabView(i, getActivity(), constent_tab_title[i]));
                    // Re-assigned on every loop pass to the first package, so it points at package
                    // 0 until a tab is selected.
                    serviceDtosBean = bean.serviceDtos.get(0);

                }
                tabDoctorLb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Selecting the third tab sets serviceItemId to 2 and renders
                        // serviceDtos[2].
                        serviceItemId = tab.getPosition();
                        initServicePkg(bean.serviceDtos.get(tab.getPosition()));
                        TextView tView = (TextView) tab.getCustomView();
                        if (tView != null) {
                            tView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tView.setTextColor(getActivity().getResources().getColor(R.color.color_14af9c));
                            // Selected tabs are bold, green and size 23; onTabUnselected restores
                            // normal, grey and size 18.
                            tView.setTextSize(23);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TextView mTextView = (TextView) tab.getCustomView();
                        if (mTextView != null) {
                            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mTextView.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                            mTextView.setTextSize(18);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab never reaches it; this call renders package 0 for both the single and the
        // multi-package case.
        if (bean.serviceDtos != null && !bean.serviceDtos.isEmpty()) {
            initServicePkg(bean.serviceDtos.get(0));
        }

    }
    /**
     * Callbacks for the multi-item grid: a picture opens a one-image viewer at index 0, a video
     * opens showVideo.
     */
    private DetailVideoPicAdapter.OnVideoPicItem onVideoPicItem = new DetailVideoPicAdapter.OnVideoPicItem() {
        @Override
        public void OnPic(String path) {
            List<String> datas = new ArrayList<>();
            datas.add(path);
            PhotoShowDialog showDialog = new PhotoShowDialog(getActivity(), datas, 0);
            showDialog.show();
        }

        @Override
        public void OnVideo(String url) {
            showVideo(url);
        }
    };
    /**
     * Lays out the comma-separated introduceUrl: empty or null hides all three media views, one
     * entry uses the large image view, and two or more use a 3-column grid.
     */
    private void VidepImgEvent() {
        if (bean.introduceUrl == null || bean.introduceUrl.equals("")) {
            rlImg.setVisibility(View.GONE);
            rvImg.setVisibility(View.GONE);
            llFc.setVisibility(View.GONE);
        } else {
            rlImg.setVisibility(View.GONE);
            rvImg.setVisibility(View.VISIBLE);
            // For "a.jpg,b.mp4" this gives two entries and takes the grid branch; "a.jpg" alone
            // gives one entry.
            final List<String> imgurl_list = Arrays.asList(bean.introduceUrl.split(","));
            if (imgurl_list.size() == 1) {
                rlImg.setVisibility(View.VISIBLE);
                rvImg.setVisibility(View.GONE);
                // FileUtil.IsVideo picks the branch; both load the URL into ivImg, but only a
                // video shows the play icon and gets a click that plays it.
                if (FileUtil.IsVideo(imgurl_list.get(0))) {
                    ivPlay.setVisibility(View.VISIBLE);
                    rlImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideo(imgurl_list.get(0));
                        }
                    });
                    GlideApp.with(getActivity()).load(imgurl_list.get(0)).into(ivImg);
                } else {
                    GlideApp.with(getActivity()).load(imgurl_list.get(0)).into(ivImg);
                    ivPlay.setVisibility(View.GONE);
                }
            } else {
                vpAdapter = new DetailVideoPicAdapter(getActivity(), imgurl_list);
                // canScrollVertically returns false so the grid does not scroll by itself and
                // moves with the page instead.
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
    }
    /**
     * Renders one package and makes it the current one read by the purchase flow.
     */
    private void initServicePkg(MonthUserInfo.ServiceDtosBean serviceDtosBean) {
        // With three doctors the header reads "团队成员（3）".
        tvTdcyNum.setText("团队成员（" + serviceDtosBean.doctorDtos.size() + "）");
        tvFwcs.setText(serviceDtosBean.totalServiceCount + "次");
        // A priceRange of "100,300" shows "￥100-￥300"; any other number of parts leaves tvMoney
        // unchanged from before.
        String[] money = serviceDtosBean.priceRange.split(",");
        if (money != null && money.length == 2) {
            tvMoney.setText("￥" + money[0] + "-￥" + money[1]);
        }
        // From here on ToBuy and onActivityResult read this package through the field.
        this.serviceDtosBean = serviceDtosBean;
        pdAdapter.setNewData(serviceDtosBean.doctorDtos);
        pdAdapter.notifyDataSetChanged();
        beanXList.clear();
        beanXList.addAll(serviceDtosBean.doctorDtos);
    }

    private void initView() {
        // Starts with an empty list; initServicePkg later supplies the doctors, so the adapter
        // must exist before loadData responds.
        pdAdapter = new PackageDetailListAdapter(getActivity(), new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Each row opens the detail screen of that team member, looked up by position in the
        // adapter's current data.
        pdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> datas = adapter.getData();
                Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                intent.putExtra("doctorId", datas.get(position).getId());
                startActivity(intent);
            }
        });
        rvList.setAdapter(pdAdapter);
        // Created once here; btn_buy reuses it, and showAgreementDialog and onActivityResult read
        // isCouldSelAddr from it.
        selectServiceBottomDialogUtil = new SelectServiceBottomDialogUtil(getActivity());
        selectServiceBottomDialogUtil.setCallBack(new SelectServiceBottomDialogUtil.CallBack() {
            @Override
            public void ToBuy(int serviceId1, int serviceItemListId1) {
                serviceId = serviceId1;
                serviceItemListId = serviceItemListId1;
                // A diseaseId of 22 on the item chosen in the dialog goes straight to showAgreementDialog with
                // member id 0; any other value asks for a family member first under request code
                // 101.
                if (bean.serviceDtos.get(serviceId1).serviceItemList.get(serviceItemListId1).diseaseId == 22)
                    showAgreementDialog(serviceId1, serviceItemListId1, 0);
                else  {
                    Intent intent = new Intent(getActivity(), FamilyActivity.class);
                    intent.putExtra("status",19);
                    startActivityForResult(intent,101);
                }
            }

            @Override
            public void Detail() {
            }
        });
        // Html.fromHtml renders the markup held in the string resource rather than showing it as
        // raw text.
        tv_specal_des.setText(Html.fromHtml(getString(R.string.text_special_des)));
    }

    /**
     * 获取服务包列表
     */
    private void loadData() {
        // The progress dialog is closed in both callbacks, so it never outlives the request.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorsAndServp(diseaseId, hospitalId, doctorId, studioId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String errCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
                // Only this exact error text closes the screen; other failures leave it open with
                // empty views.
                if (error.equals("服务包配置异常")) {
                    finish();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                // bean is assigned before loadEvent runs, because everything loadEvent renders
                // reads it.
                bean = response.getModel(MonthUserInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                loadEvent();
            }
        });
    }

    /**
     * Fills the header from bean, then the media area, then the tabs and the first package.
     */
    private void loadEvent() {

        tvTitle.setText(bean.name);
        tvZc.setText(bean.positionName);
        tvBz.setText(bean.diseaseName);
        tvHospital.setText(bean.hospitalName);
        tvJs.setText(bean.introduce);
        // An attention of 0 shows the uncollected icon, any other value the collected one; collectEvent
        // keeps this value and the icon in step.
        if (bean.attention == 0) {
            imageSc.setImageResource(R.mipmap.ic_pkg_sc_nor);
        } else {
            imageSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
        }
        if (bean.doctorDto != null) {
            tvName.setText(bean.doctorDto.getNickName());
            GlideUtilsLx.setImgeView(ivHead, bean.doctorDto.getHeadImageUrl());
            // An isExpert of 1 shows ivSj; a hospital level of 1 shows tvSj, and a null
            // HospitalDto leaves tvSj as the layout set it.
            if (bean.doctorDto.getIsExpert() == 1) {
                ivSj.setVisibility(View.VISIBLE);
            } else {
                ivSj.setVisibility(View.GONE);
            }
            if (bean.doctorDto.getHospitalDto() != null) {
                if (bean.doctorDto.getHospitalDto().level == 1) {
                    tvSj.setVisibility(View.VISIBLE);
                } else {
                    tvSj.setVisibility(View.GONE);

                }
            }

        }
        VidepImgEvent();
        initTabLyout();
    }


    /**
     * Toggles collection by bean.attention: 0 calls addAttention and any other value calls
     * cancelAttention, both keyed by studioId. Success updates attention and the icon, then posts
     * an EventBus event carrying the studio id; failure only shows the error and leaves attention
     * unchanged.
     */
    private void collectEvent() {
        if (bean == null) {
            return;
        }
        if (bean.attention == 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, Long.valueOf(bean.studioId), null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String error, String errCode) {
                    ToastUtil.showMessage(error);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String message) {
                    bean.attention = 1;
                    imageSc.setImageResource(R.mipmap.ic_pkg_sc_sel);
                    DialogUtil.toast(getActivity(), "收藏成功！");
                    isSc = true;
                    EventBusUtils.post(UserInfoEvent.COLLECTION_DOCTOR.setData((long) bean.studioId));
                }
            });
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention(Long.valueOf(bean.studioId), null, null), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String error, String errCode) {
                    ToastUtil.showMessage(error);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String message) {
                    bean.attention = 0;
                    imageSc.setImageResource(R.mipmap.ic_pkg_sc_nor);
                    DialogUtil.toast(getActivity(), "已取消收藏！");
                    isSc = true;
                    EventBusUtils.post(UserInfoEvent.UNCOLLECTION_DOCTOR.setData((long) bean.studioId));
                }
            });
        }
    }

    /**
     * Plays the URL in a VideoDialog whose selection callback does nothing.
     */
    private void showVideo(String url) {
        VideoDialog videoDialog = new VideoDialog(getActivity(), url, "", 0, true, (select, isSelect) -> {

        });
        videoDialog.show();
    }

    /**
     * Service and item indexes from ToBuy; onActivityResult uses them to pick
     * serviceDtos[serviceId].serviceItemList[serviceItemListId].
     */
    int serviceId,serviceItemListId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data on request 101 is handled, whatever its resultCode; a return
        // without data does nothing.
        if (requestCode == 101 && data != null) {
            FamilyBean familyBean = data.getParcelableExtra("member");
            // The same diseaseId check as ToBuy decides the path, now with the chosen member's id.
            if (bean.serviceDtos.get(serviceId).serviceItemList.get(serviceItemListId).diseaseId == 22)
                showAgreementDialog(serviceId, serviceItemListId, familyBean.id);
            else {
                Intent intent = new Intent(getActivity(), PayForFollowUpActivity.class);
                intent.putExtra("info", bean);
                intent.putExtra("couldSelAddr", selectServiceBottomDialogUtil.isCouldSelAddr());
                // This path sends true, while the showAgreementDialog path sends false.
                intent.putExtra("isExpertTeamServerPackge", true);
                // basePrice is turned into a string by appending "", so the payment screen gets it
                // as text.
                intent.putExtra("price", bean.serviceDtos.get(serviceId).serviceItemList.get(serviceItemListId).basePrice + "");
                intent.putExtra("servpItemId", bean.serviceDtos.get(serviceId).serviceItemList.get(serviceItemListId).id);
                intent.putExtra("couponId", couponId);
                intent.putExtra("type", type);
                intent.putExtra("pushDoctorId", pushDoctorId);
                // An item named X with effectiveMonth 12 gives the title "X (12 月 )".
                intent.putExtra("title", bean.serviceDtos.get(serviceId).serviceItemList.get(serviceItemListId).name + " (" + bean
                        .serviceDtos.get(serviceId).serviceItemList.get(serviceItemListId).effectiveMonth + " 月 )");
                intent.putParcelableArrayListExtra
                        ("beanXList", bean.serviceDtos.get(serviceId).doctorDtos);
                intent.putParcelableArrayListExtra("serviceItemListBeans", bean.serviceDtos.get(serviceId).serviceItemList);
                intent.putExtra("memberId",familyBean.id);
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.rong_onitem));
        setContentView(R.layout.aty_package_detail);
        ButterKnife.bind(this);

        initData();
        initView();
        loadData();
        Log.e("热门专家界面", "热门专家界面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    boolean isSc = false;

    SelectServiceBottomDialogUtil selectServiceBottomDialogUtil;

    /**
     * Builds the agreement dialog for one package and item. Confirming requires flag to be 1,
     * which only ticking isChecked sets. Confirming then resets the tick, makes the chosen package
     * current and opens payment for memberId.
     */
    public void showAgreementDialog(int serviceIndex,int itemIndex,long memberId) {
        flag = 0;

        dialog = CustomDialog.with(this)
                .setLayoutId(R.layout.d_select_month)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelStrategy(true, true)
                .create();
        if (bean.serviceDtos.get(serviceIndex).agreementDto != null && bean.serviceDtos.get(serviceIndex).agreementDto != null) {
            dialog.setText(R.id.selectName, bean.serviceDtos.get(serviceIndex).agreementDto.name);
            dialog.setText(R.id.selectContent, bean.serviceDtos.get(serviceIndex).agreementDto.content);
        }
        // Party A is the signed-in user's nickname; party B is the hospital of the package's first
        // doctor.
        dialog.setText(R.id.selectA, "签约方 " + UserInfoConfig.instance().getUserInfo().getNickName() + " (以下简称甲方)");
        dialog.setText(R.id.selectB, "服务提供方 " + bean.serviceDtos.get(serviceIndex).doctorDtos.get(0).hospitalName + " (以下简称乙方)");
        dialog.setCustomClicks((view, dialogView, dialogInterface) -> {
            switch (view.getId()) {
                case R.id.month_submit:
                    // Taps that isFastClick reports as too quick are ignored entirely.
                    if (!MyUtil.isFastClick()) {
                        // Without a tick the dialog stays open and only asks the user to read the
                        // agreement.
                        if (flag != 1) {
                            flag = 0;
                            ToastUtil.showMessage("请阅读协议");
                        } else {
                            dialog.dismiss();
                            ((ImageView) dialogView.findViewById(R.id.isChecked)).setImageResource(R.mipmap.check_no_select);
                            flag = 0;
                            // Title and doctor list below are read from serviceDtosBean, so it is
                            // switched to the chosen package first.
                            serviceDtosBean = bean.serviceDtos.get(serviceIndex);
                            Intent intent = new Intent(getActivity(), PayForFollowUpActivity.class);
                            intent.putExtra("info", bean);
                            intent.putExtra("couldSelAddr", selectServiceBottomDialogUtil.isCouldSelAddr());
                            intent.putExtra("isExpertTeamServerPackge", false);
                            intent.putExtra("memberId",memberId);
                            intent.putExtra("price", bean.serviceDtos.get(serviceIndex).serviceItemList.get(itemIndex).basePrice + "");
                            intent.putExtra("type", type);
                            intent.putExtra("servpItemId", bean.serviceDtos.get(serviceIndex).serviceItemList.get(itemIndex).id);
                            intent.putExtra("couponId", couponId);
                            intent.putExtra("title",
                                    bean.serviceDtos.get(serviceIndex).serviceItemList.get(itemIndex).name + " (" + serviceDtosBean
                                            .serviceItemList.get(itemIndex).effectiveMonth + " 月 )");
                            intent.putParcelableArrayListExtra
                                    ("beanXList", serviceDtosBean.doctorDtos);
                            intent.putParcelableArrayListExtra("serviceItemListBeans", bean.serviceDtos.get(serviceIndex).serviceItemList);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.isChecked:
                    // Tapping the box only ever sets the tick; a second tap does not clear it.
                    flag = 1;
                    ((ImageView) dialogView.findViewById(R.id.isChecked)).setImageResource(R.mipmap.check_selected);
                    break;
            }
        }
        );
        dialog.show();

    }


    /**
     * 1 after the agreement box is ticked and 0 otherwise, shared by every dialog that showAgreementDialog
     * creates.
     */
    int flag = 0;
}
