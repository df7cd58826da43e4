/*
 * Shows a studio's detail screen as a RecyclerView list: a StudioBean header row, a String
 * member-count row, then one row per DoctorEntity, each bound by its registered binder. onCreate
 * reads the intent extras and registers the binders. It then loads fresh data either by studio id
 * (QR scan entry) or through getStudioInfo. Both responses rebuild items the same way and refresh
 * the adapter, and a work-room notify event repeats the load. The activity also runs the apply,
 * sign and dissolve flows, which the header binder triggers through its public fields and methods.
 * A scroll listener shows the collapsed title bar once the list scrolls past 50dp.
 */
package com.norravex.business.studio;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseExpandActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.common.ResponseCallback;
import com.norravex.common.StudioEvent;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.StudioBean;
import com.norravex.event.NotifyEvent;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ScreenUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.StatusBarUtils;
import com.yuki.library.timeselector.utils.TextUtil;

import de.greenrobot.event.Subscribe;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 工作室详情
 */
@Route(path = "/common/studio_info")
public class StudioInfoActivity extends BaseExpandActivity implements View.OnClickListener {

    MultiTypeAdapter multiTypeAdapter;
    /**
     * Handed to the adapter in onCreate, so the load callbacks change this list in place and then
     * call notifyDataSetChanged.
     */
    Items items = new Items();
    RecyclerView list;
    /**
     * Replaced by each successful load and read directly by the header binder.
     */
    public StudioBean mStudioBean;
    TextView studio_apply, studioSign;
    public DoctorEntity mDoctorBean;
    TextView mTvStudioName;
    private boolean mCanOtherOperator;
    private int mType;
    public boolean isUser;
    public boolean isUserScanQrcode; //用户扫码进入
    /**
     * Doctor list from the launching intent, kept so addAllDoctor can place these doctors first
     * when isUser.
     */
    public List<DoctorEntity> oldData;

    public static final int DELETE_DOCTOR_CODE = 10;

    /**
     * Collapsed title bar toggled by the scroll listener.
     */
    RelativeLayout mRLContainer;

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_info);
        // Views are looked up first because later steps use list and the title view.
        initView();
        StatusBarUtils.setStatusColor(getWindow(), this.getResources().getColor(R.color.white));
        mStudioBean = getIntent().getParcelableExtra("data");
        mCanOtherOperator = getIntent().getBooleanExtra("canOtherOperator", true);
        mType = getIntent().getIntExtra("type", 0);
        list.setLayoutManager(new LinearLayoutManager(this));
        multiTypeAdapter = new MultiTypeAdapter();
        // The row type is chosen by item class. The header binder reads isUser, mDoctorBean and
        // the other fields when binding, not when constructed, so initData can run after it is
        // built.
        multiTypeAdapter.register(StudioBean.class, new StudioHeaderViewBinder(this, mType, mCanOtherOperator));
        multiTypeAdapter.register(String.class, new StudioMemberNumViewBinder(this));
        multiTypeAdapter.register(DoctorEntity.class, new StudioBeanDoctorViewBinder(this, mCanOtherOperator));
        multiTypeAdapter.setItems(items);
        list.setAdapter(multiTypeAdapter);
        // Titles the bar from the intent's bean until a load replaces it.
        setStudioName();
        initData();
        // Runs against the intent's bean, before any fresh data arrives.
        showApplyDialogIfDoctor();
        // A scan entry loads by studio id alone; otherwise getData also needs the doctor id and
        // token.
        if (isUserScanQrcode) {  //用户扫码进入
            getStudioById(mStudioBean.getId());
        } else {
            getData();
        }
        ProgressDialogUtil.showProgressDialog(this);
        setListener();
    }

    private void initData() {
        isUserScanQrcode = getIntent().getBooleanExtra("isUserScanQrcode", false);
        isUser = getIntent().getBooleanExtra("isUser", false);
        mDoctorBean = getIntent().getParcelableExtra("doctor");
        mStudioBean = getIntent().getParcelableExtra("data");
        // The data extra must be present, since its doctor list is read here.
        oldData = mStudioBean.getDoctorDtos();
    }

    private void initView() {
        list = (RecyclerView) findViewById(R.id.list);
        studio_apply = (TextView) findViewById(R.id.studio_apply);
        studioSign = (TextView) findViewById(R.id.studio_service_sign);
        mRLContainer = (RelativeLayout) findViewById(R.id.rl_container);
        mTvStudioName = (TextView) findViewById(R.id.tv_studio_name);
        findViewById(R.id.studio_apply).setOnClickListener(this);
        findViewById(R.id.studio_service_sign).setOnClickListener(this);
        findViewById(R.id.left_close).setOnClickListener(this);
    }

    /**
     * Builds the rows after the header: optional reordering for users, then a count label, then
     * one row per doctor.
     */
    private void addAllDoctor() {
        // For a user, each doctor from the intent list is flagged isForYou, and its first id match
        // is removed from the fresh list, along with any String entries met before that match. The
        // intent list is then inserted at the front. Example: intent [A, B] and fresh [B, C] give
        // [A, B, C], with A and B flagged and C not.
        if (isUser) {
            for (DoctorEntity doctorBean : oldData) {
                doctorBean.isForYou = true;
                Iterator<DoctorEntity> iterator = mStudioBean.getDoctorDtos().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next instanceof DoctorEntity) {
                        if (Objects.equals(((DoctorEntity) next).getId(), doctorBean.getId())) {
                            iterator.remove();
                            break;
                        }
                    } else if (next instanceof String) {
                        iterator.remove();
                    }
                }


            }
            // Changes the fresh bean's own list, so the header binder's first-doctor checks then
            // see the intent's first doctor.
            mStudioBean.getDoctorDtos().addAll(0, oldData);
        }

        // The String row carries the count: three doctors give "(3人)", and an empty list gives an
        // empty string.
        if (mStudioBean.getDoctorDtos().size() > 0)
            items.add("(" + mStudioBean.getDoctorDtos().size() + "人)");
        else
            items.add("");
        items.addAll(mStudioBean.getDoctorDtos());
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A user request passes -1 as the doctor id; otherwise mDoctorBean must be non-null. The
        // token comes from the studio's getDoctorDto.
        Handler_Http.enqueue(Handler_Http.getStudioInfo(isUser ? -1 : mDoctorBean.getId(),
                mStudioBean.getDoctorDto().getToken(),
                mStudioBean.getId()), new JsonCallback<HttpResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the progress dialog shown in onCreate, whether the request succeeded or
                // not.
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    mStudioBean = response.getModel(StudioBean.class);
                    setStudioName();
                    // Rebuilds from scratch, so a repeated load (for example from OnEvent)
                    // replaces the rows instead of appending them.
                    items.clear();
                    items.add(mStudioBean);
                    addAllDoctor();
                    multiTypeAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getInfo());
                }
            }
        });
    }


    /**
     * 申请工作室
     */
    public void applyStudio() {
        // The dialog collects an application message, and the request is sent only after it calls
        // back with that text.
        StudioApplyDialog.show(mContext, (msg) -> {

            ProgressDialogUtil.showProgressDialog(StudioInfoActivity.this);
            Handler_Http.enqueue(Handler_Http.applyStudio(mDoctorBean.getId() + "", mDoctorBean.getToken(),
                    mStudioBean.getId(), msg), new JsonCallback<HttpResponse>() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()) {
                        // Success only confirms that the application was sent; the list is not
                        // reloaded here.
                        DialogUtil.showMsgWithClick(StudioInfoActivity.this.getActivity(),
                                getString(R.string.studio_info_apply_success),
                                null);
                    } else {
                        showToast(response.getInfo());
                    }

                }
            });
        }, 1);

    }

    /**
     * 解散工作室
     */
    public void disSolveStudio() {
        // Uses the same close-service check as leaving in the header binder. Non-empty info warns
        // and goes straight to realDismissStudio; empty info goes through the dismiss confirmation
        // first.
        Handler_Http.enqueue(Handler_Http.getCloseServMsg(mDoctorBean.getId() +
                        ""), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    String info = response.getInfo();
                    if (!TextUtil.isEmpty(info)) {
                        DialogUtil.showChooseDialog(StudioInfoActivity.this, "关闭此服务后,在患者端就查看不到您的信息哦", "继续操作", "取消"
                                , v -> realDismissStudio(), v -> {
                                });
                    } else {
                        dismissStudio();
                    }
                } else {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(response.getInfo());
                }

            }

        });



    }

    /**
     * 解散工作室
     */
    private void dismissStudio() {

        DialogUtil.showChooseDialog(this, getString(R.string.studio_setting_dismiss_dialog),
                getString(R.string.studio_setting_dismiss_dialog_ok), v -> realDismissStudio());
    }

    /**
     * 真正的解散工作室
     */
    private void realDismissStudio() {

        // Opens a second dialog that collects a message, sent together with the studio's
        // getStudioId value.
        StudioApplyDialog.show(this, msg -> {
            ProgressDialogUtil.showProgressDialog(StudioInfoActivity.this);
            CommonApiHelper.disSolveStudio(msg, mStudioBean.getStudioId()).subscribe(response -> {
                if (response.isSuccess()) {
                    showToast(R.string.setting_my_studio_del_success);
                    try {
                        // Asks the stash manager to finish StudioInfoActivity screens; a failure
                        // is printed and ignored, so the delete event and finish below still run.
                        ActivityStashManager.getInstance().finishActivity(StudioInfoActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //发送刷新工作室列表事件
                    EventBusUtils.post(StudioEvent.STUDIO_DELETED);
                    finish();
                } else {
                    showToast(response.message);
                }
                // The progress dialog is closed in both the result handler and the error handler.
                ProgressDialogUtil.closeProgressDialog();
            }, e -> {
                e.printStackTrace();
                ProgressDialogUtil.closeProgressDialog();
            });
        }, true);
    }


    @Subscribe
    public void OnEvent(NotifyEvent event) {
        // The work-room notify code reloads this screen, using the same path as onCreate.
        if (event.EventConfig == NotifyEvent.WORK_ROOM_NOTYFY) {
            if (isUserScanQrcode) {
                getStudioById(mStudioBean.getId());
            } else {
                getData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Apply and sign do nothing when other operations are disallowed, matching setData, which
        // hides these buttons.
        if (id == R.id.studio_apply) { //申请加入工作室
            if (mCanOtherOperator) {
                applyStudio();
            }
        } else if (id == R.id.studio_service_sign) { //签约
            if (mCanOtherOperator) {
                signStudio();
            }
        } else if (id == R.id.left_close) {
            finish();
        }
    }

    /**
     * 签约
     */
    private void signStudio() {
        // The selection screen receives the studio id under the StudioId key.
        ARouter.getInstance().build("/user/home/select_content")
                .withInt("StudioId", mStudioBean.getId())
                .navigation();
    }

    public void editStudio() {

    }

    /**
     * 根据工作室ID获取
     */
    private void getStudioById(int id) {
        // Loads by studio id only, for scan entry. Both onFinish and onResponse close the progress
        // dialog; on success the items are rebuilt exactly as in getData.
        Handler_Http.enqueue(Handler_Http.buyByStudioId(id),
                new JsonCallback<HttpResponse>() {
                    @Override
                    public void onFinish() {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        ProgressDialogUtil.closeProgressDialog();
                        if (response.isSuccess()) {
                            mStudioBean = response.getModel(StudioBean.class);
                            setStudioName();
                            items.clear();
                            items.add(mStudioBean);
                            addAllDoctor();
                            multiTypeAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getInfo());
                        }
                    }
                });
    }


    private void setListener() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the scroll distance as the rows above times the first visible row's
                // height, minus that row's top offset. Example: position 0 with its top at -200px
                // gives 200, and the bar shows once this exceeds 50dp in pixels (150px at 3x
                // density).
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                int itemHeight = firstVisiableChildView.getHeight();
                int top = position * itemHeight - firstVisiableChildView.getTop();

                // The bar keeps its current state until a bean exists.
                if (mStudioBean != null) {
                    if (top > ScreenUtils.dpToPx(StudioInfoActivity.this, 50)) {
                        mRLContainer.setVisibility(View.VISIBLE);
                    } else {
                        mRLContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setStudioName() {
        // A null bean or an empty name clears the title.
        if (mStudioBean == null || TextUtils.isEmpty(mStudioBean.getName())) {
            mTvStudioName.setText("");
        } else {
            // Names over 15 characters keep the first 11 plus an ellipsis, so a 16-character name
            // shows 14 characters; names of 12 to 15 characters appear in full.
            if (mStudioBean.getName().length() > 15) {
                mTvStudioName.setText(mStudioBean.getName().substring(0, 11) + "...");
            } else {
                mTvStudioName.setText(mStudioBean.getName());
            }
        }
    }

    /**
     * 带autoApply参数进入且尚未加入时弹出申请团队弹框
     */
    private void showApplyDialogIfDoctor() {
        // Called from onCreate with the intent's bean, so hasJoin reflects the launching screen's
        // copy, not freshly loaded data.
        boolean autoApply = getIntent().getBooleanExtra("autoApply", false);
        if (autoApply) {
            DoctorEntity doctor = HealthDataInjector.getInstance().getLoginDoctor();
            // Compares the studio owner's doctor id with the logged-in doctor id; getLoginDoctor must be non-null
            // when autoApply is set.
            if (mStudioBean.getHasJoin() == 0 && !Objects.equals(mStudioBean.getDoctorDto().getId(), doctor.getId())) {
                applyStudio();
            }

        }
    }
}
