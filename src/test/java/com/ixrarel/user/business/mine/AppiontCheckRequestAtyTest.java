package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.mine.bean.OrderFollowUpBean;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.utils.DateUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 预约检查申请, as a 使用中 follow-up order's details open it from its 预约检查 row's 申请. */
@RunWith(RobolectricTestRunner.class)
public class AppiontCheckRequestAtyTest {

    /** The application is listed in the row's 申请记录 (type 7) with the hospital chosen and the content typed. */
    @Test
    public void anApplicationIsListedInItsRecords() throws Exception {
        OrderFollowUpDetailAty details = details();
        apply(details, false);
        FuApplyHistoryAty records = records(details);
        View application = row(records.recycler, R.id.tv_jcyy);
        assertEquals("检查医院：协和医院", ((TextView) application.findViewById(R.id.tv_jcyy)).getText().toString());
        assertEquals("检查内容：胸部CT", ((TextView) application.findViewById(R.id.tv_check_content)).getText().toString());
    }

    /** 确定 opens 申请记录 once the application is made. */
    @Test
    public void sureOpensTheRecords() throws Exception {
        apply(details(), false);
        assertEquals(7L, SignIn.started(FuApplyHistoryAty.class).getLongExtra("itemType", 0));
    }

    /** 重新申请 on an application whose offered time has passed opens 预约检查申请 again with the order's check hospital; its row opens the hospital list, and the back arrow closes it. */
    @Test
    public void requestAgainOpensTheForm() throws Exception {
        row(offered(-1).recycler, R.id.tv_request_again).findViewById(R.id.tv_request_again).performClick();
        AppiontCheckRequestAty check = Robolectric.buildActivity(AppiontCheckRequestAty.class, SignIn.started(AppiontCheckRequestAty.class)).setup().get();
        SignIn.await(() -> check.tvHospital.length() > 0);
        assertEquals("协和医院", check.tvHospital.getText().toString());
        check.findViewById(R.id.ll_hospital).performClick();
        SignIn.started(HosipitalActivity.class);
        check.findViewById(R.id.left_icon).performClick();
        assertTrue(check.isFinishing());
    }

    /** An application made with the order's 陪检劵 ticked shows 已使用 and the voucher's name in 申请记录. */
    @Test
    public void aVoucherUsedIsShown() throws Exception {
        OrderFollowUpDetailAty details = details();
        StoredRecords.post("hospitalPkgOrder/saveOrderAppreciation", "{\"hospitalPackageOrderId\":"
                + ((OrderFollowUpBean) details.getIntent().getSerializableExtra("item")).getId() + ",\"type\":1,\"count\":1,\"name\":\"陪检劵\"}");
        apply(details, true);
        View application = row(records(details).recycler, R.id.tv_pzq);
        assertEquals("已使用陪检劵", ((TextView) application.findViewById(R.id.tv_pzq)).getText().toString());
    }

    /** 选择医院 lists the order's check hospitals; a tapped one closes the list and is the form's hospital. */
    @Test
    public void aHospitalTappedIsChosen() throws Exception {
        OrderFollowUpDetailAty details = details();
        row(details.rvServiceContent, R.id.tv_apply).findViewById(R.id.tv_apply).performClick();
        AppiontCheckRequestAty check = Robolectric.buildActivity(AppiontCheckRequestAty.class, shadowOf(details).getNextStartedActivity()).setup().get();
        SignIn.await(() -> check.tvHospital.length() > 0);
        check.findViewById(R.id.ll_hospital).performClick();
        Intent list = shadowOf(check).getNextStartedActivity();
        HosipitalActivity hospitals = Robolectric.buildActivity(HosipitalActivity.class, list).setup().get();
        RecyclerView rows = hospitals.findViewById(R.id.my_recycleView);
        row(rows, R.id.tv_name);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(hospitals.isFinishing());
        shadowOf(check).receiveResult(list, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        assertEquals("北京医院", check.tvHospital.getText().toString());
    }

    /** 设为检查时间 on a time offered, then 提交: the application shows it as its 检查时间, 已确认检查时间. */
    @Test
    public void aTimeSetIsShown() throws Exception {
        FuApplyHistoryAty records = offered(1);
        row(records.recycler, R.id.tv_set_time1).findViewById(R.id.tv_set_time1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        String shown = "检查时间：" + day(1) + "       09:00-10:00";
        SignIn.await(() -> shown.equals(text(records.recycler, R.id.tv_qrsj)) && "已确认检查时间".equals(text(records.recycler, R.id.tv_state)));
    }

    /** 申请记录 of an order's 预约检查 holding an application the 管家 offered a time (09:00-10:00, days from now). */
    private static FuApplyHistoryAty offered(int days) throws Exception {
        OrderFollowUpDetailAty details = details();
        StoredRecords.post("hospitalPkgOrder/applyService", "{\"hospitalPackageOrderItemId\":71,\"checkContent\":\"胸部CT\",\"status\":2,"
                + "\"feedbackDate\":\"[{\\\"date\\\":\\\"" + day(days) + "\\\",\\\"time\\\":\\\"09:00-10:00\\\"}]\"}");
        return records(details);
    }

    /** 申请记录 as the item's row opens it. */
    private static FuApplyHistoryAty records(OrderFollowUpDetailAty details) throws Exception {
        row(details.rvServiceContent, R.id.tv_history).findViewById(R.id.tv_history).performClick();
        return Robolectric.buildActivity(FuApplyHistoryAty.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    private static String day(int days) {
        return DateUtil.dateLong2Str(System.currentTimeMillis() + days * 86_400_000L, "yyyy-MM-dd");
    }

    /** The signed-in user's 使用中 order (of a member with an id number), with a 预约检查 item and two check hospitals (协和医院 first). */
    private static OrderFollowUpDetailAty details() throws Exception {
        SignIn.signIn("13800000461");
        String hospital = new JSONObject(StoredRecords.post("hospital/save", "{\"name\":\"协和医院\"}")).getJSONObject("object").getString("id");
        String other = new JSONObject(StoredRecords.post("hospital/save", "{\"name\":\"北京医院\"}")).getJSONObject("object").getString("id");
        String order = new JSONObject(StoredRecords.post("hospitalPkgOrder/save", "{\"name\":\"高血压随访\",\"orderStatus\":3,"
                + "\"hospitalId\":" + hospital + ",\"member\":{\"name\":\"张三\",\"idCard\":\"110101199001011234\"},"
                + "\"order\":{\"id\":21,\"orderStatus\":3,\"totalMonth\":12},\"itemList\":[{\"id\":71,\"type\":7,\"serviceContent\":\"预约检查\"}],"
                + "\"checkOrgList\":[{\"hospitalId\":" + hospital + ",\"name\":\"协和医院\"},{\"hospitalId\":" + other + ",\"name\":\"北京医院\"}]}")).getJSONObject("object").getString("id");
        return Robolectric.buildActivity(OrderFollowUpDetailAty.class, new Intent()
                .putExtra("item", new Gson().fromJson("{\"id\":" + order + "}", OrderFollowUpBean.class))).setup().get();
    }

    /** 申请 on the item: tomorrow 09:00-10:00 at the hospital offered, 胸部CT in the content box shown, the 陪检劵 ticked or not, 确定. */
    private static void apply(OrderFollowUpDetailAty details, boolean voucher) throws Exception {
        row(details.rvServiceContent, R.id.tv_apply).findViewById(R.id.tv_apply).performClick();
        AppiontCheckRequestAty check = Robolectric.buildActivity(AppiontCheckRequestAty.class, shadowOf(details).getNextStartedActivity()).setup().get();
        SignIn.await(() -> check.tvHospital.length() > 0 && (!voucher || check.tvPzqCount.length() > 0));
        if (voucher) {
            check.rbPzq.performClick();
        }
        check.tvDate.setText(day(1));
        check.tvTimeS.setText("09:00");
        check.tvTimeE.setText("10:00");
        shownEditText(check.getWindow().getDecorView()).setText("胸部CT");
        check.tvSure.performClick();
        SignIn.await(check::isFinishing);
    }

    /** The first text box a user sees on the page. */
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

    /** The list's first row, once it holds that view (not the empty view). */
    private static View row(RecyclerView list, int id) throws InterruptedException {
        SignIn.await(() -> text(list, id) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The text of that view of the list's first row as laid out now (null while the row lacks it). */
    private static String text(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        View view = first == null ? null : first.itemView.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
