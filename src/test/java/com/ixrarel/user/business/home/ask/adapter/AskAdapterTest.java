/*
 * Checks that AskAdapter clears each field it fills when a row is rebound to a doctor that lacks
 * those fields. Two doctors are parsed with Gson: one full, and one with only a name and open
 * video and voice. A single view holder is bound to the first and then to the second, the way
 * RecyclerView reuses a row on scroll, and the four views the first bind filled must come out
 * empty.
 */
package com.ixrarel.user.business.home.ask.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AskAdapterTest {

    /** A row scrolled on to a doctor without title, department or prices shows none of the last doctor's. */
    @Test
    public void recycledRowKeepsNothingOfTheLastDoctor() {
        Gson gson = new Gson();
        // The full doctor sets a title, a department and both prices, so each of the four checked
        // views holds text after the first bind.
        AskDoctorInfos.DoctorListBean chief = gson.fromJson("{\"nickName\":\"王医生\",\"doctorTitleDto\":{\"name\":\"主任医师\"},"
                + "\"departmentDto\":{\"name\":\"心内科\"},\"video\":{\"isOpen\":1,\"price\":\"50\"},\"voice\":{\"isOpen\":1,\"price\":\"30\"}}",
                AskDoctorInfos.DoctorListBean.class);
        // Both services have isOpen 1 but no price, so the price views have to be emptied rather
        // than left showing 50 and 30.
        AskDoctorInfos.DoctorListBean plain = gson.fromJson("{\"nickName\":\"李医生\",\"video\":{\"isOpen\":1},\"voice\":{\"isOpen\":1}}",
                AskDoctorInfos.DoctorListBean.class);
        AskAdapter adapter = new AskAdapter(new ArrayList<>(Arrays.asList(chief, plain)));
        // A real RecyclerView parent lets the holder be inflated from the adapter's own row
        // layout.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // The same holder is used for both positions; a new holder for each position would hide
        // any text left over from the first bind.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.ape)).getText().toString());
        assertEquals("", ((TextView) row.getView(R.id.studioName)).getText().toString());
        assertEquals("", ((TextView) row.getView(R.id.video)).getText().toString());
        assertEquals("", ((TextView) row.getView(R.id.v)).getText().toString());
    }
}
