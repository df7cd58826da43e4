/*
 * Edits or creates a member's base profile and submits it, either as a doctor adding a patient to
 * a studio or through the member upload path. onCreate reads the member and mode flags, intiView
 * wires the height, weight and sex pickers and the id-card watcher, and setData fills the form.
 * The pickers and the watcher write straight into memberBean as values change. The title-bar
 * button runs submitData, which checks the form, uploads a picked avatar first if there is one,
 * then saves and closes. Picked avatars and cities come back through onActivityResult.
 */
package com.norravex.business.health.info.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.city.CityActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.CustomSexDialog;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.common.ForwardUtil;
import com.norravex.common.MemberConfig;
import com.norravex.common.UploadImageUtil;
import com.norravex.entity.MemberBean;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DialogSelector;
import com.zhihu.matisse.Matisse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// "/common/health/member_info" is AddMemberInfoActivity's route: its callers pass houseIndex and
// isMyBaseInfo and finish AddMemberInfoActivity.instance, so this older copy keeps no route.
public class MemberInfoActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /**
     * 选择城市的requestCode.
     */
    private static final int CHOOSE_CITY = 280;
    /**
     * Choose head.
     */
    private static final int CHOOSE_HEAD = 279;

    ImageView ivHead;
    EditText etName;
    EditText etIdCard;
    TextView tvSex;
    TextView tvArea;
    TextView etHeight;
    TextView etWeight;
    EditText etMobile;
    private DialogSelector heightDialog;
    private DialogSelector weightDialog;
    private CustomSexDialog sexDialog;
    /**
     * Local path of an avatar picked in this session; while it is empty the current head image is
     * kept and nothing is uploaded.
     */
    private String imagePath;
    private MemberBean memberBean;

    /**
     * True when the passed member already has a positive id. setData then locks name, id card and
     * mobile and shows "暂无" hints for empty fields.
     */
    private boolean mIsUserExists = false;

    private boolean mIsAdd;

    private void initView() {
        ivHead = findViewById(R.id.iv_head);
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
        tvSex = findViewById(R.id.tv_sex);
        tvArea = findViewById(R.id.tv_area);
        etHeight = findViewById(R.id.et_height);
        etWeight = findViewById(R.id.et_weight);
        etMobile = findViewById(R.id.et_mobile);

        findViewById(R.id.tv_sex).setOnClickListener(this);
        findViewById(R.id.tv_area).setOnClickListener(this);
        findViewById(R.id.fl_height).setOnClickListener(this);
        findViewById(R.id.fl_weight).setOnClickListener(this);
        findViewById(R.id.iv_head).setOnClickListener(this);
    }

    /**
     * Read from the "isDoctor" extra. It selects the add-patient save path and hides the avatar
     * tip.
     */
    private boolean mIsDoctor;

    /**
     * Must run after initView and after memberBean is set, because the picker callbacks write into
     * memberBean and use views that initView looks up.
     */
    private void intiView() {
        findViewById(R.id.tv_head_tips).setVisibility(mIsDoctor ? View.GONE : View.VISIBLE);
        // Height picker covers 150 to 200 and starts at 170; the chosen string is shown and parsed
        // into the member's height.
        heightDialog = new DialogSelector(this, 150, 200,
                R.string.height_unit,
                height -> {
                    etHeight.setText(height);
                    memberBean.setHeight(Integer.parseInt(height));
                });
        heightDialog.setSelected(170);
        // Weight picker covers 40 to 100 and starts at 50; the choice is shown and parsed into the
        // member's weight.
        weightDialog = new DialogSelector(this, 40, 100,
                R.string.weight_unit,
                weight -> {
                    etWeight.setText(weight);
                    memberBean.setWeight(Integer.parseInt(weight));
                });
        weightDialog.setSelected(50);
        sexDialog = new CustomSexDialog(mContext,
                sex -> {
                    // Sex code 0 is shown as "女" and any other value as "男".
                    tvSex.setText(sex == 0 ? "女" : "男");
                    memberBean.setSex(sex);
                });

        etIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sfzh = "";
                // Only input of exactly 15 or 18 characters is parsed; other lengths leave sex and
                // age untouched.
                if (s.toString().length() == 15) {
                    sfzh = s.toString();
                } else if (s.toString().length() == 18) {
                    sfzh = s.toString();
                }
                if (!TextUtils.isEmpty(sfzh)) {
                    // The birth date passed to setAge is cut at fixed offsets. For 18 characters,
                    // indices 6–9, 10–11 and 12–13 form "YYYY-MM-DD". For 15 characters indices
                    // 6–7 hold the year after 19, 8–9 the month and 10–11 the day.
                    String year = sfzh.substring(6, 14);
// 从第七位到十四位为出生年月日

                    String birthdayDate = sfzh.length() == 15
                            ? "19" + sfzh.substring(6, 8) + "-" + sfzh.substring(8, 10) + "-" + sfzh.substring(10, 12)
                            : sfzh.substring(sfzh.length() - 12, sfzh.length() - 8)
                            + "-" + sfzh.substring(sfzh.length() - 8, sfzh.length() - 6)
                            + "-" + sfzh.substring(sfzh.length() - 6, sfzh.length() - 4);

                    // The second-to-last character (the last of 15 characters) sets sex by parity:
                    // odd shows "男" and stores 1, even shows "女" and stores 0, which matches the
                    // picker's coding. For example, '7' gives 7 % 2 = 1.
                    String sexDigit = sfzh.length() == 15 ? sfzh.substring(14, 15) : sfzh.substring(sfzh.length() - 2,
                            sfzh.length() - 1);
                    if (Character.isDigit(sexDigit.charAt(0))) {
                        int num = Integer.parseInt(sexDigit);
                        if (num % 2 == 0) {
                            tvSex.setText("女");
                        } else {
                            tvSex.setText("男");
                        }
                        memberBean.setSex(num % 2);
                    }
                    memberBean.setAge(birthdayDate);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * Adds the patient under the studio from the "studioId" extra, which is -1 and is sent as "-1"
     * when absent. On success it makes the field memberBean, not the response, the current member,
     * posts ADD_PATIENT_OK and leaves. On error it shows the message and keeps the screen open.
     */
    private void saveDoctorMember() {
        int studioId = getIntent().getIntExtra("studioId", -1);
        CommonApiHelper.addPatient(memberBean, String.valueOf(studioId))
                .subscribe(memberBean -> {
                    HealthDataInjector.getInstance().setCurrentMember(this.memberBean);
                    ToastUtil.showMessage("添加成功");
                    EventBusUtils.post(DoctorInfoEvent.ADD_PATIENT_OK);
                    ProgressDialogUtil.closeProgressDialog();
                    onBackPressed();
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.showMessage(e.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                });
    }

    /**
     * An existing member gets read-only name, id card and mobile. For a new member the name stays
     * editable only while it is empty and the id card only while it is not a valid number, and the
     * sex label is cleared.
     */
    private void setData() {
        if (mIsUserExists) {
            GlideUtilsLx.setImgeView(ivHead, memberBean.getHeadImageUrl());
            etIdCard.setEnabled(false);
            etName.setEnabled(false);
            etMobile.setEnabled(false);
            etName.setHint("暂无");
            etIdCard.setHint("暂无");
            tvSex.setHint("暂无");
            tvArea.setHint("暂无");
            etHeight.setHint("暂无");
            etWeight.setHint("暂无");
            etMobile.setHint("暂无");
            tvSex.setText(memberBean.getSex() == 0 ? "女" : "男");
        } else {
            GlideUtilsLx.setImgeView(ivHead, memberBean.getHeadImageUrl());
            etName.setEnabled(TextUtils.isEmpty(memberBean.getName()));
            etIdCard.setEnabled(!RegexUtil.isIdentifyCardValid(memberBean.getIdCard()));
            tvSex.setText("");
        }
        // Setting the id-card text fires the watcher, so a stored 15- or 18-character number
        // derives sex and age again here.
        etName.setText(memberBean.getName());
        etIdCard.setText(memberBean.getIdCard());
        tvArea.setText(memberBean.getAddress());
        etHeight.setText(String.valueOf(memberBean.getHeight()));
        etWeight.setText(String.valueOf(memberBean.getWeight()));
        etMobile.setText(memberBean.getPhone());
    }


    /**
     * 提交.
     */
    private void submitData() {
        // Checks run in order and stop at the first failure, each with its own toast; the name
        // must be non-blank and at most 6 characters.
        if (!NetworkUtil.haveNetwork(this)) {
            showToast(R.string.toast_network_disable);
            return;
        }
        if (CustomTextUtils.isBlank(etName)) {
            showToast(R.string.register_user_info_toast_name_is_null);
            etName.requestFocus();
            return;
        }

        if (etName.length() > 6) {
            showToast(R.string.max_name_length);
            etName.requestFocus();
            return;
        }

        if (CustomTextUtils.isBlank(etIdCard)) {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }

        // The id card must be 15 or 18 characters long. Under 15 or over 18 fails here, 16 or 17
        // fails at the next check, and 15 or 18 is then matched against the RegexUtil pattern for
        // that length. All of these failures reuse the "id is null" message.
        String text = etIdCard.getText().toString();
        if (text.length() < 15
                || text.length() > 18) {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }

        if (etIdCard.getText().toString().length() > 15 && etIdCard.getText().toString().length() < 18) {
            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }
        if (etIdCard.getText().toString().length() == 15 && !RegexUtil.isIDCard15(etIdCard.getText()
                .toString())) {

            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }

        if (etIdCard.getText().toString().length() == 18 && !RegexUtil.isIDCard18(etIdCard.getText()
                .toString())) {

            showToast(R.string.register_user_info_toast_id_is_null);
            return;
        }


        if (CustomTextUtils.isBlank(etHeight)) {
            showToast(R.string.register_user_info_toast_height_is_null);
            return;
        }
        if (CustomTextUtils.isBlank(etWeight)) {
            showToast(R.string.register_user_info_toast_weight_is_null);
            return;
        }
        // Only the name, the id card and a non-empty mobile are copied from the form here. Sex,
        // age, height, weight and address were already written into memberBean by the pickers, the
        // watcher and the city result.
        memberBean.setName(etName.getText().toString());
        memberBean.setIdCard(etIdCard.getText().toString());
        if (!TextUtils.isEmpty(etMobile.getText())) {
            memberBean.setPhone(etMobile.getText().toString());
        }
        ProgressDialogUtil.showProgressDialog(this);
        if (TextUtils.isEmpty(imagePath)) {
            if (mIsDoctor) {
                saveDoctorMember();
            } else {
                //针对于更新的头像如果不修改的话就设置未更新
                HealthHealthNetAdapter.uploadMembers(memberBean, false, -1, true, () -> {

                    ProgressDialogUtil.closeProgressDialog();

                    MemberConfig.getMembers();
                    // The caller gets a success result carrying the original launch intent.
                    setResult(RESULT_OK, getIntent());

                    onBackPressed();

                });
            }
        } else {
            // With a picked avatar, the image is uploaded first and the returned url is stored as
            // the head image before the same doctor or member save runs.
            UploadImageUtil.upload(this,
                    imagePath,
                    "userBase",
                    -1,
                    url -> {
                        memberBean.setHeadImageUrl(url);
                        if (mIsDoctor) {
                            saveDoctorMember();
                        } else {
                            HealthHealthNetAdapter.uploadMembers(memberBean, true, -1, true, () -> {
                                ProgressDialogUtil.closeProgressDialog();

                                MemberConfig.getMembers();

                                setResult(RESULT_OK, getIntent());

                                onBackPressed();

                            });
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before any data is read from the result.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_HEAD) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // The first picked item is previewed at once, and its file path is kept in imagePath
            // for upload at submit time.
            GlideUtilsLx.setImgeView(ivHead, mSelected.get(0).toString());
            try {
                String path = Matisse.obtainPathResult(data).get(0);
                URLDecoder.decode(path, "UTF-8");
                imagePath = path;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CHOOSE_CITY) {
            // The city screen returns its choice in the "data" extra, which is shown and stored as
            // the address.
            String area = data.getStringExtra("data");
            tvArea.setText(area);
            memberBean.setAddress(area);
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_sex) {
            // sex is filled in from the ID card number
        } else if (i == R.id.tv_area) {
            Intent intent = new Intent(getActivity(), CityActivity.class);
            startActivityForResult(intent, CHOOSE_CITY);
        } else if (i == R.id.fl_height) {
            heightDialog.show();
        } else if (i == R.id.fl_weight) {
            weightDialog.show();
        } else if (i == R.id.iv_head) {
            // Opens the picker for one image under CHOOSE_HEAD, which onActivityResult handles.
            ForwardUtil.toPickPhotoActivity((Activity) mContext, 1, CHOOSE_HEAD);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_member_info);
        initView();

        memberBean = getIntent().getParcelableExtra("member");
        // A positive id marks an existing member; memberBean must not be null here, since it is
        // used directly.
        if (memberBean.getId() > 0) {
            mIsUserExists = true;
        }

        mIsDoctor = getIntent().getBooleanExtra("isDoctor", false);
        mIsAdd = getIntent().getBooleanExtra("isAdd", false);

        // intiView needs memberBean and mIsDoctor to be set, and setData needs the pickers and the
        // watcher in place, hence this order.
        intiView();
        setData();
        mNavigationBar.setRightText("提交");
        mNavigationBar.setRightButtonOnClickListener(v ->
                submitData()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen clears the checked flag on every studio of the logged-in doctor in
        // the shared HealthDataInjector state.
        for (StudioBean studioBean : HealthDataInjector.getInstance().getLoginDoctor()
                .getStudioList()) {
            studioBean.setChecked(false);
        }
    }

    /**
     * Characters 0–255 are copied unchanged. Any other character becomes its UTF-8 bytes, each
     * written as "%" plus uppercase hex. Adding 256 turns Java's signed byte into the range 0–255,
     * so byte -28 becomes 228 and is written "%E4".
     */
    public String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    if (k < 0) {
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only runs of characters in U+4E00–U+9FA5 are percent-encoded with the given charset, and all
     * other text is copied as is. Afterwards every space becomes "%20". For example, "a b"
     * followed by Chinese text keeps "a", turns the space into "%20" and encodes the Chinese run.
     */
    public String encode(String s, String charset) throws UnsupportedEncodingException {
        /**中文正则*/
        final String zh = "[\\u4E00-\\u9FA5]+";
        /**中文正则 Pattern*/
        Pattern pattern = Pattern.compile(zh);
        Matcher matcher = pattern.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, URLEncoder.encode(matcher.group(0), charset));
        }
        matcher.appendTail(sb);
        return sb.toString().replaceAll(" ", "%20");
    }

}
