/*
 * A Robolectric test that opens the data form straight from a hand-built Intent holding one index
 * (身高) and isSmoking 0, then checks the answer the smoking row keeps after 是 is tapped.
 */
package com.ixrarel.user.business.healthmap.page;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.IndexesBean;
import com.ixrarel.user.business.healthmap.bean.SmokeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WriteUserInfoHealthMapActivityTest {

    /** A disease's data as 现病史 asks it (startIndexesBean): 是 tapped to the smoking question is the answer 保存 sends. */
    @Test
    public void theSmokingAnswerIsKept() {
        IndexesBean height = new IndexesBean();
        height.setId(7);
        height.setName("身高");
        ArrayList<IndexesBean> indexes = new ArrayList<>();
        indexes.add(height);
        // isSmoking 0 is the starting answer, which the tap must change to 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteUserInfoHealthMapActivity.class).putExtra("isAdd", true)
                .putExtra("type", 3).putExtra("memberId", "5").putExtra("diseaseId", "9")
                .putParcelableArrayListExtra("data", indexes).putExtra("isSmoking", 0).putExtra("indexNeedAll", 1);
        RecyclerView list = Robolectric.buildActivity(WriteUserInfoHealthMapActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        // Child 1 is the smoking row that follows the single index row; after 是, its SmokeBean
        // must hold isSmoking 1.
        list.getChildAt(1).findViewById(R.id.radioYes).performClick();
        assertEquals(1, ((SmokeBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getIsSmoking());
    }
}
