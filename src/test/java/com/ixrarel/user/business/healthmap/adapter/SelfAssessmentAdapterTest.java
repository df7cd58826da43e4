/*
 * Binds a one-row SelfAssessmentAdapter twice. The first time the scale has a test history, and
 * its row shows the scale name and the history's state as the result, in the warning colour. The
 * start button and the tag are hidden. The second time the scale has no history, so the start
 * button shows and the result block is hidden.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.MemberScaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelfAssessmentAdapterTest {

    /**
     * Each call makes a new Activity and adapter holding only this bean, binds position 0, and
     * returns the row's view, so the two rows share no state.
     */
    private View bind(MemberScaleBean bean) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MemberScaleBean> data = new ArrayList<>();
        data.add(bean);
        SelfAssessmentAdapter adapter = new SelfAssessmentAdapter(data);
        FrameLayout parent = new FrameLayout(activity);
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void takenScaleShowsItsResultAndAnUntakenOneTheStartButton() {
        MemberScaleBean.TestHistoryDTO history = new MemberScaleBean.TestHistoryDTO();
        history.setTestState("中度焦虑");
        // Status 0 is the case coloured with color_F1260B, the colour checked below.
        history.setStatus(0);
        // The rank is set to an empty string rather than left null; the test expects an empty rank
        // to hide tvTagContent.
        history.setResultRank("");
        history.setTestTime(0L);
        MemberScaleBean taken = new MemberScaleBean();
        taken.setScaleName("焦虑自评量表");
        taken.setTestHistory(history);

        View row = bind(taken);
        TextView result = row.findViewById(R.id.tvResult);
        assertEquals("焦虑自评量表", ((TextView) row.findViewById(R.id.tvDiseaseName)).getText().toString());
        assertEquals("中度焦虑", result.getText().toString());
        // With a history present, the start button is hidden (GONE, not INVISIBLE).
        assertEquals(View.GONE, row.findViewById(R.id.tvStart).getVisibility());
        // status 0 is a bad result: warning colour; an empty rank shows no tag
        assertEquals(ContextCompat.getColor(row.getContext(), R.color.color_F1260B), result.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.tvTagContent).getVisibility());

        // No history is set on this bean, and that absence alone decides the start-button and
        // result-block visibility checked below.
        MemberScaleBean untaken = new MemberScaleBean();
        untaken.setScaleName("抑郁自评量表");
        View other = bind(untaken);
        assertEquals(View.VISIBLE, other.findViewById(R.id.tvStart).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.llResult).getVisibility());
    }
}
