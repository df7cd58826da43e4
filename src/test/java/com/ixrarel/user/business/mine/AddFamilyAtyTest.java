package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.stubserver.StubServer;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.view.MyInfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Job 18, family members: adding a relative from the family list. */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyAtyTest {

    private AddFamilyAty add;
    private MyInfoView form;

    @Before
    public void setUp() throws Exception {
        StubServer.start(0);
        StubServer.reset();
        UserInfoConfig.instance().logout();
        SignIn.signIn("13800000001");
        // FamilyActivity's add button opens the screen with index 1
        Intent fromFamily = new Intent(RuntimeEnvironment.getApplication(), AddFamilyAty.class).putExtra("index", 1);
        add = Robolectric.buildActivity(AddFamilyAty.class, fromFamily).setup().get();
        form = add.findViewById(R.id.mif);
    }

    private static String storedMembers() throws IOException {
        return StoredRecords.post("member/getMemberList", "{}");
    }

    /** Taps commit and lets the button's click guard reset. */
    private void commit() {
        add.findViewById(R.id.btn_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Name, ID number (which gives sex and age) and phone filled, commit uploads the member and closes with OK. */
    @Test
    public void committedRelativeReachesTheServer() throws Exception {
        form.edName.setText("张三");
        form.edId.setText("110105198001010016");
        assertEquals("男", form.eSex.getText().toString());
        form.etPhone.setText("13900000002");

        add.findViewById(R.id.btn_commit).performClick();
        SignIn.await(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        String members = storedMembers();
        assertTrue(members, members.contains("张三") && members.contains("110105198001010016"));
    }

    /** 保存并完善信息 saves the relative and opens his full profile, where body measures give the BMI and 保存 keeps them. */
    @Test
    public void perfectingTheRelativeOpensHisProfile() throws Exception {
        FamilyInfoAty profile = perfectRelative();
        assertEquals("个人基本信息", ((TextView) profile.findViewById(R.id.titleName)).getText().toString());
        ((EditText) profile.findViewById(R.id.et_height)).setText("170");
        ((EditText) profile.findViewById(R.id.et_weight)).setText("65");
        assertEquals("22.49", ((TextView) profile.findViewById(R.id.tv_bmi)).getText().toString());
        profile.findViewById(R.id.btn_commit).performClick();
        SignIn.await(profile::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    /** A weight begun with its decimal point (".5") leaves the BMI empty while it is typed. */
    @Test
    public void weightBegunWithItsPointLeavesTheBmiEmpty() throws Exception {
        FamilyInfoAty profile = perfectRelative();
        ((EditText) profile.findViewById(R.id.et_height)).setText("170");
        ((EditText) profile.findViewById(R.id.et_weight)).setText(".");
        assertEquals("", ((TextView) profile.findViewById(R.id.tv_bmi)).getText().toString());
    }

    /** Fills in a relative, taps 保存并完善信息 and returns his profile once it shows his name. */
    private FamilyInfoAty perfectRelative() throws Exception {
        form.edName.setText("张三");
        form.edId.setText("110105198001010016");
        form.etPhone.setText("13900000002");
        add.findViewById(R.id.btn_perfect).performClick();
        SignIn.await(add::isFinishing);

        FamilyInfoAty profile = Robolectric.buildActivity(FamilyInfoAty.class, SignIn.started(FamilyInfoAty.class)).setup().get();
        MyInfoView person = profile.findViewById(R.id.mif);
        SignIn.await(() -> "张三".equals(person.edName.getText().toString()));
        return profile;
    }

    /** A relative found by the phone typed, a man without photo or ID number, gets the man's default photo. */
    @Test
    public void relativeFoundByPhoneGetsThePhotoOfHisSex() throws Exception {
        StoredRecords.post("member/uploadInfo", "{\"jsonData\":[{\"name\":\"李四\",\"phone\":\"13900000003\",\"sex\":1}]}");
        form.etPhone.setText("13900000003");
        SignIn.await(() -> "李四".equals(form.edName.getText().toString()));
        assertEquals("男", form.eSex.getText().toString());
        assertEquals(R.mipmap.icon_header_meal, shadowOf(form.userImage.getDrawable()).getCreatedFromResId());
    }

    /** The checks stop at the first failure with its own message, and nothing is sent. */
    @Test
    public void incompleteFormIsRefusedBeforeSending() throws Exception {
        form.edName.setText("张三");
        form.etPhone.setText("13900000002");
        commit();
        assertEquals("请选择性别！", ShadowToast.getTextOfLatestToast());

        form.edId.setText("110105198001010016");
        form.etPhone.setText("2390000000");
        commit();
        assertEquals("请输入联系电话！", ShadowToast.getTextOfLatestToast());

        form.etPhone.setText("23900000002");
        commit();
        assertEquals("请输入正确的联系电话！", ShadowToast.getTextOfLatestToast());

        form.etPhone.setText("13900000002");
        form.edId.setText("110105198001010017"); // wrong check digit
        commit();
        assertFalse(add.isFinishing());
        assertFalse(storedMembers().contains("张三"));
    }
}
