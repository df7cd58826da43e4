/*
 * Binds a WriteUserInfoAdapter row for each of two item kinds. For an index item, the row shows
 * the name followed by "：" and the unit, and text typed into the field is written back into the
 * bean. For a question item answered 1, binding checks radioYes and leaves the stored answer at 1.
 */
package com.ixrarel.user.business.healthmap.adapter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixrarel.user.R;
import com.ixrarel.user.business.healthmap.bean.BeforeConditionBean;
import com.ixrarel.user.business.healthmap.bean.IndexesBean;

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
public class WriteUserInfoAdapterTest {

    @Test
    public void indexRowShowsNameAndUnitAndKeepsWhatIsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndexesBean height = new IndexesBean();
        height.setId(7);
        height.setName("身高");
        height.setUnit("cm");
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(height);
        // The same adapter class serves both item kinds; the view type read for position 0 picks
        // the row layout for this bean.
        WriteUserInfoAdapter adapter = new WriteUserInfoAdapter(data, 0f);

        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        // The title is the index name followed by the full-width colon "：", not an ASCII colon.
        assertEquals("身高：", ((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("cm", ((TextView) holder.itemView.findViewById(R.id.tvUnit)).getText().toString());
        ((EditText) holder.itemView.findViewById(R.id.editText)).setText("172.5");
        assertEquals("172.5", height.getContent());
    }

    /** A question answered before shows that answer when its row is bound. */
    @Test
    public void questionRowShowsTheStoredAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeforeConditionBean.QuestionsBean question = new BeforeConditionBean.QuestionsBean();
        question.setId(3);
        question.setQuestion("是否吸烟");
        // Answer 1 is the value that maps to radioYes in the check below.
        question.setAnswer(1);
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(question);
        WriteUserInfoAdapter adapter = new WriteUserInfoAdapter(data, 0f);

        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);

        assertEquals(R.id.radioYes, ((RadioGroup) holder.itemView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        // Checking the radio button while binding must not write a different answer back into the
        // bean.
        assertEquals(1, question.getAnswer());
    }
}
