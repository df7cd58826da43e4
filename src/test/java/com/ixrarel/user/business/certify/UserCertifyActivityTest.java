package com.ixrarel.user.business.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.norravex.business.city.CityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Real-name profile (UserCertifyActivity, opened for a result by the order and consultation pages). */
@RunWith(RobolectricTestRunner.class)
public class UserCertifyActivityTest {

    private static final String PHONE = "13800000276";
    private static final String ID_CARD = "110101199003071234";

    private ActivityController<UserCertifyActivity> controller;
    private UserCertifyActivity page;

    @Before
    public void setUp() throws Exception {
        SignIn.signIn(PHONE);
        // each test starts from a height and weight not yet given (0, which the page reads as unset)
        StoredRecords.post("user/updateUserInfo", "{\"token\":\"" + UserInfoConfig.instance().getToken()
                + "\",\"id\":" + UserInfoConfig.instance().getId() + ",\"height\":0,\"weight\":0}");
        SignIn.signIn(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCertifyActivity.class);
        controller = Robolectric.buildActivity(UserCertifyActivity.class, intent).setup();
        page = controller.get();
    }

    private void save() {
        page.findViewById(R.id.l1_navigation_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int layoutId) {
        page.findViewById(layoutId).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseArea(String city) {
        page.findViewById(R.id.tv_area).performClick();
        Intent toCity = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), toCity.getComponent().getClassName());
        shadowOf(page).receiveResult(toCity, Activity.RESULT_OK, new Intent().putExtra("data", city));
    }

    /** An order's action opens the page for a new user, who gave no height or weight: it opens with them unset (0). */
    @Test
    public void opensForANewUser() throws Exception {
        controller.pause().stop().destroy();
        SignIn.signIn("13800000277");
        page = Robolectric.buildActivity(UserCertifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserCertifyActivity.class)).setup().get();
        assertEquals("", ((TextView) page.findViewById(R.id.hi)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.wei)).getText().toString());
        assertEquals("13800000277", ((TextView) page.findViewById(R.id.et_phone)).getText().toString());
    }

    /** Name, ID number (which gives sex and age), city, height and weight reach the server (his own member too), and the page closes. */
    @Test
    public void savesTheProfile() throws Exception {
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_id_card)).setText(ID_CARD);
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990),
                ((TextView) page.findViewById(R.id.tv_age)).getText().toString());
        chooseArea("北京市");
        pick(R.id.heightLayout);
        pick(R.id.weightLayout);
        assertEquals("170", ((TextView) page.findViewById(R.id.hi)).getText().toString());

        save();
        assertTrue(ShadowToast.getTextOfLatestToast(), StoredRecords.await(page::isFinishing));
        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        // the page's own reload answers after it has finished (HttpConnection then drops it); the
        // "me" tab reloads on REFRESH_MINE, so check what the server keeps
        String stored = StoredRecords.post("user/getAPP", "{\"token\":\"" + UserInfoConfig.instance().getToken() + "\"}");
        assertTrue(stored, stored.contains("\"idCard\":\"" + ID_CARD + "\"") && stored.contains("\"nickName\":\"张三\"")
                && stored.contains("\"height\":170.0") && stored.contains("\"weight\":50.0") && stored.contains("\"area\":\"北京市\"")
                // and the user's own member, with the number in clear
                && stored.contains("\"name\":\"张三\"") && stored.contains("\"idCardClear\":\"" + ID_CARD + "\""));
        controller.pause().stop().destroy();
    }

    /** A 15-digit ID number (born 900307, sex in its last digit, 3: a man) gives the sex too. */
    @Test
    public void fifteenDigitIdGivesTheSex() {
        ((EditText) page.findViewById(R.id.et_id_card)).setText("110101900307123");
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_sex)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** Save stops at the first missing or wrong field: name (Chinese only, at most 6), ID number, city, then height. */
    @Test
    public void saveChecksTheFieldsInOrder() {
        EditText name = page.findViewById(R.id.et_name);
        name.setText("Zhang");
        save();
        assertEquals(page.getString(R.string.register_user_info_toast_name_is_null), ShadowToast.getTextOfLatestToast());
        name.setText("张三李四王五赵");
        save();
        assertEquals(page.getString(R.string.max_name_length), ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        ((EditText) page.findViewById(R.id.et_id_card)).setText(ID_CARD.substring(0, 16));
        save();
        assertEquals(page.getString(R.string.register_user_info_toast_id_is_null), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_id_card)).setText(ID_CARD);
        save();
        assertEquals(page.getString(R.string.register_user_info_toast_area_is_null), ShadowToast.getTextOfLatestToast());
        chooseArea("北京市");
        save();
        assertEquals(page.getString(R.string.register_user_info_toast_height_is_null), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Back closes at once when nothing it compares has changed; after a new height it asks whether to save. */
    @Test
    public void backAsksToSaveOnlyAfterAChange() {
        page.onBackPressed();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(UserCertifyActivity.class).setup();
        page = controller.get();
        pick(R.id.heightLayout);
        page.onBackPressed();
        assertEquals("您已修改资料，是否保存?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(page.isFinishing());
        controller.pause().stop().destroy();
    }
}
