/*
 * Opens a paid 体检百分包 order's details and the doctor pages reached from it, with each page fed only
 * by records posted to the stub server. Each next page is built from the intent the previous click
 * recorded. The tests wait on view text or adapter sizes because that content fills in after
 * setup.
 */
package com.ixrarel.user.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.StoredRecords;
import com.ixrarel.user.business.mine.bean.Hhc100OrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid 体检百分包 order's details (订单详情), as its order row opens them. */
@RunWith(RobolectricTestRunner.class)
public class Hhc100OrderDetailAtyTest {

    /** 面诊预约 lists the doctors of the order's hospital; a doctor's 去预约 opens his 医生详情. */
    @Test
    public void appointListsTheHospitalsDoctors() throws Exception {
        SignIn.signIn("13800000462");
        StoredRecords.post("quickConsultationDoctor/saveHospitalServiceDoctor", "{\"hospitalId\":5,\"name\":\"李华\",\"titleName\":\"主任医师\",\"deptName\":\"内科\"}");
        // Order 81 is paid (status 3), and its hospital 5 matches the doctor posted above. Its
        // faceConsultationCount of 2 becomes the denominator of the label awaited below, which
        // reads 0 of 2.
        StoredRecords.post("physicalExamOrder/saveHealthOrder", "{\"orderId\":81,\"orderStatus\":3,\"money\":88.0,"
                + "\"physicalExaminationBusinessHospitalDto\":{\"hospitalId\":5,\"physicalExaminationBusinessDto\":{\"name\":\"体检百分包\",\"faceConsultationCount\":2}}}");
        // The bean in the intent carries only orderId 81, so everything else on the page,
        // including the appointment label, has to come from the saved order.
        Hhc100OrderDetailAty details = Robolectric.buildActivity(Hhc100OrderDetailAty.class, new Intent()
                .putExtra("bean", new Gson().fromJson("{\"orderId\":81}", Hhc100OrderBean.class))).setup().get();
        SignIn.await(() -> "面诊预约（0/2）".contentEquals(details.tvAppoint.getText()));
        details.tvAppoint.performClick();
        HhcDoctorAty doctors = Robolectric.buildActivity(HhcDoctorAty.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Rows exist only after layout, so the check lays out the doctor page on each call and
        // waits for the holder at position 0 to have its tv_todo button.
        SignIn.await(() -> {
            SignIn.layOut(doctors);
            RecyclerView.ViewHolder first = doctors.recycler.findViewHolderForAdapterPosition(0);
            return first != null && first.itemView.findViewById(R.id.tv_todo) != null;
        });
        doctors.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todo).performClick();
        DoctorDetailHhcAty doctor = Robolectric.buildActivity(DoctorDetailHhcAty.class, shadowOf(doctors).getNextStartedActivity()).setup().get();
        SignIn.await(() -> "李华".contentEquals(doctor.tvName.getText()));
    }

    /** 面诊预约 past a full first page of 10 doctors adds the next page once: 12 doctors give 12 rows. */
    @Test
    public void appointLoadsEveryDoctorOnce() throws Exception {
        SignIn.signIn("13800000462");
        for (int i = 1; i <= 12; i++) {
            // Posts twelve doctors at hospital 6: a first page of ten plus a second page of two.
            StoredRecords.post("quickConsultationDoctor/saveHospitalServiceDoctor", "{\"hospitalId\":6,\"name\":\"医生" + i + "\"}");
        }
        // The doctor list needs only the hospital id, so the bean is built from that single nested
        // field.
        HhcDoctorAty doctors = Robolectric.buildActivity(HhcDoctorAty.class, new Intent().putExtra("bean",
                new Gson().fromJson("{\"physicalExaminationBusinessHospitalDto\":{\"hospitalId\":6}}", Hhc100OrderBean.class))).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) doctors.recycler.getAdapter();
        SignIn.await(() -> {
            // measure(0, 0) leaves both dimensions unspecified, and the 40000-pixel-tall layout
            // leaves room for every row, so binding reaches the end of the list and the next page
            // is requested.
            doctors.recycler.measure(0, 0);
            doctors.recycler.layout(0, 0, 720, 40000);
            return adapter.getData().size() > 10;
        });
        // The count must be exactly twelve; if the second page were added twice, the list would
        // show 14.
        assertEquals(12, adapter.getData().size());
    }
}
