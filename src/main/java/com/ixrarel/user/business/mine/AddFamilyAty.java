/*
 * Adds a family member for the current user from the fields of a MyInfoView form. A click on
 * perfect or commit runs couldCommit to check sex, phone and ID number. saveInfo then works out
 * age and sex and builds a single FamilyBean, which addMember uploads. On success, home and family
 * listeners are told through EventBus, the screen returns RESULT_OK, and perfect also opens the
 * new member's detail screen. addMember and memberApplyRecordUploadInfo share one timestamp that
 * allows at most one request per 2.5 seconds; on create the screen also loads the user's
 * red-packet amount into a banner.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.shape.view.ShapeTextView;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.MemberBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.AppManager;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.UserAccountBean;
import com.ixrarel.user.business.api.DiseaseApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.event.familyEvent;
import com.ixrarel.user.business.health.BindMemberActivity;
import com.ixrarel.user.business.login.UserLoginActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.dialog.TipDialog;
import com.ixrarel.user.ecode.QrScanActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.IDCardUtil;
import com.ixrarel.user.utils.MemberUtilsKt;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.PermissionsUtils;
import com.ixrarel.user.view.MyInfoView;
import com.zhihu.matisse.Matisse;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class AddFamilyAty extends BaseActivity {

    /**
     * Reused upload list: saveInfo clears it and adds exactly one bean before each addMember call.
     */
    private ArrayList<FamilyBean> list = new ArrayList<>();
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.scanLayout)
    TextView scanLayout;
    @BindView(R.id.btn_perfect)
    Button btnPerfect;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.mif)
    MyInfoView mif;
    @BindView(R.id.llAddBanner)
    LinearLayout llAddBanner;
    @BindView(R.id.tvRedMoney)
    ShapeTextView tvRedMoney;
    /**
     * Taken from the "index" intent extra, 0 when absent.
     */
    private int mIndex;
    /**
     * Time in milliseconds of the last accepted request; starting at 0 lets the first call
     * through. addMember and memberApplyRecordUploadInfo share it, so a call to either one blocks
     * the other for 2.5 seconds.
     */
    private long toAddMemberTime = 0;
    private Disposable moneyDisposable;

    /**
     * Uploads the list; when openDetail is true, the created member's detail screen opens after
     * success.
     */
    @SuppressLint("CheckResult")
    private void addMember(List<FamilyBean> list, boolean openDetail) {
        // A call within 2500 ms of the last accepted one is dropped with no toast: a second tap 1
        // s after the first does nothing, while one at 3 s goes through. The timestamp is set
        // before the request, so it also blocks while a slow request is still pending.
        if (System.currentTimeMillis() - toAddMemberTime > 2500) {
            toAddMemberTime = System.currentTimeMillis();
            ProgressDialogUtil.showProgressDialog(this);

            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.uploadInfo(list), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String Errordetail, String method) {
                    // On failure the dialog closes and the form stays filled, so the user can try
                    // again once the 2.5 s window has passed.
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(Errordetail);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String method) {
                    ProgressDialogUtil.closeProgressDialog();
                    FamilyBean model = response.getModel(FamilyBean.class);
                    // REFRESH_HOME and familyEvent(1) tell other screens to reload; setResult
                    // comes before finish so the caller receives RESULT_OK.
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    ToastUtil.showMessage("添加成功");
                    EventBusUtils.post(new familyEvent(1));
                    setResult(RESULT_OK);
                    finish();
                    // FamilyInfoAty is started after finish(), which only schedules the close; the
                    // detail screen gets the server's model under "info".
                    if (openDetail) {
                        Intent intent = new Intent(getActivity(), FamilyInfoAty.class);
                        intent.putExtra("info", model);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Binds the given patient id to the user and fills the form with the returned member; unlike
     * addMember it shows no progress dialog, but it uses up the same 2.5 s window.
     */
    @SuppressLint("CheckResult")
    private void memberApplyRecordUploadInfo(String patientId) {
        if (System.currentTimeMillis() - toAddMemberTime > 2500) {
            toAddMemberTime = System.currentTimeMillis();
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.bindPatient(patientId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String Errordetail, String method) {
                    ToastUtil.showMessage(Errordetail);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String method) {
                    EventBusUtils.post(UserInfoEvent.REFRESH_HOME);
                    MemberBean model = response.getModel(MemberBean.class);
                    mif.setData(model);
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Sex must be
     * chosen. The phone must be exactly 11 characters and start with "1". The ID must be
     * non-empty, 15 or 18 characters long, match the RegexUtil pattern for its length and pass
     * IDCardValidate. A 16-character ID fails on length alone.
     */
    private boolean couldCommit() {
        if (mif.eSex.getText().toString().equals("")) {
            ToastUtil.showMessage("请选择性别！");
            return false;
        }
        if (mif.etPhone.getText().toString().length() != 11) {
            ToastUtil.showMessage("请输入联系电话！");
            return false;
        }
        if (!mif.etPhone.getText().toString().substring(0, 1).equals("1")) {
            ToastUtil.showMessage("请输入正确的联系电话！");
            return false;
        }
        if (mif.edId.getText().toString().equals("")) {
            ToastUtil.showMessage("请输入身份证！");
            return false;
        } else if (mif.edId.getText().toString().length() < 15 || mif.edId.getText().toString().length() > 18) {
            ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
            return false;
        } else {
            if (mif.edId.getText().toString().length() > 15 && mif.edId.getText().toString().length() < 18) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return false;
            }
            if (mif.edId.getText().toString().length() == 15) {
                if (!RegexUtil.isIDCard15(mif.edId.getText().toString())) {
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return false;
                }
            } else if (mif.edId.getText().toString().length() == 18) {
                if (!RegexUtil.isIDCard18(mif.edId.getText().toString())) {
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return false;
                }
            }
            // Any answer other than "YES" is treated as an error text and shown to the user as it
            // is.
            String s = IDCardUtil.IDCardValidate(mif.edId.getText().toString());
            if (!s.equals("YES")) {
                ToastUtil.showMessage(s);
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the title, reads the index extra, styles both buttons and registers the form's
     * red-packet callback.
     */
    private void initView() {
        titleName.setText("添加亲友");
        mIndex = getIntent().getIntExtra("index", 0);
        btnPerfect.setBackground(DrawableUtils.createRoundDrawable(2, 0xFF14AF9C, new float[]{200, 200, 200, 200, 200, 200, 200, 200}));
        btnCommit.setBackground(DrawableUtils.createRoundedDrawable(0xFF14AF9C, 200));
        mif.setReadPackageCallBack(count -> {
            // Only a count of 0 opens the choice dialog; any other count does nothing here.
            if (count == 0) {
                // 邀请亲友和继续完善资料二选一
                TipDialog.show(getActivity(), "当前您添加的亲友，需下载与登录示例医生(个人版)APP，才有机会获得新人红包！", "邀请亲友", "继续完善资料", () -> {
                    // First choice: a logged-in user goes to BindMemberActivity; otherwise the
                    // login route opens, unless the login screen reports that it is already open,
                    // so a second login screen is not stacked.
                    if (UserInfoConfig.instance().getUserInfo() != null) {
                        startActivity(new Intent(getActivity(), BindMemberActivity.class));
                    } else {
                        if (!UserLoginActivity.isIsOpen()) {
                            ARouter.getInstance().build("/user/login").navigation();
                        }
                    }
                }, () -> {
                    // Second choice takes the same path as the perfect button: check the form,
                    // save, then open the detail screen.
                    if (couldCommit()) {
                        saveInfo(true);
                    }
                });

            }
        });
    }

    /**
     * Builds one FamilyBean from the form and passes it to addMember, with openDetail handed on
     * unchanged.
     * A blank name stops here with a toast, because couldCommit does not check the name.
     */
    private void saveInfo(boolean openDetail) {
        String name = mif.edName.getText().toString();
        String postcode = mif.edYb.getText().toString();
        if (TextUtils.isEmpty((name))) {
            ToastUtil.showMessage("姓名为空");
            return;
        }
        String mobile = mif.etPhone.getText().toString();
        String idCard = mif.edId.getText().toString();
        String age;
        String gender;
        // With no ID number, age comes from the age field and gender from the sex text: "女" maps
        // to "0" and anything else to "1".
        if (TextUtils.isEmpty(idCard)) {
            age = mif.etAge.getText().toString();
            gender = mif.eSex.getText().toString().equals("女") ? "0" : "1";
            if (gender.equals("男")) {
                mif.mSex = 1;
            } else {
                mif.mSex = 0;
            }
        } else {
            // Same rules as couldCommit: 15 or 18 characters, matching the RegexUtil pattern for
            // that length.
            if (idCard.length() < 15 || idCard.length() > 18) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (idCard.length() > 15 && idCard.length() < 18) {
                ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                return;
            }
            if (idCard.length() == 15) {
                if (!RegexUtil.isIDCard15(idCard)) {
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return;
                }
            } else if (idCard.length() == 18) {
                if (!RegexUtil.isIDCard18(idCard)) {
                    ToastUtil.showMessage(R.string.register_user_info_toast_id_is_null);
                    return;
                }
            }
            // With a valid ID, age and sex are read from MyUtil.getBirAgeSex under the "age" and
            // "sex" keys; a "男" sex gives mSex 1, anything else 0.
            Map<String, String> birAgeSex = MyUtil.getBirAgeSex(idCard);
            age = birAgeSex.get("age");
            gender = birAgeSex.get("sex");
            if (gender.equals("男")) {
                mif.mSex = 1;
            } else {
                mif.mSex = 0;
            }
        }

        // The birthday sent is only estimated from the age. The year is moved back by age, and
        // because DAY_OF_YEAR is set last it decides the day, giving the first day of that year.
        // For example, age "30" gives 1 January of the year thirty years before now, written as
        // yyyy-MM-dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -Integer.valueOf(age));
        instance.set(Calendar.MONTH, 1);
        instance.set(Calendar.DAY_OF_YEAR, 1);
        String format1 = format.format(instance.getTime());
        list.clear();
        // Coordinates go out as 0.0. The member id is 0 unless mif holds an existing family member
        // bean, whose id is used instead. The postcode comes from edYb and the diabetes history
        // from the blood-sugar choice.
        FamilyBean bean = new FamilyBean(name, mobile, mif.mPhotoImgPath, mif.mSex, format1, 0.0, 0.0, idCard, mif.etAddr.getText().toString(), "", mif.mFamilyMemberBean != null ? mif.mFamilyMemberBean.id : 0L, postcode);
        bean.diabetesHistory = mif.getChooseBloodSugar();
        list.add(bean);
        addMember(list, openDetail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 100 passes result 100 on to this screen's caller and closes the screen.
        if (requestCode == 100) {
            setResult(100);
            finish();
        } else if (requestCode == 101) {
            if (data == null) return;
            String result = data.getStringExtra("data");
            if (result != null) {
                if (result.contains("/user/bind_member?")) {
                    if (result.startsWith("http://a.app.qq.com/o/simple.jsp?")) {
                        String[] split = result.split("=");
                    } else {
                        String[] split = result.split("=");
                    }
                } else {
                    ToastUtil.showMessage("请扫描示例医生(个人版)二维码");
                }
            }
        } else if (requestCode == 279) {
            // Request 279 uses the first image path Matisse returns as the head image; an empty
            // selection leaves the image as it was.
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                mif.setHeadImg(mSelected.get(0));
            }
        }
    }

    /**
     * initView uses the fields that ButterKnife.bind sets, so binding must come first.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_add_family);
        ButterKnife.bind(this);
        initView();
        loadMoney();
    }

    /*
     * 加载红包金额
     * */
    private void loadMoney() {
        // Shows a dialog while the current user's account index loads; the banner is made visible
        // only when a non-null account arrives, showing its red-packet money followed by "元".
        ProgressDialogUtil.showProgressDialog(this);
        moneyDisposable = DiseaseApiHelper.INSTANCE.userAccountIndex(UserInfoConfig.instance().getUserInfo().getId() + "", 0)
                .subscribeWith(new DisposableObserver<UserAccountBean>() {
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // An error only closes the dialog; the banner keeps its layout visibility
                        // and no message is shown.
                        ProgressDialogUtil.closeProgressDialog();

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull UserAccountBean userAccountBean) {
                        ProgressDialogUtil.closeProgressDialog();
                        if (userAccountBean != null) {
                            llAddBanner.setVisibility(View.VISIBLE);
                            tvRedMoney.setText(userAccountBean.getRedPacketMoney() + "元");
                        }
                    }
                })
        ;
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from both AppManager and ActivityStashManager so neither keeps it
        // after it is destroyed.
        super.onDestroy();
        if (moneyDisposable != null) {
            moneyDisposable.dispose();
        }
        AppManager.getInstance().finishActivity(this);
        ActivityStashManager.getInstance().removeActivity(this);
    }

    /**
     * Click handler bound by ButterKnife for the back icon, the scan row, both buttons and the
     * banner.
     */
    @OnClick({R.id.leftIcon, R.id.scanLayout, R.id.btn_perfect, R.id.btn_commit, R.id.llAddBanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAddBanner:
                MemberUtilsKt.startReferAFriend(this);
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.scanLayout:
                // The scanner opens only after camera permission is granted, with request code
                // 101; the lambda returns null because the callback must return a value.
                PermissionsUtils.INSTANCE.checkCamera(this, () -> {
                    startActivityForResult(new Intent(getActivity(), QrScanActivity.class), 101);
                    return null;
                });
                break;
            // Perfect saves and then opens the new member's detail screen; commit saves and only
            // closes.
            case R.id.btn_perfect:
                if (couldCommit()) {
                    saveInfo(true);
                }
                break;
            case R.id.btn_commit:
                if (couldCommit()) {
                    saveInfo(false);
                }
                break;
            default:
                break;
        }
    }
}
