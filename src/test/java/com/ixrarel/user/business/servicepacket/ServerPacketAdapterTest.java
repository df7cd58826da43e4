/*
 * Builds ServerPacketAdapter around one StudioBean parsed from JSON, then creates and binds its
 * first row by calling the adapter directly rather than through a layout pass. It checks that
 * tapping the row's 去购买 view starts HomeWebActivity with the bean's servpUrl as the "url" extra.
 */
package com.ixrarel.user.business.servicepacket;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixrarel.user.R;
import com.ixrarel.user.SignIn;
import com.ixrarel.user.business.home.HomeWebActivity;
import com.norravex.entity.StudioBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ServerPacketAdapterTest {

    /** 去购买 opens the row's service package page. */
    @Test
    public void buyOpensThePackagePage() throws Exception {
        StudioBean packet = new Gson().fromJson("{\"diseaseId\":22,\"hospitalName\":\"人民医院\",\"servpUrl\":\"https://example.com/p/1\"}",
                StudioBean.class);
        // The adapter gets a mutable ArrayList copy rather than the fixed-size singleton list.
        ServerPacketAdapter adapter = new ServerPacketAdapter(new ArrayList<>(Collections.singletonList(packet)));
        // The RecyclerView is only a parent with a context and layout manager for
        // onCreateViewHolder; the row is created and bound by hand, so the list is never measured.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);

        row.getView(R.id.tv_to_buy).performClick();
        assertEquals("https://example.com/p/1", SignIn.started(HomeWebActivity.class).getStringExtra("url"));
    }
}
