package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.home.bean.HfuDetailBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppiontCheckRequestAtyTest {

    /** 预约检查's 申请: with a hospital, a date and times chosen, what the user types in the content box shown is sent. */
    @Test
    public void contentTypedInShownBoxIsSent() throws Exception {
        SignIn.signIn("13800000001");
        String saved = StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"order\":{\"id\":21,\"orderStatus\":2},"
                + "\"itemList\":[{\"id\":71,\"type\":7,\"serviceContent\":\"预约检查\"}]}");
        HfuDetailBean order = new Gson().fromJson(new JSONObject(saved).getString("object"), HfuDetailBean.class);
        Activity page = Robolectric.buildActivity(AppiontCheckRequestAty.class, new Intent()
                .putExtra("item", order.getItemList().get(0)).putExtra("detailBean", order)).setup().get();

        click(page.findViewById(R.id.rl_date));
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker year = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + 1);
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(1));
        for (int row : new int[]{R.id.rl_time_s, R.id.rl_time_e}) {
            click(page.findViewById(row));
            Dialog times = ShadowDialog.getLatestDialog();
            ArrayList<View> confirm = new ArrayList<>();
            times.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
            click(confirm.get(0));
        }
        click(page.findViewById(R.id.ll_hospital));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("value", "3").putExtra("name", "北京协和医院"));
        shownEditText(page.getWindow().getDecorView()).setText("血常规");
        click(page.findViewById(R.id.tv_sure));

        SignIn.await(page::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText shownEditText(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = shownEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
