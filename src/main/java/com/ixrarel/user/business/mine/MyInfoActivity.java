/*
 * Shows one family member's profile and serves as a menu that launches related screens for that
 * member. The member arrives as a FamilyBean extra together with a memberId; each action passes
 * either bean.id or memberId on to the next screen. Results come back through onActivityResult
 * with request code 102. That handler refreshes the visible fields and replaces bean with a new
 * FamilyBean built from the returned WFamilyBean, so later actions use the edited values.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.business.health.info.activity.HealthSelfTestActivity;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.PresActivity;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.WFamilyBean;

public class MyInfoActivity extends BaseActivity {
    ImageView callBack;
    CircleImageView infoImage;
    TextView infoName,tv_up,tv_test,tv_health,tv_sui,tv_dian,tv_fu,tv_wen,tv_add_card,tv_infos;
    TextView tv_sex,tv_age,tv_height,tv_weight,content;
    private FamilyBean bean;
    private long memberId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && data != null) {
            WFamilyBean familyBean = data.getParcelableExtra("info");
            if (familyBean != null) {
                infoName.setText("姓名:" + familyBean.name);
                // sex 1 is shown as male and any other value as female.
                tv_sex.setText("性别:" + (familyBean.sex == 1 ? "男" : "女"));
                tv_age.setText("年龄:" + familyBean.age);
                tv_height.setText("身高:" + familyBean.height + " cm");
                tv_weight.setText("体重:" + familyBean.weight + "kg");
                bean=new FamilyBean();
                // weight and height arrive as strings. A non-integer value such as "65.5" makes
                // parseInt throw NumberFormatException before the rest of the bean is filled.
                bean.weight=Integer.parseInt(familyBean.weight);
                bean.height=Integer.parseInt(familyBean.height);
                bean.age=familyBean.age;
                bean.name=familyBean.name;
                bean.address=familyBean.address;
                bean.headImageUrl=familyBean.headImageUrl;
                bean.idCard=familyBean.idCard;
                bean.sex= familyBean.sex;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        callBack=findViewById(R.id.callBack);
         infoImage=findViewById(R.id.infoImage);
         infoName=findViewById(R.id.infoName);
         tv_sex=findViewById(R.id.tv_sex);
         tv_age=findViewById(R.id.tv_age);
         tv_height=findViewById(R.id.tv_height);
          tv_weight=findViewById(R.id.tv_weight);
        content=findViewById(io.rong.pushperm.R.id.content);
        tv_up=findViewById(R.id.tv_up);
        tv_test=findViewById(R.id.tv_test);
        tv_health=findViewById(R.id.tv_health);
        tv_sui=findViewById(R.id.tv_sui);
        tv_dian=findViewById(R.id.tv_dian);
        tv_fu=findViewById(R.id.tv_fu);
        tv_wen=findViewById(R.id.tv_wen);
        tv_add_card=findViewById(R.id.tv_add_card);
        tv_infos=findViewById(R.id.tv_infos);
        callBack.setOnClickListener(v -> {
            finish();
        });
        // Several click handlers read fields of bean directly, so they rely on this extra being
        // present.
        bean = getIntent().getParcelableExtra("bean");
        memberId = getIntent().getLongExtra("memberId", 0);
        // content starts hidden. tv_infos opens the same editor with startActivity, so edits made
        // from there do not come back through onActivityResult.
        content.setVisibility(View.GONE);
        tv_infos.setOnClickListener(v -> {
            Intent addInt = new Intent(MyInfoActivity.this, AddWFamilyActivity.class);
            addInt.putExtra("info", bean);
            addInt.putExtra("index", 2);
            startActivity(addInt);
        });
        content.setOnClickListener(v -> {
                    Intent addInt = new Intent(MyInfoActivity.this, AddWFamilyActivity.class);
                    addInt.putExtra("index",  2);
                    addInt.putExtra("info", bean);
                    startActivityForResult(addInt, 102);
        });
        tv_up.setOnClickListener(view -> {
            Intent mIntent = new Intent(MyInfoActivity.this, PresentationActivity.class);
            Log.e("memberId","memberId  1212   ---   "+memberId);
            mIntent.putExtra("memberId", memberId);
            startActivity(mIntent);
        });
        // Opens PresActivity with the member's data, home 1 and test modes 0. bean.id is widened
        // to long through its string form.
        tv_test.setOnClickListener(v -> {
            Intent intent=new Intent(MyInfoActivity.this, PresActivity.class);
            intent.putExtra("memberId",Long.parseLong(bean.id+""));
            intent.putExtra("isVisitCard",false);
            intent.putExtra("age",bean.age);
            intent.putExtra("sex",bean.sex);
            intent.putExtra("name",bean.name);
            intent.putExtra("home",1);
            intent.putExtra("height",bean.height);
            intent.putExtra("testType",0);
            intent.putExtra("bean",bean);
            intent.putExtra("test",0);
            startActivity(intent);
        });
        tv_health.setOnClickListener(view -> {
            Intent intent=new Intent(this, HealthSelfTestActivity.class);
            intent.putExtra("mIsReportAnalyseIn",false);
            startActivity(intent);
        });
        // RegistrationActivity is keyed on bean.id, while the prescription list below is opened
        // with no member extra.
        tv_sui.setOnClickListener(v -> {
            Intent intent=new Intent(MyInfoActivity.this, RegistrationActivity.class);
            intent.putExtra("id",bean.id);
            startActivity(intent);
        });
        tv_dian.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), MyPrescriptionActivity.class));
        });
        // PatientActivity and LnquiryActivity receive memberId under the key "id", not bean.id.
        tv_fu.setOnClickListener(v -> {
            Intent intent=new Intent(MyInfoActivity.this,PatientActivity.class);
            intent.putExtra("id",memberId);
            startActivity(intent);

        });

        tv_wen.setOnClickListener(v -> {
            Intent intent=new Intent(MyInfoActivity.this,LnquiryActivity.class);
            intent.putExtra("id",memberId);
            startActivity(intent);
        });
        // Shares request code 102 with the editor, so onActivityResult reads VCardActivity's
        // result as a WFamilyBean under "info".
        tv_add_card.setOnClickListener(v -> {
            Intent intent=new Intent(MyInfoActivity.this,VCardActivity.class);
            intent.putExtra("memberId",Long.parseLong(bean.id+""));
            startActivityForResult(intent, 102);
        });
    }

}
