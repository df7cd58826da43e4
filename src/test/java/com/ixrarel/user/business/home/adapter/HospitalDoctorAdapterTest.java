package com.ixrarel.user.business.home.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HospitalDoctorAdapterTest {

    /** A hospital's doctor rows show the service price, "免费" while the list is free, and long hospital names cut to 12 characters. */
    @Test
    public void doctorRowShowsPriceOrFreeAndShortensLongHospitalNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDoctorInfo doctor = new SelectDoctorInfo();
        doctor.setNickName("王医生");
        doctor.setHospitalName("一二三四五六七八九十甲乙丙丁戊");
        SelectDoctorInfo.ServConfigBean config = new SelectDoctorInfo.ServConfigBean();
        config.setPrice(30);
        doctor.setServConfig(config);
        List<SelectDoctorInfo> list = new ArrayList<>();
        list.add(doctor);
        HospitalDoctorAdapter adapter = new HospitalDoctorAdapter(activity, list);
        FrameLayout parent = new FrameLayout(activity);

        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("30.0元", ((TextView) holder.getView(R.id.tv_price)).getText().toString());
        assertEquals("一二三四五六七八九十甲乙...", ((TextView) holder.getView(R.id.tv_hospital)).getText().toString());

        adapter.setIsfree(true);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("免费", ((TextView) holder.getView(R.id.tv_price)).getText().toString());
    }
}
